/*
 * Exposes the views of a similar-product card as public final fields: a CardView root, an image,
 * layout containers and five TextViews. It also holds the SimilarProductItem shown. Subclasses
 * provide the views through the constructor and implement setProductItem, and getProductItem reads
 * the protected productItem field back.
 */
package com.ralrotix.bussiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.bussiness.bean.SimilarProductItem;

public abstract class SimilarMallItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardRoot;
    @NonNull
    public final android.widget.ImageView productImage;
    @NonNull
    public final android.widget.LinearLayout couponLayout;
    @NonNull
    public final android.widget.RelativeLayout rlTitle;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.TextView tvDaoshou;
    @NonNull
    public final android.widget.TextView salesText;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView tvPriceTitle;
    @NonNull
    public final android.widget.TextView ticketText;

    /**
     * Null until assigned, because the constructor leaves it unset. The field is named
     * productItem, matching setProductItem and getProductItem rather than item.
     */
    @Nullable
    protected SimilarProductItem productItem;

    /**
     * Arguments are stored in declaration order. Five adjacent parameters are TextViews, so their
     * order is not checked by the compiler.
     */
    protected SimilarMallItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.cardview.widget.CardView cardRoot,
            android.widget.ImageView productImage,
            android.widget.LinearLayout couponLayout,
            android.widget.RelativeLayout rlTitle,
            android.widget.TextView textView2,
            android.widget.TextView tvDaoshou,
            android.widget.TextView salesText,
            android.widget.TextView priceText,
            android.widget.TextView tvPriceTitle,
            android.widget.TextView ticketText) {
        // Base class setup with binding component, root view and local field count comes before
        // storing the views.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.productImage = productImage;
        this.couponLayout = couponLayout;
        this.rlTitle = rlTitle;
        this.textView2 = textView2;
        this.tvDaoshou = tvDaoshou;
        this.salesText = salesText;
        this.priceText = priceText;
        this.tvPriceTitle = tvPriceTitle;
        this.ticketText = ticketText;
    }

    public abstract void setProductItem(@Nullable SimilarProductItem item);

    /**
     * Returns the field unchanged, or null before any item is set.
     */
    @Nullable
    public SimilarProductItem getProductItem() {
        return productItem;
    }

}
