/*
 * Declares the title view and the nested icon grid of one module, together with the MineIconItem
 * bound to them. A subclass implements setItem and fills the views when it rebinds.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Binding of mine_recycler_icon_item.xml: a titled grid of icons. */
public abstract class MineRecyclerIconItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView iconList;
    @NonNull
    public final android.widget.TextView iconTitle;

    /**
     * Only the subclass's setItem writes this field. getItem returns it as is, and it is null
     * until an item is set.
     */
    @Bindable
    protected com.ralrotix.savemoney.my.bean.MineIconItem mItem;

    /**
     * The grid comes from slot 1 and the title from slot 2 of the subclass's bindings array.
     * localFieldCount is 0 there.
     */
    protected MineRecyclerIconItemBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView iconList, android.widget.TextView iconTitle) {
        super(bindingComponent, root, localFieldCount);
        this.iconList = iconList;
        this.iconTitle = iconTitle;
    }

    public abstract void setItem(@Nullable com.ralrotix.savemoney.my.bean.MineIconItem item);

    @Nullable
    public com.ralrotix.savemoney.my.bean.MineIconItem getItem() {
        return mItem;
    }
}
