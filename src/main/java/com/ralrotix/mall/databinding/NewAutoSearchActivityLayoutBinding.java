/*
 * Gives typed access to the new_auto_search_activity_layout screen: twenty-nine final view
 * references, plus the activity stored as the binding variable. The concrete subclass fills every
 * reference once through the constructor, from the views it found while walking the inflated tree.
 * Callers get an instance through inflate or bind using the default component, pass the activity
 * through setActivity, and then work with the views directly through the public fields. Nothing
 * here refreshes views by itself.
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

public abstract class NewAutoSearchActivityLayoutBinding extends ViewDataBinding {
    /**
     * Filled from slot 1 of the impl's bindings array. Each following field takes the next slot in
     * declaration order, up to tvTitle at slot 29.
     */
    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.ImageView ivPresaleShopLogo;

    @NonNull
    public final android.widget.ImageView ivProductImg;

    /**
     * A TextView, as is ivSeekMore below. Only ivClose, ivPresaleShopLogo, ivProductImg and
     * ivShopLogo are ImageViews, so casting any other iv field to ImageView fails.
     */
    @NonNull
    public final android.widget.TextView ivSeeDetail;

    @NonNull
    public final android.widget.TextView ivSeekMore;

    @NonNull
    public final android.widget.ImageView ivShopLogo;

    /**
     * This field and the six ll fields after it are LinearLayouts. rlInfoTop is the only
     * RelativeLayout.
     */
    @NonNull
    public final android.widget.LinearLayout layoutPreciseStyle;

    @NonNull
    public final android.widget.LinearLayout llCoupon;

    @NonNull
    public final android.widget.LinearLayout llCouponLabel;

    @NonNull
    public final android.widget.LinearLayout llNormalPrice;

    @NonNull
    public final android.widget.LinearLayout llPresale;

    @NonNull
    public final android.widget.LinearLayout llRedPacket;

    @NonNull
    public final android.widget.LinearLayout llRedPacketLabel;

    @NonNull
    public final android.widget.RelativeLayout rlInfoTop;

    @NonNull
    public final android.widget.TextView tvCoupon;

    @NonNull
    public final android.widget.TextView tvCouponValue;

    /**
     * tvFinalPrice and tvPrice use the project's own text view classes. Every other tv field is a
     * plain TextView.
     */
    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView tvFinalPrice;

    @NonNull
    public final android.widget.TextView tvKoiFishDesc;

    @NonNull
    public final android.widget.TextView tvPresaleDeposit;

    @NonNull
    public final android.widget.TextView tvPresaleFinalPrice;

    @NonNull
    public final android.widget.TextView tvPresaleInfo;

    /**
     * Typed as DelTextView, so code that needs that class's own methods can use this field without
     * casting.
     */
    @NonNull
    public final com.ralrotix.base.widge.DelTextView tvPrice;

    @NonNull
    public final android.widget.TextView tvRedPacket;

    @NonNull
    public final android.widget.TextView tvRedPacketValue;

    @NonNull
    public final android.widget.TextView tvSales;

    @NonNull
    public final android.widget.TextView tvSeeMoreOne;

    @NonNull
    public final android.widget.TextView tvShopDesc;

    @NonNull
    public final android.widget.TextView tvShopName;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Stored through setActivity, which the impl reaches from the BR.model variable id.
     */
    @Bindable
    protected com.ralrotix.mall.search.dialog.NewAutoSearchDialogActivity mActivity;

    /**
     * Arguments are assigned to fields in parameter order. The impl's casts from bindings[1] to
     * bindings[29] must follow this order exactly, or a slot holding a different view class throws
     * ClassCastException.
     */
    protected NewAutoSearchActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.ImageView ivPresaleShopLogo, android.widget.ImageView ivProductImg, android.widget.TextView ivSeeDetail, android.widget.TextView ivSeekMore, android.widget.ImageView ivShopLogo, android.widget.LinearLayout layoutPreciseStyle, android.widget.LinearLayout llCoupon, android.widget.LinearLayout llCouponLabel, android.widget.LinearLayout llNormalPrice, android.widget.LinearLayout llPresale, android.widget.LinearLayout llRedPacket, android.widget.LinearLayout llRedPacketLabel, android.widget.RelativeLayout rlInfoTop, android.widget.TextView tvCoupon, android.widget.TextView tvCouponValue, com.ralrotix.base.widge.SdhFontTextView tvFinalPrice, android.widget.TextView tvKoiFishDesc, android.widget.TextView tvPresaleDeposit, android.widget.TextView tvPresaleFinalPrice, android.widget.TextView tvPresaleInfo, com.ralrotix.base.widge.DelTextView tvPrice, android.widget.TextView tvRedPacket, android.widget.TextView tvRedPacketValue, android.widget.TextView tvSales, android.widget.TextView tvSeeMoreOne, android.widget.TextView tvShopDesc, android.widget.TextView tvShopName, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivPresaleShopLogo = ivPresaleShopLogo;
        this.ivProductImg = ivProductImg;
        this.ivSeeDetail = ivSeeDetail;
        this.ivSeekMore = ivSeekMore;
        this.ivShopLogo = ivShopLogo;
        this.layoutPreciseStyle = layoutPreciseStyle;
        this.llCoupon = llCoupon;
        this.llCouponLabel = llCouponLabel;
        this.llNormalPrice = llNormalPrice;
        this.llPresale = llPresale;
        this.llRedPacket = llRedPacket;
        this.llRedPacketLabel = llRedPacketLabel;
        this.rlInfoTop = rlInfoTop;
        this.tvCoupon = tvCoupon;
        this.tvCouponValue = tvCouponValue;
        this.tvFinalPrice = tvFinalPrice;
        this.tvKoiFishDesc = tvKoiFishDesc;
        this.tvPresaleDeposit = tvPresaleDeposit;
        this.tvPresaleFinalPrice = tvPresaleFinalPrice;
        this.tvPresaleInfo = tvPresaleInfo;
        this.tvPrice = tvPrice;
        this.tvRedPacket = tvRedPacket;
        this.tvRedPacketValue = tvRedPacketValue;
        this.tvSales = tvSales;
        this.tvSeeMoreOne = tvSeeMoreOne;
        this.tvShopDesc = tvShopDesc;
        this.tvShopName = tvShopName;
        this.tvTitle = tvTitle;
    }

    /**
     * The impl stores the value without scheduling a rebind.
     */
    public abstract void setActivity(@Nullable com.ralrotix.mall.search.dialog.NewAutoSearchDialogActivity value);

    @Nullable
    public com.ralrotix.mall.search.dialog.NewAutoSearchDialogActivity getActivity() {
        // Null until setActivity has been called.
        return mActivity;
    }

    @NonNull
    public static NewAutoSearchActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root only lends layout parameters unless attachToRoot is true, in which case the screen
        // is added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.new_auto_search_activity_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewAutoSearchActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root element's layout_ attributes are not applied
        // against any container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.new_auto_search_activity_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static NewAutoSearchActivityLayoutBinding bind(@NonNull View view) {
        // Wraps an already inflated view of this layout instead of inflating a new screen.
        return (NewAutoSearchActivityLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.new_auto_search_activity_layout);
    }
}
