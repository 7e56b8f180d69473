/*
 * Gives typed access to the view_pager_item_image_layout layout, with no view fields and one bound
 * image item. Callers inflate a page or bind an existing one through the default component, then
 * call setItem. The subclass implements setItem and decides how the item reaches the views.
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

public abstract class ViewPagerItemImageLayoutBinding extends ViewDataBinding {
    @Bindable
    protected com.ralrotix.mall.detail.bean.ViewPagerImageItem mItem;

    /**
     * No views are captured, so reaching the views depends on getRoot.
     */
    protected ViewPagerItemImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * getItem returns the stored item, and null until this has been called.
     */
    public abstract void setItem(@Nullable com.ralrotix.mall.detail.bean.ViewPagerImageItem value);

    @Nullable
    public com.ralrotix.mall.detail.bean.ViewPagerImageItem getItem() {
        return mItem;
    }

    @NonNull
    public static ViewPagerItemImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, so the page can be added
        // to its container later.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_pager_item_image_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewPagerItemImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root element's layout_ attributes have no container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_pager_item_image_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ViewPagerItemImageLayoutBinding bind(@NonNull View view) {
        // Wraps an existing page view inflated from view_pager_item_image_layout.
        return (ViewPagerItemImageLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_pager_item_image_layout);
    }
}
