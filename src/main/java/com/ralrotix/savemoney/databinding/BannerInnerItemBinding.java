/*
 * Declares the view and variable slots for one banner entry: the ImageView reference is fixed at
 * construction, while the BannerInnerItem is kept in mItem and written only by a subclass's
 * setItem.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Binding of banner_inner_item.xml: one banner picture; a tap goes to the item's listener. */
public abstract class BannerInnerItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView bannerImg;

    @Bindable
    protected com.ralrotix.savemoney.my.bean.BannerInnerItem mItem;

    protected BannerInnerItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView bannerImg) {
        super(bindingComponent, root, localFieldCount);
        this.bannerImg = bannerImg;
    }

    public abstract void setItem(@Nullable com.ralrotix.savemoney.my.bean.BannerInnerItem item);

    @Nullable
    public com.ralrotix.savemoney.my.bean.BannerInnerItem getItem() {
        return mItem;
    }
}
