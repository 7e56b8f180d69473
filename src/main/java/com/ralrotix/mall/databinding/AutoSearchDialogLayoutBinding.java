/*
 * Abstract binding for the auto_search_dialog_layout layout. It keeps final references to ten
 * views, including image, text and DelTextView fields. It also has one bindable slot that holds an
 * AutoSearchDialogActivity rather than a view model. The static inflate and bind methods produce
 * an instance through ViewDataBinding with the default binding component. setActivity is left to a
 * subclass, and getActivity returns the last value stored, which is null until one is set.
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

public abstract class AutoSearchDialogLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.ImageView ivProductImg;

    @NonNull
    public final android.widget.TextView ivSeeDetail;

    @NonNull
    public final android.widget.TextView ivSeekMore;

    @NonNull
    public final android.widget.TextView tvCoupon;

    @NonNull
    public final android.widget.TextView tvFinalPrice;

    @NonNull
    public final android.widget.TextView tvPlatform;

    @NonNull
    public final com.ralrotix.base.widge.DelTextView tvPrice;

    @NonNull
    public final android.widget.TextView tvSales;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Protected so the subclass setter can write it. It is marked bindable and holds whatever
     * activity was last passed to setActivity.
     */
    @Bindable
    protected com.ralrotix.mall.search.dialog.AutoSearchDialogActivity mActivity;

    /**
     * Stores the views that the subclass found in the inflated tree. The parameter order must
     * match the order the subclass passes them in, or the fields would receive the wrong views.
     */
    protected AutoSearchDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.ImageView ivProductImg, android.widget.TextView ivSeeDetail, android.widget.TextView ivSeekMore, android.widget.TextView tvCoupon, android.widget.TextView tvFinalPrice, android.widget.TextView tvPlatform, com.ralrotix.base.widge.DelTextView tvPrice, android.widget.TextView tvSales, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivProductImg = ivProductImg;
        this.ivSeeDetail = ivSeeDetail;
        this.ivSeekMore = ivSeekMore;
        this.tvCoupon = tvCoupon;
        this.tvFinalPrice = tvFinalPrice;
        this.tvPlatform = tvPlatform;
        this.tvPrice = tvPrice;
        this.tvSales = tvSales;
        this.tvTitle = tvTitle;
    }

    public abstract void setActivity(@Nullable com.ralrotix.mall.search.dialog.AutoSearchDialogActivity value);

    @Nullable
    public com.ralrotix.mall.search.dialog.AutoSearchDialogActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static AutoSearchDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.auto_search_dialog_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AutoSearchDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null root and attachToRoot false, so the view is
        // detached and has no container layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.auto_search_dialog_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static AutoSearchDialogLayoutBinding bind(@NonNull View view) {
        // Builds a binding around a view that was already inflated. The view has to be the root of
        // auto_search_dialog_layout.
        return (AutoSearchDialogLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.auto_search_dialog_layout);
    }
}
