/*
 * Holds the image and title views of one list row and the MineInnerItem bound to them. The
 * concrete subclass implements setItem and writes the row's image, title and tap from that item.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Binding of mine_recycler_inner_item.xml: one list row; a tap goes to the item's listener. */
public abstract class MineRecyclerInnerItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView rowImg;
    @NonNull
    public final android.widget.TextView rowTitle;

    /**
     * Set only by the subclass's setItem. getItem returns the current value, which is null before
     * the first set.
     */
    @Bindable
    protected com.ralrotix.savemoney.my.bean.MineInnerItem mItem;

    /**
     * rowImg is slot 1 and rowTitle is slot 2 of the subclass's bindings array, in the same order
     * as these parameters.
     */
    protected MineRecyclerInnerItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView rowImg, android.widget.TextView rowTitle) {
        super(bindingComponent, root, localFieldCount);
        this.rowImg = rowImg;
        this.rowTitle = rowTitle;
    }

    public abstract void setItem(@Nullable com.ralrotix.savemoney.my.bean.MineInnerItem item);

    @Nullable
    public com.ralrotix.savemoney.my.bean.MineInnerItem getItem() {
        return mItem;
    }
}
