/*
 * Exposes the views of a zero-price search card as public final fields, with the SearchZeroBuyItem
 * shown on it. The views include a CardView root, a ConstraintLayout title area, a DelTextView and
 * two SdhFontTextView labels. A subclass supplies the views through the constructor and implements
 * setItem. getItem reports the protected item field as it stands.
 */
package com.ralrotix.bussiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.bussiness.bean.SearchZeroBuyItem;

public abstract class SearchZeroBuyItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardRoot;
    @NonNull
    public final android.widget.TextView infoText;
    @NonNull
    public final com.ralrotix.base.widge.RoundImageView productImage;
    @NonNull
    public final android.widget.RelativeLayout couponLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rlTitle;
    @NonNull
    public final android.widget.RelativeLayout rootQuanMoney;
    @NonNull
    public final com.ralrotix.base.widge.DelTextView yuanPriceText;
    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView priceText;
    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView searchZeroYuan;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.TextView ticketText;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Starts null, since the constructor does not assign it. Subclasses write it from setItem.
     */
    @Nullable
    protected SearchZeroBuyItem item;

    /**
     * Views must be passed in field order. Swapping two TextView arguments compiles but binds the
     * wrong views.
     */
    protected SearchZeroBuyItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.cardview.widget.CardView cardRoot,
            android.widget.TextView infoText,
            com.ralrotix.base.widge.RoundImageView productImage,
            android.widget.RelativeLayout couponLayout,
            androidx.constraintlayout.widget.ConstraintLayout rlTitle,
            android.widget.RelativeLayout rootQuanMoney,
            com.ralrotix.base.widge.DelTextView yuanPriceText,
            com.ralrotix.base.widge.SdhFontTextView priceText,
            com.ralrotix.base.widge.SdhFontTextView searchZeroYuan,
            android.widget.TextView textView2,
            android.widget.TextView ticketText,
            android.widget.TextView titleText) {
        // ViewDataBinding receives the binding component, root view and observed local field count
        // before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.infoText = infoText;
        this.productImage = productImage;
        this.couponLayout = couponLayout;
        this.rlTitle = rlTitle;
        this.rootQuanMoney = rootQuanMoney;
        this.yuanPriceText = yuanPriceText;
        this.priceText = priceText;
        this.searchZeroYuan = searchZeroYuan;
        this.textView2 = textView2;
        this.ticketText = ticketText;
        this.titleText = titleText;
    }

    public abstract void setItem(@Nullable SearchZeroBuyItem item);

    /**
     * Returns the field directly, null until an item has been stored.
     */
    @Nullable
    public SearchZeroBuyItem getItem() {
        return item;
    }

}
