/*
 * Holds the image and title views of one category grid cell, plus a CategoryGridItem slot that a
 * subclass fills through setGridItem.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CategoryGridItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.TextView titleView;
    /**
     * Protected, and this class has no getter for it, so only subclass code reads or writes it; it
     * starts as null.
     */
    protected com.ralrotix.savemoney.classification.bean.CategoryGridItem gridItem;

    protected CategoryGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageView, android.widget.TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public abstract void setGridItem(@Nullable com.ralrotix.savemoney.classification.bean.CategoryGridItem gridItem);
}
