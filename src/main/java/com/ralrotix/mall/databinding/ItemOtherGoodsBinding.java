/*
 * Gives typed access to the item_other_goods layout: no view fields, just the bound goods item.
 * Callers obtain an instance through inflate or bind, which use the default component. They then
 * call setItem, which the subclass implements.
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

public abstract class ItemOtherGoodsBinding extends ViewDataBinding {
    @Bindable
    protected com.ralrotix.mall.detail.bean.OtherGoodsItem item;

    /**
     * No view references are kept, so callers reach the views only through getRoot.
     */
    protected ItemOtherGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * getItem returns the stored item, and null until this has been called.
     */
    public abstract void setItem(@Nullable com.ralrotix.mall.detail.bean.OtherGoodsItem value);

    @Nullable
    public com.ralrotix.mall.detail.bean.OtherGoodsItem getItem() {
        return item;
    }

    @NonNull
    public static ItemOtherGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters, and the new view is added to it only when attachToRoot
        // is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_other_goods, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOtherGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_other_goods, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemOtherGoodsBinding bind(@NonNull View view) {
        // Reuses an existing view inflated from item_other_goods rather than inflating again.
        return (ItemOtherGoodsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_other_goods);
    }
}
