/*
 * Declares the views of one notification row and the MinePushItem it shows. A subclass supplies
 * setItem and does the binding, while getItem returns whatever was last stored in mItem. The
 * constructor only keeps the four views it is given, so a subclass must pass them in the declared
 * order; the two View and two TextView parameters would still compile if swapped.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Binding of mine_recycler_push_item.xml: the notification row; opening and closing go to the listener. */
public abstract class MineRecyclerPushItemBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View mineNotiOpenClose;
    @NonNull
    public final android.view.View mineNotiOpenLt;
    @NonNull
    public final android.widget.TextView pushContent;
    @NonNull
    public final android.widget.TextView pushTitle;

    /**
     * Written only by the subclass's setItem and returned unchanged by getItem; it is null until
     * an item has been set.
     */
    @Bindable
    protected com.ralrotix.savemoney.my.bean.MinePushItem mItem;

    protected MineRecyclerPushItemBinding(Object bindingComponent, View root, int localFieldCount, android.view.View mineNotiOpenClose, android.view.View mineNotiOpenLt, android.widget.TextView pushContent, android.widget.TextView pushTitle) {
        super(bindingComponent, root, localFieldCount);
        this.mineNotiOpenClose = mineNotiOpenClose;
        this.mineNotiOpenLt = mineNotiOpenLt;
        this.pushContent = pushContent;
        this.pushTitle = pushTitle;
    }

    public abstract void setItem(@Nullable com.ralrotix.savemoney.my.bean.MinePushItem item);

    @Nullable
    public com.ralrotix.savemoney.my.bean.MinePushItem getItem() {
        return mItem;
    }
}
