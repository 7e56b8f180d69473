/*
 * Binding for the activity_recommend_auto_search layout. Its variable is the
 * RecommendAutoSearchActivity itself rather than a view model, so the layout can reach the
 * activity's members. Public final fields hold the layout's views. These include two parallel sets
 * of picture, title and price views, one named recommendAuto/recomAuto and one named recomAutoMin.
 * Static methods inflate the layout or bind an existing view, and a subclass supplies setActivity.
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

public abstract class ActivityRecommendAutoSearchBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.ImageView ivImg;

    @NonNull
    public final android.widget.ImageView ivSearchMark;

    @NonNull
    public final android.widget.LinearLayout llRedPacket;

    @NonNull
    public final android.widget.LinearLayout ltRecomTitle;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout recomAutoCt;

    @NonNull
    public final android.widget.TextView recomAutoGoto;

    /**
     * This ConstraintLayout holds the recomAutoMin picture, title and price views that follow it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout recomAutoMinCt;

    /**
     * SelectableRoundedImageView, from the joooonho library; recommendAutoPic below uses the same
     * type.
     */
    @NonNull
    public final com.joooonho.SelectableRoundedImageView recomAutoMinPic;

    @NonNull
    public final android.widget.TextView recomAutoMinTitle;

    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView recomAutoMinYuan;

    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView recomAutoYuan;

    @NonNull
    public final com.joooonho.SelectableRoundedImageView recommendAutoPic;

    @NonNull
    public final android.widget.TextView recommendAutoTitle;

    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView recommendAutoYuan;

    @NonNull
    public final android.widget.LinearLayout rlCoupon;

    @NonNull
    public final android.widget.RelativeLayout rlInfo;

    @NonNull
    public final androidx.cardview.widget.CardView rlInfoTop;

    @NonNull
    public final android.widget.RelativeLayout rlQuan;

    @NonNull
    public final android.widget.TextView textView2;

    /**
     * DelTextView from the base widget package, unlike the other price fields, which are
     * SdhFontTextView.
     */
    @NonNull
    public final com.ralrotix.base.widge.DelTextView tvBeforePrice;

    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView tvMinPrice;

    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView tvPrice;

    @NonNull
    public final android.widget.TextView tvProductTitle;

    @NonNull
    public final com.ralrotix.base.widge.SdhFontTextView tvRecommendPrice;

    @NonNull
    public final android.widget.TextView tvRedValueText;

    @NonNull
    public final android.widget.TextView tvSales;

    @NonNull
    public final android.widget.TextView tvShopName;

    @NonNull
    public final android.widget.TextView tvTicket;

    /**
     * A plain View, not a TextView or layout.
     */
    @NonNull
    public final android.view.View viewDivider;

    /**
     * Holds the activity instance; null until setActivity is called.
     */
    @Bindable
    protected com.ralrotix.mall.search.dialog.RecommendAutoSearchActivity mActivity;

    /**
     * The views are stored in exactly the order passed, and many share a type. Swapping two
     * same-typed arguments compiles, but it wires the wrong view to a field.
     */
    protected ActivityRecommendAutoSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.ImageView ivImg, android.widget.ImageView ivSearchMark, android.widget.LinearLayout llRedPacket, android.widget.LinearLayout ltRecomTitle, androidx.constraintlayout.widget.ConstraintLayout recomAutoCt, android.widget.TextView recomAutoGoto, androidx.constraintlayout.widget.ConstraintLayout recomAutoMinCt, com.joooonho.SelectableRoundedImageView recomAutoMinPic, android.widget.TextView recomAutoMinTitle, com.ralrotix.base.widge.SdhFontTextView recomAutoMinYuan, com.ralrotix.base.widge.SdhFontTextView recomAutoYuan, com.joooonho.SelectableRoundedImageView recommendAutoPic, android.widget.TextView recommendAutoTitle, com.ralrotix.base.widge.SdhFontTextView recommendAutoYuan, android.widget.LinearLayout rlCoupon, android.widget.RelativeLayout rlInfo, androidx.cardview.widget.CardView rlInfoTop, android.widget.RelativeLayout rlQuan, android.widget.TextView textView2, com.ralrotix.base.widge.DelTextView tvBeforePrice, com.ralrotix.base.widge.SdhFontTextView tvMinPrice, com.ralrotix.base.widge.SdhFontTextView tvPrice, android.widget.TextView tvProductTitle, com.ralrotix.base.widge.SdhFontTextView tvRecommendPrice, android.widget.TextView tvRedValueText, android.widget.TextView tvSales, android.widget.TextView tvShopName, android.widget.TextView tvTicket, android.view.View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivImg = ivImg;
        this.ivSearchMark = ivSearchMark;
        this.llRedPacket = llRedPacket;
        this.ltRecomTitle = ltRecomTitle;
        this.recomAutoCt = recomAutoCt;
        this.recomAutoGoto = recomAutoGoto;
        this.recomAutoMinCt = recomAutoMinCt;
        this.recomAutoMinPic = recomAutoMinPic;
        this.recomAutoMinTitle = recomAutoMinTitle;
        this.recomAutoMinYuan = recomAutoMinYuan;
        this.recomAutoYuan = recomAutoYuan;
        this.recommendAutoPic = recommendAutoPic;
        this.recommendAutoTitle = recommendAutoTitle;
        this.recommendAutoYuan = recommendAutoYuan;
        this.rlCoupon = rlCoupon;
        this.rlInfo = rlInfo;
        this.rlInfoTop = rlInfoTop;
        this.rlQuan = rlQuan;
        this.textView2 = textView2;
        this.tvBeforePrice = tvBeforePrice;
        this.tvMinPrice = tvMinPrice;
        this.tvPrice = tvPrice;
        this.tvProductTitle = tvProductTitle;
        this.tvRecommendPrice = tvRecommendPrice;
        this.tvRedValueText = tvRedValueText;
        this.tvSales = tvSales;
        this.tvShopName = tvShopName;
        this.tvTicket = tvTicket;
        this.viewDivider = viewDivider;
    }

    /**
     * Implemented by a subclass, which controls whether setting the activity triggers a rebind.
     */
    public abstract void setActivity(@Nullable com.ralrotix.mall.search.dialog.RecommendAutoSearchActivity value);

    @Nullable
    public com.ralrotix.mall.search.dialog.RecommendAutoSearchActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityRecommendAutoSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Attaches the inflated layout to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_recommend_auto_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecommendAutoSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must add the root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_recommend_auto_search, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRecommendAutoSearchBinding bind(@NonNull View view) {
        // The view must already be inflated from activity_recommend_auto_search.
        return (ActivityRecommendAutoSearchBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_recommend_auto_search);
    }
}
