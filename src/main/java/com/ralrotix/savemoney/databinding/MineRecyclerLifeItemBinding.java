/*
 * Declares the title text, the "more" text and the nested RecyclerView of the member-power block,
 * together with the MineLifePowerItem bound to them. A subclass implements setItem and fills these
 * views from the item on each rebind.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Binding of mine_recycler_life_item.xml: a titled block of inner items with a "more" link. */
public abstract class MineRecyclerLifeItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView lifeList;
    @NonNull
    public final android.widget.TextView lifeMore;
    @NonNull
    public final android.widget.TextView lifeTitle;

    /**
     * Only the subclass's setItem assigns this. getItem returns the latest value, which is null
     * before any assignment.
     */
    @Bindable
    protected com.ralrotix.savemoney.my.bean.MineLifePowerItem mItem;

    /**
     * lifeList, lifeMore and lifeTitle arrive cast from slots 1, 2 and 3 of the subclass's
     * bindings array, in the same order as these parameters.
     */
    protected MineRecyclerLifeItemBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView lifeList, android.widget.TextView lifeMore, android.widget.TextView lifeTitle) {
        super(bindingComponent, root, localFieldCount);
        this.lifeList = lifeList;
        this.lifeMore = lifeMore;
        this.lifeTitle = lifeTitle;
    }

    public abstract void setItem(@Nullable com.ralrotix.savemoney.my.bean.MineLifePowerItem item);

    @Nullable
    public com.ralrotix.savemoney.my.bean.MineLifePowerItem getItem() {
        return mItem;
    }
}
