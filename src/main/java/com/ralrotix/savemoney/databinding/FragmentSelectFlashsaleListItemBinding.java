/*
 * Holds the views of one flash-sale list entry (a DelTextView price, a RoundImageView and three
 * TextViews), plus a SelectFlashSaleInnerItem slot that a subclass fills through setItem.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSelectFlashsaleListItemBinding extends ViewDataBinding {
    @NonNull
    public final com.ralrotix.base.widge.DelTextView disPrice;
    @NonNull
    public final com.ralrotix.base.widge.RoundImageView image;
    @NonNull
    public final android.widget.TextView salePrice;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView flashSaleYuanItem;
    /**
     * Protected with no getter in this class, so only subclass code reads or writes it; it starts
     * as null.
     */
    protected com.ralrotix.savemoney.home.bean.SelectFlashSaleInnerItem item;

    /**
     * salePrice, title and flashSaleYuanItem share the TextView type, so a subclass passing them
     * in the wrong order still compiles and fills the wrong fields.
     */
    protected FragmentSelectFlashsaleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralrotix.base.widge.DelTextView disPrice, com.ralrotix.base.widge.RoundImageView image, android.widget.TextView salePrice, android.widget.TextView title, android.widget.TextView flashSaleYuanItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.disPrice = disPrice;
        this.image = image;
        this.salePrice = salePrice;
        this.title = title;
        this.flashSaleYuanItem = flashSaleYuanItem;
    }

    public abstract void setItem(@Nullable com.ralrotix.savemoney.home.bean.SelectFlashSaleInnerItem item);
}
