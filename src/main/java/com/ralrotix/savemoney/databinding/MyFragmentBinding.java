/*
 * Holds the views of the personal page: the header, the member area, the refresh layout, the list
 * and the empty-state view. It also holds the binding of the included member layout and the
 * MyViewModel set on the page. The constructor receives most views from a subclass, gives three of
 * them a second field name, and finds the member include itself in the root. setViewModel is left
 * to the subclass, and getViewModel returns what it stored.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrotix.base.widge.NoDataView;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.my.MyViewModel;
import com.ralrotix.savemoney.my.view.FreshCardHeader;
import com.ralrotix.savemoney.widget.AvatarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of my_fragment.xml. Three views carry two names, the binding's and the page's:
 * memberView's button mineSignView = tvMemberAction, the login prompt bindTipView = loginView,
 * and tvBindTip = bindPhoneView.
 */
public abstract class MyFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AvatarView ivHead;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final TextView tvMemberAction;
    @NonNull
    public final TextView mineSignView;
    @NonNull
    public final ImageView memberHint;
    @NonNull
    public final FreshCardHeader mineCardView;
    @NonNull
    public final View contentMarginView;
    @NonNull
    public final ImageView ivSign;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NoDataView noDataView;
    @NonNull
    public final LinearLayout openNianshengLt;
    @NonNull
    public final RelativeLayout memberView;
    @NonNull
    public final AppBarLayout rlRedPacket;
    @NonNull
    public final LinearLayout sdhMemberTopLt;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final View tvBindTip;
    @NonNull
    public final View bindPhoneView;
    @NonNull
    public final TextView loginView;
    @NonNull
    public final TextView bindTipView;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final LinearLayout tvNameLt;
    @NonNull
    public final TextView tvSaveAmount;
    @NonNull
    public final MineMemberLayoutBinding memberInclude;

    /**
     * Stored by the subclass's setViewModel and returned as is by getViewModel; it is null until a
     * model is set.
     */
    @Bindable
    protected MyViewModel mViewModel;

    /**
     * The subclass must pass views in exactly this order. Several neighbours share a type
     * (TextView, LinearLayout, ImageView), so a swap compiles but binds the wrong widget.
     */
    protected MyFragmentBinding(Object bindingComponent, View root, int localFieldCount, AvatarView ivHead,
                                CoordinatorLayout coordinator, TextView tvMemberAction, ImageView memberHint,
                                FreshCardHeader mineCardView, View contentMarginView, ImageView ivSign,
                                RecyclerView recyclerView, NoDataView noDataView, LinearLayout openNianshengLt,
                                RelativeLayout memberView, AppBarLayout rlRedPacket, LinearLayout sdhMemberTopLt,
                                SmartRefreshLayout refreshLayout, View tvBindTip, TextView loginView, TextView tvName,
                                LinearLayout tvNameLt, TextView tvSaveAmount) {
        super(bindingComponent, root, localFieldCount);
        this.ivHead = ivHead;
        this.coordinator = coordinator;
        // The chained assignment stores one view under both names, so text or visibility changed
        // through either field affects the same widget.
        this.tvMemberAction = this.mineSignView = tvMemberAction;
        this.memberHint = memberHint;
        this.mineCardView = mineCardView;
        this.contentMarginView = contentMarginView;
        this.ivSign = ivSign;
        this.recyclerView = recyclerView;
        this.noDataView = noDataView;
        this.openNianshengLt = openNianshengLt;
        this.memberView = memberView;
        this.rlRedPacket = rlRedPacket;
        this.sdhMemberTopLt = sdhMemberTopLt;
        this.refreshLayout = refreshLayout;
        this.tvBindTip = this.bindPhoneView = tvBindTip;
        this.loginView = this.bindTipView = loginView;
        this.tvName = tvName;
        this.tvNameLt = tvNameLt;
        this.tvSaveAmount = tvSaveAmount;
        // Unlike the other views, this one is not passed in. It is looked up by id in the root
        // during construction, so the include with that id must already be inflated under the root
        // when the constructor runs.
        this.memberInclude = MineMemberLayoutBinding.bind(root.findViewById(R.id.member_include));
    }

    public abstract void setViewModel(@Nullable MyViewModel viewModel);

    @Nullable
    public MyViewModel getViewModel() {
        return mViewModel;
    }
}
