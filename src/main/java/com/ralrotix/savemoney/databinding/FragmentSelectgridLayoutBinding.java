/*
 * Abstract binding for a layout driven by one SelectGridItem, which the generated subclass stores
 * in item and applies on its next rebind.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSelectgridLayoutBinding extends ViewDataBinding {
    /**
     * Null until setItem runs.
     */
    protected com.ralrotix.savemoney.home.bean.SelectGridItem item;

    protected FragmentSelectgridLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable com.ralrotix.savemoney.home.bean.SelectGridItem item);
}
