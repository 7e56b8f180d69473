/*
 * Exposes the views of a double-column product card as public final fields, with the
 * TbDoubleProductItem it displays. The views are a CardView root, images, LinearLayout and
 * RelativeLayout containers, TextViews and an SdhFontTextView. A subclass passes each view to the
 * constructor and implements setProductItem. getProductItem returns the protected productItem
 * field as currently held.
 */
package com.ralrotix.bussiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.bussiness.bean.TbDoubleProductItem;

public abstract class TbDoubleItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardRoot;
    @NonNull
    public final android.widget.ImageView productImage;
    @NonNull
    public final android.widget.LinearLayout presaleLayout;
    @NonNull
    public final android.widget.LinearLayout rlPresell;
    @NonNull
    public final android.widget.LinearLayout rlPrice;
    @NonNull
    public final android.widget.RelativeLayout rlTitle;
    @NonNull
    public final android.widget.RelativeLayout rootQuanMoney;
    @NonNull
    public final android.widget.ImageView shopLogoImage;
    @NonNull
    public final android.widget.TextView tvDaoshou;
    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView depositText;
    @NonNull
    public final android.widget.TextView tvPriceTitle;
    @NonNull
    public final android.widget.TextView presaleInfoText;

    /**
     * Starts null because no constructor assigns it. setProductItem implementations are expected
     * to write it.
     */
    @Nullable
    protected TbDoubleProductItem productItem;

    /**
     * Parameters follow field order. The three LinearLayouts and the TextViews can be swapped
     * without a compile error, so order must be kept by hand.
     */
    protected TbDoubleItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.cardview.widget.CardView cardRoot,
            android.widget.ImageView productImage,
            android.widget.LinearLayout presaleLayout,
            android.widget.LinearLayout rlPresell,
            android.widget.LinearLayout rlPrice,
            android.widget.RelativeLayout rlTitle,
            android.widget.RelativeLayout rootQuanMoney,
            android.widget.ImageView shopLogoImage,
            android.widget.TextView tvDaoshou,
            com.ralrotix.base.widge.SdhFontTextView depositText,
            android.widget.TextView tvPriceTitle,
            android.widget.TextView presaleInfoText) {
        // ViewDataBinding is initialised with the binding component, root view and local field
        // count before the views are kept.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.productImage = productImage;
        this.presaleLayout = presaleLayout;
        this.rlPresell = rlPresell;
        this.rlPrice = rlPrice;
        this.rlTitle = rlTitle;
        this.rootQuanMoney = rootQuanMoney;
        this.shopLogoImage = shopLogoImage;
        this.tvDaoshou = tvDaoshou;
        this.depositText = depositText;
        this.tvPriceTitle = tvPriceTitle;
        this.presaleInfoText = presaleInfoText;
    }

    public abstract void setProductItem(@Nullable TbDoubleProductItem item);

    /**
     * A plain read of productItem, null until one is stored.
     */
    @Nullable
    public TbDoubleProductItem getProductItem() {
        return productItem;
    }

}
