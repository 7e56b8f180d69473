/*
 * Abstract data binding for a product cell with an image and two texts. It exposes the views as
 * public fields and the bound MineBuyInnerItem through getItem.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Binding of mine_recycler_buy_inner_item.xml: one product; a tap goes to the listener. */
public abstract class MineRecyclerBuyInnerItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView buyImg;
    @NonNull
    public final android.widget.TextView buyName;
    @NonNull
    public final android.widget.TextView buyPrice;

    @Bindable
    protected com.ralrotix.savemoney.my.bean.MineBuyInnerItem mItem;

    protected MineRecyclerBuyInnerItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView buyImg, android.widget.TextView buyName, android.widget.TextView buyPrice) {
        super(bindingComponent, root, localFieldCount);
        this.buyImg = buyImg;
        this.buyName = buyName;
        this.buyPrice = buyPrice;
    }

    public abstract void setItem(@Nullable com.ralrotix.savemoney.my.bean.MineBuyInnerItem item);

    @Nullable
    public com.ralrotix.savemoney.my.bean.MineBuyInnerItem getItem() {
        // Returns the value last stored in mItem, which is null before anything is stored.
        return mItem;
    }
}
