/*
 * Declares the content, image and name views of one member-power cell and the
 * MineLifePowerInnerItem bound to them. A subclass implements setItem and writes the item's image,
 * title, content and tap into these views.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Binding of mine_recycler_life_inner_item.xml: one member power; a tap goes to the listener. */
public abstract class MineRecyclerLifeInnerItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView lifeContent;
    @NonNull
    public final android.widget.ImageView lifeImg;
    @NonNull
    public final android.widget.TextView lifeName;

    /**
     * Assigned through the subclass's setItem. getItem returns it unchanged and is null until the
     * first assignment.
     */
    @Bindable
    protected com.ralrotix.savemoney.my.bean.MineLifePowerInnerItem mItem;

    /**
     * The parameter order is content, image, name, which matches slots 1, 2 and 3 in the
     * subclass's bindings array. Swapping it would break the casts there.
     */
    protected MineRecyclerLifeInnerItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView lifeContent, android.widget.ImageView lifeImg, android.widget.TextView lifeName) {
        super(bindingComponent, root, localFieldCount);
        this.lifeContent = lifeContent;
        this.lifeImg = lifeImg;
        this.lifeName = lifeName;
    }

    public abstract void setItem(@Nullable com.ralrotix.savemoney.my.bean.MineLifePowerInnerItem item);

    @Nullable
    public com.ralrotix.savemoney.my.bean.MineLifePowerInnerItem getItem() {
        return mItem;
    }
}
