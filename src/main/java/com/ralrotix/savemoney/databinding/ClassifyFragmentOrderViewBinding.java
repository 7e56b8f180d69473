/*
 * Holds one FilterOrderView plus a ClassifyOrderItem slot that a subclass fills through
 * setOrderItem.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ClassifyFragmentOrderViewBinding extends ViewDataBinding {
    @NonNull
    public final com.ralrotix.base.widge.FilterOrderView orderView;
    /**
     * Protected with no getter in this class, so only subclass code reads or writes it; it starts
     * as null.
     */
    protected com.ralrotix.savemoney.home.bean.ClassifyOrderItem orderItem;

    protected ClassifyFragmentOrderViewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralrotix.base.widge.FilterOrderView orderView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderView = orderView;
    }

    public abstract void setOrderItem(@Nullable com.ralrotix.savemoney.home.bean.ClassifyOrderItem orderItem);
}
