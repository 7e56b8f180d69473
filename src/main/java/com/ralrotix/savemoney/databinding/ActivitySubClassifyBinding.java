/*
 * Holds the sub-classify screen's views as public final fields set once by the constructor: a
 * title bar, a tab strip with an arrow image, a pager and an empty-state view, plus a FrameLayout,
 * a mask view, a LinearLayout panel, a header, a close image and a RecyclerView. The view model is
 * passed in through the abstract setViewModel.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySubClassifyBinding extends ViewDataBinding {
    @NonNull
    public final com.ralrotix.base.widge.CommonWebToolbar titleBar;
    @NonNull
    public final com.ralrotix.base.widge.tablayout.TabLayout tabLayout;
    @NonNull
    public final android.widget.ImageView categoryArrow;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @NonNull
    public final com.ralrotix.base.widge.NoDataView noDataView;
    @NonNull
    public final android.widget.FrameLayout categoryPopup;
    @NonNull
    public final android.view.View maskView;
    @NonNull
    public final android.widget.LinearLayout categoryPanel;
    @NonNull
    public final android.view.View categoryHeader;
    @NonNull
    public final android.widget.ImageView categoryClose;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView categoryRecyclerView;
    /**
     * Protected and without a getter, so outside code can give the binding a view model only
     * through setViewModel and cannot read it back from here.
     */
    protected com.ralrotix.savemoney.home.subclassification.SubClassifyViewModel viewModel;

    /**
     * The three underscore-prefixed arguments go to ViewDataBinding; each of the eleven views that
     * follow is stored in the field of the same name, so callers must pass them in the declared
     * order.
     */
    protected ActivitySubClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralrotix.base.widge.CommonWebToolbar titleBar, com.ralrotix.base.widge.tablayout.TabLayout tabLayout, android.widget.ImageView categoryArrow, androidx.viewpager.widget.ViewPager viewPager, com.ralrotix.base.widge.NoDataView noDataView, android.widget.FrameLayout categoryPopup, android.view.View maskView, android.widget.LinearLayout categoryPanel, android.view.View categoryHeader, android.widget.ImageView categoryClose, androidx.recyclerview.widget.RecyclerView categoryRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tabLayout = tabLayout;
        this.categoryArrow = categoryArrow;
        this.viewPager = viewPager;
        this.noDataView = noDataView;
        this.categoryPopup = categoryPopup;
        this.maskView = maskView;
        this.categoryPanel = categoryPanel;
        this.categoryHeader = categoryHeader;
        this.categoryClose = categoryClose;
        this.categoryRecyclerView = categoryRecyclerView;
    }

    public abstract void setViewModel(@Nullable com.ralrotix.savemoney.home.subclassification.SubClassifyViewModel viewModel);
}
