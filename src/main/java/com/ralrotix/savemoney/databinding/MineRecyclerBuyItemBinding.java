/*
 * Declares the title text, the "more" text and the nested RecyclerView of a purchase block,
 * together with the MineBuyItem bound to them. A subclass implements setItem and puts the item's
 * values into these views.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Binding of mine_recycler_buy_item.xml: a titled block of inner items with a "more" link. */
public abstract class MineRecyclerBuyItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView buyList;
    @NonNull
    public final android.widget.TextView buyMore;
    @NonNull
    public final android.widget.TextView buyTitle;

    /**
     * Written by the subclass's setItem. getItem returns whatever was last set, which is null
     * until the first call.
     */
    @Bindable
    protected com.ralrotix.savemoney.my.bean.MineBuyItem mItem;

    /**
     * The three views arrive already cast by the subclass from its bindings array, in slot order 1
     * to 3. localFieldCount is 0 in the subclass shown.
     */
    protected MineRecyclerBuyItemBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView buyList, android.widget.TextView buyMore, android.widget.TextView buyTitle) {
        super(bindingComponent, root, localFieldCount);
        this.buyList = buyList;
        this.buyMore = buyMore;
        this.buyTitle = buyTitle;
    }

    public abstract void setItem(@Nullable com.ralrotix.savemoney.my.bean.MineBuyItem item);

    @Nullable
    public com.ralrotix.savemoney.my.bean.MineBuyItem getItem() {
        return mItem;
    }
}
