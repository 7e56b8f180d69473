/*
 * Holds the five views of a product card and the LevelProductItem shown on it. A subclass passes
 * the views into the constructor, which keeps them as final fields, and it implements setItem to
 * fill the protected item field.
 */
package com.ralrotix.bussiness.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.bussiness.bean.LevelProductItem;

public abstract class LevelMallItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final View cardRoot;
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView descText;
    @Nullable
    protected LevelProductItem item;

    protected LevelMallItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, View cardRoot,
            ImageView productImage, TextView titleText, TextView priceText, TextView descText) {
        // Hands the binding component, root view and count of observed local fields to
        // ViewDataBinding before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.productImage = productImage;
        this.titleText = titleText;
        this.priceText = priceText;
        this.descText = descText;
    }

    /**
     * The shown implementation stores the item, flags it dirty and schedules a rebind.
     */
    public abstract void setItem(@Nullable LevelProductItem item);
}
