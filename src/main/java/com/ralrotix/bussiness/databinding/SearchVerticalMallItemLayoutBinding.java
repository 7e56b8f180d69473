/*
 * Exposes the views of a search result card as public final fields, alongside the
 * SearchResultProductItem it shows. The views are a CardView root, text and image views, three
 * RelativeLayout containers and three SdhFontTextView labels. A subclass passes every view into
 * the constructor and implements setItem. getItem returns the protected item field without
 * changing it, so it is null until something assigns that field.
 */
package com.ralrotix.bussiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.bussiness.bean.SearchResultProductItem;

public abstract class SearchVerticalMallItemLayoutBinding extends ViewDataBinding {
    /**
     * Every view field is marked NonNull, but the constructor does not check its arguments, so
     * that promise rests on whoever calls it.
     */
    @NonNull
    public final androidx.cardview.widget.CardView cardRoot;
    @NonNull
    public final android.widget.TextView kFishDescText;
    @NonNull
    public final android.widget.TextView salesText;
    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView priceText;
    @NonNull
    public final android.widget.ImageView discShopLogo;
    @NonNull
    public final android.widget.TextView shopNameText;
    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView discYuan;
    @NonNull
    public final android.widget.TextView badgeText;
    @NonNull
    public final com.ralrotix.base.widge.RoundImageView productImage;
    @NonNull
    public final android.widget.TextView beforePriceText;
    @NonNull
    public final android.widget.ImageView shopLogoImage;
    @NonNull
    public final android.widget.TextView shopDescText;
    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView originYuan;
    @NonNull
    public final android.widget.RelativeLayout rightLayout;
    @NonNull
    public final android.widget.RelativeLayout rlTitle;
    @NonNull
    public final android.widget.RelativeLayout leftLayout;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.TextView ticketText;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Protected so an implementation of setItem can write it. It starts null because the
     * constructor never sets it.
     */
    @Nullable
    protected SearchResultProductItem item;

    /**
     * Arguments must follow the field order. Many neighbours share the TextView type, so swapping
     * two of them still compiles but stores views in the wrong fields.
     */
    protected SearchVerticalMallItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.cardview.widget.CardView cardRoot,
            android.widget.TextView kFishDescText,
            android.widget.TextView salesText,
            com.ralrotix.base.widge.SdhFontTextView priceText,
            android.widget.ImageView discShopLogo,
            android.widget.TextView shopNameText,
            com.ralrotix.base.widge.SdhFontTextView discYuan,
            android.widget.TextView badgeText,
            com.ralrotix.base.widge.RoundImageView productImage,
            android.widget.TextView beforePriceText,
            android.widget.ImageView shopLogoImage,
            android.widget.TextView shopDescText,
            com.ralrotix.base.widge.SdhFontTextView originYuan,
            android.widget.RelativeLayout rightLayout,
            android.widget.RelativeLayout rlTitle,
            android.widget.RelativeLayout leftLayout,
            android.widget.TextView textView2,
            android.widget.TextView ticketText,
            android.widget.TextView titleText) {
        // Gives ViewDataBinding the binding component, root view and number of observed local
        // fields before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.kFishDescText = kFishDescText;
        this.salesText = salesText;
        this.priceText = priceText;
        this.discShopLogo = discShopLogo;
        this.shopNameText = shopNameText;
        this.discYuan = discYuan;
        this.badgeText = badgeText;
        this.productImage = productImage;
        this.beforePriceText = beforePriceText;
        this.shopLogoImage = shopLogoImage;
        this.shopDescText = shopDescText;
        this.originYuan = originYuan;
        this.rightLayout = rightLayout;
        this.rlTitle = rlTitle;
        this.leftLayout = leftLayout;
        this.textView2 = textView2;
        this.ticketText = ticketText;
        this.titleText = titleText;
    }

    public abstract void setItem(@Nullable SearchResultProductItem item);

    /**
     * A plain read with no lock and no rebind. It returns null while no item has been stored.
     */
    @Nullable
    public SearchResultProductItem getItem() {
        return item;
    }

}
