/*
 * Gives typed access to the item_hot_product_view layout: five view references fixed at
 * construction, plus the bound item. A concrete subclass passes the looked-up views into the
 * constructor and implements setItem to push the item into them. Callers get an instance through
 * inflate or bind, then call setItem.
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

public abstract class ItemHotProductViewBinding extends ViewDataBinding {
    @NonNull
    public final com.ralrotix.base.widge.DelTextView beforePriceView;

    @NonNull
    public final com.joooonho.SelectableRoundedImageView productImageView;

    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView priceView;

    @NonNull
    public final android.widget.TextView titleView;

    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView hotProYuan;

    @Bindable
    protected com.ralrotix.mall.bean.HotProductItem item;

    /**
     * Each view argument is assigned to its final field unchanged. A subclass must therefore pass
     * the views in exactly this parameter order.
     */
    protected ItemHotProductViewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralrotix.base.widge.DelTextView beforePriceView, com.joooonho.SelectableRoundedImageView productImageView, com.ralrotix.base.widge.SdhFontTextView priceView, android.widget.TextView titleView, com.ralrotix.base.widge.SdhFontTextView hotProYuan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.beforePriceView = beforePriceView;
        this.productImageView = productImageView;
        this.priceView = priceView;
        this.titleView = titleView;
        this.hotProYuan = hotProYuan;
    }

    /**
     * getItem returns the value stored through this method, and null until it is first called.
     */
    public abstract void setItem(@Nullable com.ralrotix.mall.bean.HotProductItem value);

    @Nullable
    public com.ralrotix.mall.bean.HotProductItem getItem() {
        return item;
    }

    @NonNull
    public static ItemHotProductViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters, which is the usual choice
        // for rows that an adapter adds itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_hot_product_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHotProductViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent means the root element's layout_ attributes have no container
        // to apply to.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_hot_product_view, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHotProductViewBinding bind(@NonNull View view) {
        // Reuses a view already inflated from item_hot_product_view instead of creating a new one.
        return (ItemHotProductViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_hot_product_view);
    }
}
