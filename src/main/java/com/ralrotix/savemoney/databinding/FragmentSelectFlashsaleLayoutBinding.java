/*
 * Holds the flash-sale CountDownTimerView and title text, plus a SelectFlashSaleItem slot that a
 * subclass fills through setItem.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSelectFlashsaleLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.ralrotix.base.widge.CountDownTimerView flashSaleTimer;
    @NonNull
    public final android.widget.TextView flashSaleTitle;
    /**
     * Protected with no getter in this class, so only subclass code reads or writes it; it starts
     * as null.
     */
    protected com.ralrotix.savemoney.home.bean.SelectFlashSaleItem item;

    protected FragmentSelectFlashsaleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralrotix.base.widge.CountDownTimerView flashSaleTimer, android.widget.TextView flashSaleTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flashSaleTimer = flashSaleTimer;
        this.flashSaleTitle = flashSaleTitle;
    }

    public abstract void setItem(@Nullable com.ralrotix.savemoney.home.bean.SelectFlashSaleItem item);
}
