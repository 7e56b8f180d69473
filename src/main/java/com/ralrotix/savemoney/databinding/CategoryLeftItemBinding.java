/*
 * Holds the nameView text and the viewSelected view of one category row, plus a CategoryLeftItem
 * slot that a subclass fills through setLeftItem.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CategoryLeftItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView nameView;
    @NonNull
    public final android.view.View viewSelected;
    /**
     * Protected with no getter in this class, so only subclass code reads or writes it; it is null
     * until setLeftItem stores a value.
     */
    protected com.ralrotix.savemoney.classification.bean.CategoryLeftItem leftItem;

    protected CategoryLeftItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView nameView, android.view.View viewSelected) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.viewSelected = viewSelected;
    }

    public abstract void setLeftItem(@Nullable com.ralrotix.savemoney.classification.bean.CategoryLeftItem leftItem);
}
