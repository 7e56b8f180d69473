/*
 * Binding for the activity_product_detail layout. It exposes the layout's views as public final
 * fields and holds a ProductDetailViewModel variable. Callers obtain an instance through inflate
 * or bind, then read the fields directly to fill prices, buy buttons, banners and lists. The views
 * are fixed at construction, and only the view model can change later, through the abstract
 * setViewModel of a subclass.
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

public abstract class ActivityProductDetailBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    /**
     * A custom BannerLayout widget; bannerImage further down is a separate ResizaBaseImageView.
     */
    @NonNull
    public final com.ralrotix.mall.widget.BannerLayout bannerLayout;

    /**
     * The CoordinatorLayout that holds appBarLayout, as the Material AppBarLayout expects.
     */
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    @NonNull
    public final android.widget.TextView buyPriceText;

    /**
     * Several price texts, this one included, are SdhFontTextView rather than plain TextView, so
     * code that sets them must use that type.
     */
    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView detailAllVipQuanYuan;

    @NonNull
    public final android.widget.LinearLayout preSaleLayout;

    @NonNull
    public final android.widget.TextView buyTipText;

    @NonNull
    public final android.widget.TextView memberRebateText;

    @NonNull
    public final android.widget.TextView buyText;

    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView detailAllVipYuan;

    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView saveMoneyText;

    @NonNull
    public final com.ralrotix.base.widge.ResizaBaseImageView bannerImage;

    @NonNull
    public final android.widget.LinearLayout buyBottomLayout;

    @NonNull
    public final android.widget.LinearLayout thirdBuyLayout;

    @NonNull
    public final android.widget.TextView normalPriceText;

    /**
     * The first, second, third, fourth and alternate buy layouts are all plain LinearLayouts; this
     * class only holds them and does not choose which one is shown.
     */
    @NonNull
    public final android.widget.LinearLayout firstBuyLayout;

    @NonNull
    public final android.widget.LinearLayout alternateBuyLayout;

    @NonNull
    public final android.widget.TextView memberPriceText;

    @NonNull
    public final android.widget.TextView extraCouponTipView;

    @NonNull
    public final android.widget.LinearLayout extraCouponSmallLt;

    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView extraCouponValueText;

    @NonNull
    public final android.widget.ImageView cartIcon;

    /**
     * A custom LanternView from the mall widget package.
     */
    @NonNull
    public final com.ralrotix.mall.widget.LanternView lanternView;

    @NonNull
    public final android.widget.RelativeLayout defaultBottomLayout;

    /**
     * NoDataView from the base widget package, held next to the list views so callers can switch
     * between them.
     */
    @NonNull
    public final com.ralrotix.base.widge.NoDataView noDataView;

    @NonNull
    public final android.widget.LinearLayout priceLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * SmartRefreshLayout from the scwang smart refresh library; swipeLoadMoreFooter below is that
     * library's ClassicsFooter.
     */
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final com.scwang.smart.refresh.footer.ClassicsFooter swipeLoadMoreFooter;

    /**
     * The custom DetailPageToolBar, not an Android Toolbar, so toolbar APIs must come from that
     * class.
     */
    @NonNull
    public final com.ralrotix.mall.widget.DetailPageToolBar toolbar;

    @NonNull
    public final android.widget.TextView zeroRedPacketValueText;

    @NonNull
    public final android.widget.TextView zeroRedPacketText;

    @NonNull
    public final android.widget.TextView tvPriceZeroBackYuan;

    @NonNull
    public final android.widget.TextView zeroBuyText;

    @NonNull
    public final android.widget.TextView tvPriceZeroYuan;

    @NonNull
    public final android.widget.TextView saveMoneyLabel;

    @NonNull
    public final android.widget.LinearLayout fourthBuyLayout;

    @NonNull
    public final android.widget.LinearLayout shareMoneyLayout;

    @NonNull
    public final android.widget.LinearLayout rebateTipLayout;

    @NonNull
    public final android.widget.TextView shareTitleText;

    @NonNull
    public final android.widget.TextView shareContentText;

    @NonNull
    public final android.widget.TextView shareButton;

    @NonNull
    public final android.widget.LinearLayout memberRebateLayout;

    @NonNull
    public final android.widget.TextView saveMoneyPrefixText;

    /**
     * ZeroCountDownView from the detail view package.
     */
    @NonNull
    public final com.ralrotix.mall.detail.view.ZeroCountDownView zeroCountDownView;

    @NonNull
    public final android.widget.LinearLayout secondBuyLayout;

    @Bindable
    protected com.ralrotix.mall.detail.ProductDetailViewModel mViewModel;

    /**
     * The views are positional and are stored in exactly the order given. Two arguments of the
     * same type, such as any two TextViews, can be swapped without a compile error, and the fields
     * would then point at the wrong views.
     */
    protected ActivityProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBarLayout, com.ralrotix.mall.widget.BannerLayout bannerLayout, androidx.coordinatorlayout.widget.CoordinatorLayout coordinator, android.widget.TextView buyPriceText, com.ralrotix.base.widge.SdhFontTextView detailAllVipQuanYuan, android.widget.LinearLayout preSaleLayout, android.widget.TextView buyTipText, android.widget.TextView memberRebateText, android.widget.TextView buyText, com.ralrotix.base.widge.SdhFontTextView detailAllVipYuan, com.ralrotix.base.widge.SdhFontTextView saveMoneyText, com.ralrotix.base.widge.ResizaBaseImageView bannerImage, android.widget.LinearLayout buyBottomLayout, android.widget.LinearLayout thirdBuyLayout, android.widget.TextView normalPriceText, android.widget.LinearLayout firstBuyLayout, android.widget.LinearLayout alternateBuyLayout, android.widget.TextView memberPriceText, android.widget.TextView extraCouponTipView, android.widget.LinearLayout extraCouponSmallLt, com.ralrotix.base.widge.SdhFontTextView extraCouponValueText, android.widget.ImageView cartIcon, com.ralrotix.mall.widget.LanternView lanternView, android.widget.RelativeLayout defaultBottomLayout, com.ralrotix.base.widge.NoDataView noDataView, android.widget.LinearLayout priceLayout, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, com.scwang.smart.refresh.footer.ClassicsFooter swipeLoadMoreFooter, com.ralrotix.mall.widget.DetailPageToolBar toolbar, android.widget.TextView zeroRedPacketValueText, android.widget.TextView zeroRedPacketText, android.widget.TextView tvPriceZeroBackYuan, android.widget.TextView zeroBuyText, android.widget.TextView tvPriceZeroYuan, android.widget.TextView saveMoneyLabel, android.widget.LinearLayout fourthBuyLayout, android.widget.LinearLayout shareMoneyLayout, android.widget.LinearLayout rebateTipLayout, android.widget.TextView shareTitleText, android.widget.TextView shareContentText, android.widget.TextView shareButton, android.widget.LinearLayout memberRebateLayout, android.widget.TextView saveMoneyPrefixText, com.ralrotix.mall.detail.view.ZeroCountDownView zeroCountDownView, android.widget.LinearLayout secondBuyLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.bannerLayout = bannerLayout;
        this.coordinator = coordinator;
        this.buyPriceText = buyPriceText;
        this.detailAllVipQuanYuan = detailAllVipQuanYuan;
        this.preSaleLayout = preSaleLayout;
        this.buyTipText = buyTipText;
        this.memberRebateText = memberRebateText;
        this.buyText = buyText;
        this.detailAllVipYuan = detailAllVipYuan;
        this.saveMoneyText = saveMoneyText;
        this.bannerImage = bannerImage;
        this.buyBottomLayout = buyBottomLayout;
        this.thirdBuyLayout = thirdBuyLayout;
        this.normalPriceText = normalPriceText;
        this.firstBuyLayout = firstBuyLayout;
        this.alternateBuyLayout = alternateBuyLayout;
        this.memberPriceText = memberPriceText;
        this.extraCouponTipView = extraCouponTipView;
        this.extraCouponSmallLt = extraCouponSmallLt;
        this.extraCouponValueText = extraCouponValueText;
        this.cartIcon = cartIcon;
        this.lanternView = lanternView;
        this.defaultBottomLayout = defaultBottomLayout;
        this.noDataView = noDataView;
        this.priceLayout = priceLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.swipeLoadMoreFooter = swipeLoadMoreFooter;
        this.toolbar = toolbar;
        this.zeroRedPacketValueText = zeroRedPacketValueText;
        this.zeroRedPacketText = zeroRedPacketText;
        this.tvPriceZeroBackYuan = tvPriceZeroBackYuan;
        this.zeroBuyText = zeroBuyText;
        this.tvPriceZeroYuan = tvPriceZeroYuan;
        this.saveMoneyLabel = saveMoneyLabel;
        this.fourthBuyLayout = fourthBuyLayout;
        this.shareMoneyLayout = shareMoneyLayout;
        this.rebateTipLayout = rebateTipLayout;
        this.shareTitleText = shareTitleText;
        this.shareContentText = shareContentText;
        this.shareButton = shareButton;
        this.memberRebateLayout = memberRebateLayout;
        this.saveMoneyPrefixText = saveMoneyPrefixText;
        this.zeroCountDownView = zeroCountDownView;
        this.secondBuyLayout = secondBuyLayout;
    }

    /**
     * Implemented by a subclass, which decides how the stored value triggers a rebind.
     */
    public abstract void setViewModel(@Nullable com.ralrotix.mall.detail.ProductDetailViewModel value);

    @Nullable
    public com.ralrotix.mall.detail.ProductDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates activity_product_detail under root, attaching only when attachToRoot is true.
     */
    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_product_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must add the root view itself.
     */
    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_product_detail, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must already be inflated from activity_product_detail.
     */
    public static ActivityProductDetailBinding bind(@NonNull View view) {
        return (ActivityProductDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_product_detail);
    }
}
