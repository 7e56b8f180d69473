/*
 * Exposes the views of a vertical product card as public final fields, alongside the
 * VerticalProductItem shown. The views are a CardView named cardView, a RoundImageView, several
 * TextViews, three SdhFontTextView labels, a LinearLayout and three RelativeLayouts. Subclasses
 * receive every view through the constructor and implement setItem. getItem returns the mItem
 * field, which the constructor leaves null.
 */
package com.ralrotix.bussiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.bussiness.bean.VerticalProductItem;

public abstract class VerticalMallItemLayoutBinding extends ViewDataBinding {
    /**
     * Named cardView here, unlike the cardRoot used by the other card bindings, so shared code
     * cannot reach both layouts through one field name.
     */
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.TextView koiFishTag;
    @NonNull
    public final android.widget.TextView salesText;
    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView priceText;
    @NonNull
    public final android.widget.ImageView discShopLogo;
    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView discYuan;
    @NonNull
    public final android.widget.TextView zeroPurchaseSalesText;
    @NonNull
    public final com.ralrotix.base.widge.RoundImageView productImage;
    @NonNull
    public final android.widget.LinearLayout mallTopLt;
    @NonNull
    public final android.widget.TextView originPriceText;
    @NonNull
    public final android.widget.ImageView shopLogoImage;
    @NonNull
    public final android.widget.TextView shopDescText;
    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView originYuan;
    @NonNull
    public final android.widget.RelativeLayout couponLayout;
    @NonNull
    public final android.widget.RelativeLayout rlTitle;
    @NonNull
    public final android.widget.RelativeLayout shopInfoLayout;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.TextView ticketText;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Called mItem while the accessor pair is setItem and getItem. It is null until a subclass
     * assigns it.
     */
    @Nullable
    protected VerticalProductItem mItem;

    /**
     * Nineteen views must arrive in field order. Many share the TextView or RelativeLayout type,
     * so a misordered call still compiles.
     */
    protected VerticalMallItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.cardview.widget.CardView cardView,
            android.widget.TextView koiFishTag,
            android.widget.TextView salesText,
            com.ralrotix.base.widge.SdhFontTextView priceText,
            android.widget.ImageView discShopLogo,
            com.ralrotix.base.widge.SdhFontTextView discYuan,
            android.widget.TextView zeroPurchaseSalesText,
            com.ralrotix.base.widge.RoundImageView productImage,
            android.widget.LinearLayout mallTopLt,
            android.widget.TextView originPriceText,
            android.widget.ImageView shopLogoImage,
            android.widget.TextView shopDescText,
            com.ralrotix.base.widge.SdhFontTextView originYuan,
            android.widget.RelativeLayout couponLayout,
            android.widget.RelativeLayout rlTitle,
            android.widget.RelativeLayout shopInfoLayout,
            android.widget.TextView textView2,
            android.widget.TextView ticketText,
            android.widget.TextView titleText) {
        // The base ViewDataBinding gets the binding component, root view and local field count
        // before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.koiFishTag = koiFishTag;
        this.salesText = salesText;
        this.priceText = priceText;
        this.discShopLogo = discShopLogo;
        this.discYuan = discYuan;
        this.zeroPurchaseSalesText = zeroPurchaseSalesText;
        this.productImage = productImage;
        this.mallTopLt = mallTopLt;
        this.originPriceText = originPriceText;
        this.shopLogoImage = shopLogoImage;
        this.shopDescText = shopDescText;
        this.originYuan = originYuan;
        this.couponLayout = couponLayout;
        this.rlTitle = rlTitle;
        this.shopInfoLayout = shopInfoLayout;
        this.textView2 = textView2;
        this.ticketText = ticketText;
        this.titleText = titleText;
    }

    public abstract void setItem(@Nullable VerticalProductItem item);

    /**
     * Returns mItem directly, with no lock or rebind, and null before any item is set.
     */
    @Nullable
    public VerticalProductItem getItem() {
        return mItem;
    }

}
