/*
 * Abstract binding for the head_tbact_title_item_layout layout. It holds eleven final view
 * references, among them a TbActDownView and two SdhFontTextView fields, and a bindable slot for a
 * TbActTitleItem. The static inflate and bind methods produce instances through ViewDataBinding
 * with the default binding component. setItem is left to a subclass, and getItem returns the
 * stored item, which is null until one is set.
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

public abstract class HeadTbactTitleItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout couponLayout;

    @NonNull
    public final android.widget.LinearLayout secondCouponLayout;

    @NonNull
    public final android.widget.TextView headDetailEndSell;

    @NonNull
    public final android.widget.LinearLayout headDetailHandsel;

    /**
     * The only field of type TbActDownView. It is stored as passed, like the others.
     */
    @NonNull
    public final com.ralrotix.mall.detail.view.TbActDownView headDetailTbdown;

    @NonNull
    public final android.widget.ImageView ivPost;

    @NonNull
    public final android.widget.RelativeLayout preSaleLayout;

    @NonNull
    public final android.widget.TextView titleView;

    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView vipDesc;

    @NonNull
    public final android.widget.TextView redPacketValueView;

    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView vipYuan;

    /**
     * The field is called item, not mItem, and getItem and any subclass setter use that name.
     */
    @Bindable
    protected com.ralrotix.mall.detail.bean.recycle.TbActTitleItem item;

    /**
     * Stores the eleven views in parameter order. couponLayout, secondCouponLayout and
     * headDetailHandsel are all LinearLayout, so swapping them at the call site would still
     * compile.
     */
    protected HeadTbactTitleItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout couponLayout, android.widget.LinearLayout secondCouponLayout, android.widget.TextView headDetailEndSell, android.widget.LinearLayout headDetailHandsel, com.ralrotix.mall.detail.view.TbActDownView headDetailTbdown, android.widget.ImageView ivPost, android.widget.RelativeLayout preSaleLayout, android.widget.TextView titleView, com.ralrotix.base.widge.SdhFontTextView vipDesc, android.widget.TextView redPacketValueView, com.ralrotix.base.widge.SdhFontTextView vipYuan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.couponLayout = couponLayout;
        this.secondCouponLayout = secondCouponLayout;
        this.headDetailEndSell = headDetailEndSell;
        this.headDetailHandsel = headDetailHandsel;
        this.headDetailTbdown = headDetailTbdown;
        this.ivPost = ivPost;
        this.preSaleLayout = preSaleLayout;
        this.titleView = titleView;
        this.vipDesc = vipDesc;
        this.redPacketValueView = redPacketValueView;
        this.vipYuan = vipYuan;
    }

    /**
     * Declared here and implemented in a subclass. The field is protected so that setter can
     * assign it.
     */
    public abstract void setItem(@Nullable com.ralrotix.mall.detail.bean.recycle.TbActTitleItem value);

    @Nullable
    public com.ralrotix.mall.detail.bean.recycle.TbActTitleItem getItem() {
        return item;
    }

    @NonNull
    public static HeadTbactTitleItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.head_tbact_title_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeadTbactTitleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same layout with no parent and no attachment.
        return ViewDataBinding.inflateInternal(inflater, R.layout.head_tbact_title_item_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing view, which must be the root of head_tbact_title_item_layout.
     */
    public static HeadTbactTitleItemLayoutBinding bind(@NonNull View view) {
        return (HeadTbactTitleItemLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.head_tbact_title_item_layout);
    }
}
