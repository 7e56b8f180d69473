/*
 * Holds the views of one grab-goods entry (a DelTextView price, a SelectableRoundedImageView, a
 * RelativeLayout and two TextViews), plus a SelectGrabGoodsInnerItem slot filled by a subclass's
 * setItem.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSelectGrabGoodsInnerLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.ralrotix.base.widge.DelTextView disPrice;
    @NonNull
    public final com.joooonho.SelectableRoundedImageView image;
    @NonNull
    public final android.widget.TextView finalPrice;
    @NonNull
    public final android.widget.RelativeLayout gradGoodsInnerRt;
    @NonNull
    public final android.widget.TextView gradGoodsInnerYuan;
    /**
     * Protected with no getter in this class, so only subclass code reads or writes it; it starts
     * as null.
     */
    protected com.ralrotix.savemoney.home.bean.SelectGrabGoodsInnerItem item;

    /**
     * finalPrice and gradGoodsInnerYuan are both TextView, so swapping those two arguments in a
     * subclass compiles and fills the wrong fields.
     */
    protected FragmentSelectGrabGoodsInnerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralrotix.base.widge.DelTextView disPrice, com.joooonho.SelectableRoundedImageView image, android.widget.TextView finalPrice, android.widget.RelativeLayout gradGoodsInnerRt, android.widget.TextView gradGoodsInnerYuan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.disPrice = disPrice;
        this.image = image;
        this.finalPrice = finalPrice;
        this.gradGoodsInnerRt = gradGoodsInnerRt;
        this.gradGoodsInnerYuan = gradGoodsInnerYuan;
    }

    public abstract void setItem(@Nullable com.ralrotix.savemoney.home.bean.SelectGrabGoodsInnerItem item);
}
