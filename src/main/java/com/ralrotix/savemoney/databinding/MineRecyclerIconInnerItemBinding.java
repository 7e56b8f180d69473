/*
 * Holds the image and name views of one icon cell and the IconInnerItem bound to them. The
 * concrete subclass implements setItem and writes the item's image, title and tap into these
 * views.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Binding of mine_recycler_icon_inner_item.xml: one icon; a tap goes to the item's listener. */
public abstract class MineRecyclerIconInnerItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconImg;
    @NonNull
    public final android.widget.TextView iconName;

    /**
     * Assigned only through the subclass's setItem. getItem hands it back unchanged, and it is
     * null before the first assignment.
     */
    @Bindable
    protected com.ralrotix.savemoney.my.bean.IconInnerItem mItem;

    /**
     * The image comes from slot 1 and the name from slot 2 of the subclass's bindings array,
     * matching this parameter order.
     */
    protected MineRecyclerIconInnerItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView iconImg, android.widget.TextView iconName) {
        super(bindingComponent, root, localFieldCount);
        this.iconImg = iconImg;
        this.iconName = iconName;
    }

    public abstract void setItem(@Nullable com.ralrotix.savemoney.my.bean.IconInnerItem item);

    @Nullable
    public com.ralrotix.savemoney.my.bean.IconInnerItem getItem() {
        return mItem;
    }
}
