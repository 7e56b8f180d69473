/*
 * Gives typed access to the similar_remmend_item_layout layout: its list, its detail container,
 * its text view and the bound recommendation item. A concrete subclass fills the three views
 * through the constructor and implements setItem. Callers inflate or bind through the default
 * component, then pass the item in. The list is exposed directly, so callers can attach or replace
 * its adapter.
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

public abstract class SimilarRemmendItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.RelativeLayout rlBabyDetail;

    @NonNull
    public final android.widget.TextView textView;

    /**
     * Stored by the subclass's setItem and returned by getItem. It is null before the first set.
     */
    @Bindable
    protected com.ralrotix.mall.detail.bean.recycle.SimilarRecommendItem mItem;

    /**
     * Views are assigned in parameter order, so a subclass must pass them as recyclerView,
     * rlBabyDetail, textView.
     */
    protected SimilarRemmendItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.RelativeLayout rlBabyDetail, android.widget.TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.rlBabyDetail = rlBabyDetail;
        this.textView = textView;
    }

    /**
     * The subclass decides whether and when setting the item refreshes the views.
     */
    public abstract void setItem(@Nullable com.ralrotix.mall.detail.bean.recycle.SimilarRecommendItem value);

    @Nullable
    public com.ralrotix.mall.detail.bean.recycle.SimilarRecommendItem getItem() {
        return mItem;
    }

    @NonNull
    public static SimilarRemmendItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The view is added to root only when attachToRoot is true. Otherwise root just lends
        // layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.similar_remmend_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SimilarRemmendItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the root element are not applied against any
        // container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.similar_remmend_item_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static SimilarRemmendItemLayoutBinding bind(@NonNull View view) {
        // Reuses a view already inflated from similar_remmend_item_layout.
        return (SimilarRemmendItemLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.similar_remmend_item_layout);
    }
}
