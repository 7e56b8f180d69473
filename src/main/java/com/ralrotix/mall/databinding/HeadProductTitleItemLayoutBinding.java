/*
 * Abstract binding for the head_product_title_item_layout layout. It holds about thirty final view
 * references, mostly TextViews plus several layouts, images and the custom SdhFontTextView and
 * DelTextView types. It also has one bindable slot holding a HeadProductTitleItem. The static
 * inflate and bind methods produce an instance through ViewDataBinding with the default binding
 * component. A subclass supplies setItem, and getItem returns the stored item, which is null until
 * one is set.
 */
package com.ralrotix.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrotix.mall.R;

public abstract class HeadProductTitleItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout couponLayout;

    @NonNull
    public final android.widget.LinearLayout couponCalcLayout;

    @NonNull
    public final android.widget.LinearLayout detailHaveSaleLt;

    @NonNull
    public final android.widget.TextView koiFishText;

    /**
     * Several fields, this one included, are typed as SdhFontTextView or DelTextView rather than
     * TextView. Code that reads them gets those types and must not assume a plain TextView cast
     * target.
     */
    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView finalPriceText;

    @NonNull
    public final android.widget.ImageView discShopLogo;

    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView discYuan;

    @NonNull
    public final android.widget.TextView beforePriceText;

    @NonNull
    public final android.widget.ImageView shopLogoImage;

    @NonNull
    public final android.widget.TextView shopDescText;

    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView originYuan;

    /**
     * newMemberLayout is the only RelativeLayout here. The other containers are LinearLayouts.
     */
    @NonNull
    public final android.widget.RelativeLayout newMemberLayout;

    @NonNull
    public final com.ralrotix.base.widge.DelTextView originPriceText;

    @NonNull
    public final android.widget.TextView sourceText;

    @NonNull
    public final android.widget.TextView tvPriceTitleZero;

    @NonNull
    public final android.widget.TextView priceText;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView redPacketText;

    @NonNull
    public final android.widget.TextView vipBackliTip;

    @NonNull
    public final android.widget.TextView vipBackliYuan;

    @NonNull
    public final android.widget.TextView memberTip;

    @NonNull
    public final android.widget.TextView vipRedPacketText;

    @NonNull
    public final android.widget.TextView vipCouponText;

    @NonNull
    public final android.widget.TextView vipQuanYuan;

    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView vipRedPacketPriceText;

    @NonNull
    public final android.widget.TextView vipSingleTip;

    @NonNull
    public final android.widget.TextView vipSingleYuan;

    @NonNull
    public final android.widget.TextView vipYuan;

    @NonNull
    public final android.widget.ImageView zeroDetailPathIc;

    @NonNull
    public final android.widget.ImageView zeroFristIc;

    @NonNull
    public final android.widget.ImageView zeroFuliIc;

    @NonNull
    public final android.widget.TextView backLiText;

    /**
     * Protected so the subclass setter can assign it. It is marked bindable and holds the item
     * this header row shows.
     */
    @Bindable
    protected com.ralrotix.mall.detail.bean.recycle.HeadProductTitleItem mItem;

    /**
     * Takes every view in a fixed order and only stores each one. Many parameters share the
     * TextView type, so a caller that passes them out of order compiles without error but wires
     * the wrong views to the fields. Any change to the field list has to keep this order in step
     * with the caller.
     */
    protected HeadProductTitleItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout couponLayout, android.widget.LinearLayout couponCalcLayout, android.widget.LinearLayout detailHaveSaleLt, android.widget.TextView koiFishText, com.ralrotix.base.widge.SdhFontTextView finalPriceText, android.widget.ImageView discShopLogo, com.ralrotix.base.widge.SdhFontTextView discYuan, android.widget.TextView beforePriceText, android.widget.ImageView shopLogoImage, android.widget.TextView shopDescText, com.ralrotix.base.widge.SdhFontTextView originYuan, android.widget.RelativeLayout newMemberLayout, com.ralrotix.base.widge.DelTextView originPriceText, android.widget.TextView sourceText, android.widget.TextView tvPriceTitleZero, android.widget.TextView priceText, android.widget.TextView titleText, android.widget.TextView redPacketText, android.widget.TextView vipBackliTip, android.widget.TextView vipBackliYuan, android.widget.TextView memberTip, android.widget.TextView vipRedPacketText, android.widget.TextView vipCouponText, android.widget.TextView vipQuanYuan, com.ralrotix.base.widge.SdhFontTextView vipRedPacketPriceText, android.widget.TextView vipSingleTip, android.widget.TextView vipSingleYuan, android.widget.TextView vipYuan, android.widget.ImageView zeroDetailPathIc, android.widget.ImageView zeroFristIc, android.widget.ImageView zeroFuliIc, android.widget.TextView backLiText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.couponLayout = couponLayout;
        this.couponCalcLayout = couponCalcLayout;
        this.detailHaveSaleLt = detailHaveSaleLt;
        this.koiFishText = koiFishText;
        this.finalPriceText = finalPriceText;
        this.discShopLogo = discShopLogo;
        this.discYuan = discYuan;
        this.beforePriceText = beforePriceText;
        this.shopLogoImage = shopLogoImage;
        this.shopDescText = shopDescText;
        this.originYuan = originYuan;
        this.newMemberLayout = newMemberLayout;
        this.originPriceText = originPriceText;
        this.sourceText = sourceText;
        this.tvPriceTitleZero = tvPriceTitleZero;
        this.priceText = priceText;
        this.titleText = titleText;
        this.redPacketText = redPacketText;
        this.vipBackliTip = vipBackliTip;
        this.vipBackliYuan = vipBackliYuan;
        this.memberTip = memberTip;
        this.vipRedPacketText = vipRedPacketText;
        this.vipCouponText = vipCouponText;
        this.vipQuanYuan = vipQuanYuan;
        this.vipRedPacketPriceText = vipRedPacketPriceText;
        this.vipSingleTip = vipSingleTip;
        this.vipSingleYuan = vipSingleYuan;
        this.vipYuan = vipYuan;
        this.zeroDetailPathIc = zeroDetailPathIc;
        this.zeroFristIc = zeroFristIc;
        this.zeroFuliIc = zeroFuliIc;
        this.backLiText = backLiText;
    }

    /**
     * Implemented by a subclass. This class only declares the setter, and the getter below returns
     * the field directly.
     */
    public abstract void setItem(@Nullable com.ralrotix.mall.detail.bean.recycle.HeadProductTitleItem value);

    @Nullable
    public com.ralrotix.mall.detail.bean.recycle.HeadProductTitleItem getItem() {
        return mItem;
    }

    @NonNull
    public static HeadProductTitleItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.head_product_title_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeadProductTitleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.head_product_title_item_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already-inflated view, which must be the root of head_product_title_item_layout.
     */
    public static HeadProductTitleItemLayoutBinding bind(@NonNull View view) {
        return (HeadProductTitleItemLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.head_product_title_item_layout);
    }
}
