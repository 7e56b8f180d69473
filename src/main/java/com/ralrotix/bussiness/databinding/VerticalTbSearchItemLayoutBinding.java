package com.ralrotix.bussiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.bussiness.bean.SearchTbProductItem;

public abstract class VerticalTbSearchItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardRoot;
    @NonNull
    public final android.widget.TextView tvCoupon;
    @NonNull
    public final com.ralrotix.base.widge.RoundImageView ivProduct;
    @NonNull
    public final android.widget.LinearLayout mallTopLt;
    @NonNull
    public final android.widget.LinearLayout llPresell;
    @NonNull
    public final android.widget.LinearLayout rlPresell;
    @NonNull
    public final android.widget.LinearLayout rlPrice;
    @NonNull
    public final android.widget.RelativeLayout rlTitle;
    @NonNull
    public final android.widget.RelativeLayout rootQuanMoney;
    @NonNull
    public final android.widget.ImageView ivShopLogo;
    @NonNull
    public final android.widget.TextView tvDaoshou;
    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView tvDeposit;
    @NonNull
    public final android.widget.TextView tvPriceTitle;
    @NonNull
    public final android.widget.TextView tvInfo;
    @NonNull
    public final android.widget.TextView tvTitle;

    @Nullable
    protected SearchTbProductItem mProductItem;

    protected VerticalTbSearchItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.cardview.widget.CardView cardRoot,
            android.widget.TextView tvCoupon,
            com.ralrotix.base.widge.RoundImageView ivProduct,
            android.widget.LinearLayout mallTopLt,
            android.widget.LinearLayout llPresell,
            android.widget.LinearLayout rlPresell,
            android.widget.LinearLayout rlPrice,
            android.widget.RelativeLayout rlTitle,
            android.widget.RelativeLayout rootQuanMoney,
            android.widget.ImageView ivShopLogo,
            android.widget.TextView tvDaoshou,
            com.ralrotix.base.widge.SdhFontTextView tvDeposit,
            android.widget.TextView tvPriceTitle,
            android.widget.TextView tvInfo,
            android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.tvCoupon = tvCoupon;
        this.ivProduct = ivProduct;
        this.mallTopLt = mallTopLt;
        this.llPresell = llPresell;
        this.rlPresell = rlPresell;
        this.rlPrice = rlPrice;
        this.rlTitle = rlTitle;
        this.rootQuanMoney = rootQuanMoney;
        this.ivShopLogo = ivShopLogo;
        this.tvDaoshou = tvDaoshou;
        this.tvDeposit = tvDeposit;
        this.tvPriceTitle = tvPriceTitle;
        this.tvInfo = tvInfo;
        this.tvTitle = tvTitle;
    }

    public abstract void setProductItem(@Nullable SearchTbProductItem item);

    @Nullable
    public SearchTbProductItem getProductItem() {
        return mProductItem;
    }

}
