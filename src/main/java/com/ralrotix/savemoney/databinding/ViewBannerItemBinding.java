/*
 * Declares the banner binding's base. The SelectBannerView is kept in a final public field, and
 * the BannerItem in a bindable field that subclasses write through setItem and callers read
 * through getItem.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Binding of view_banner_item.xml: the Mine banner. */
public abstract class ViewBannerItemBinding extends ViewDataBinding {
    @NonNull
    public final com.ralrotix.savemoney.widget.SelectBannerView bannerView;

    /**
     * Stays null until setItem runs, and getItem returns it as stored.
     */
    @Bindable
    protected com.ralrotix.savemoney.my.bean.BannerItem mItem;

    protected ViewBannerItemBinding(Object bindingComponent, View root, int localFieldCount, com.ralrotix.savemoney.widget.SelectBannerView bannerView) {
        super(bindingComponent, root, localFieldCount);
        this.bannerView = bannerView;
    }

    public abstract void setItem(@Nullable com.ralrotix.savemoney.my.bean.BannerItem item);

    @Nullable
    public com.ralrotix.savemoney.my.bean.BannerItem getItem() {
        return mItem;
    }
}
