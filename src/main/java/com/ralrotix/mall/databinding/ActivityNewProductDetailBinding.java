/*
 * Binding for the activity_new_product_detail layout. It holds the layout's RecyclerView and a
 * NewProductDetailViewModel variable, and its static methods either inflate the layout or attach
 * to a view that is already inflated. The concrete subclass supplies setViewModel.
 */
package com.ralrotix.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.mall.R;

public abstract class ActivityNewProductDetailBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Written only by the subclass's setViewModel, so it stays null until that is called.
     */
    @Bindable
    protected com.ralrotix.mall.detail.NewProductDetailViewModel mViewModel;

    protected ActivityNewProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Implementations decide whether setting the value triggers a rebind.
     */
    public abstract void setViewModel(@Nullable com.ralrotix.mall.detail.NewProductDetailViewModel value);

    @Nullable
    public com.ralrotix.mall.detail.NewProductDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The layout is added to root only when attachToRoot is true; root may still supply layout
     * parameters.
     */
    @NonNull
    public static ActivityNewProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_product_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_product_detail, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from activity_new_product_detail.
     */
    public static ActivityNewProductDetailBinding bind(@NonNull View view) {
        return (ActivityNewProductDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_new_product_detail);
    }
}
