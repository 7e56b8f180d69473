/*
 * Declares the single RecyclerView of the list module and the MineListItem bound to it. A subclass
 * implements setItem and hands the item's list to the RecyclerView when it rebinds.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Binding of mine_recycler_item.xml: the list module. */
public abstract class MineRecyclerItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mineList;

    /**
     * Written only by the subclass's setItem. getItem returns it, or null if nothing has been set.
     */
    @Bindable
    protected com.ralrotix.savemoney.my.bean.MineListItem mItem;

    /**
     * mineList is the only view handle, and it is cast by the subclass from slot 1.
     * localFieldCount is 0 there.
     */
    protected MineRecyclerItemBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView mineList) {
        super(bindingComponent, root, localFieldCount);
        this.mineList = mineList;
    }

    public abstract void setItem(@Nullable com.ralrotix.savemoney.my.bean.MineListItem item);

    @Nullable
    public com.ralrotix.savemoney.my.bean.MineListItem getItem() {
        return mItem;
    }
}
