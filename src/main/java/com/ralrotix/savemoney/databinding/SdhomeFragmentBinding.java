/*
 * Holds the views of the home page. These are the activation guide, the app bar with its theme
 * image and animation, and the search and tab bar. They also cover the category panel with its
 * list, mask and empty view, the floating and floor images, and the back-to-top button. The rest
 * are the refresh layout with its two-level header and load-more footer, and the view pager. The
 * included white top bar arrives as its own SdhWhiteTopLayoutBinding. Four views are reachable
 * under two field names each, and setViewModel is left to a subclass, which keeps the home view
 * model in mViewModel.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SdhomeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View activateGuideRoot;
    /**
     * Same object as activateGuideRoot; it has no constructor parameter of its own.
     */
    @NonNull
    public final android.view.View activateGuideLayout;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final com.ralrotix.base.widge.refresh.ClassicsHeader refreshHeader;
    @NonNull
    public final com.ralrotix.base.widge.ResizaBaseLottieView themeAnimView;
    @NonNull
    public final android.view.View headerBackground;
    @NonNull
    public final android.widget.RelativeLayout topBackground;
    @NonNull
    public final com.ralrotix.base.widge.ResizaBaseImageView themeImage;
    @NonNull
    public final android.widget.FrameLayout themeLayout;
    @NonNull
    public final android.widget.RelativeLayout homeSearchTabRt;
    @NonNull
    public final android.widget.RelativeLayout searchLayout;
    @NonNull
    public final android.widget.ImageView menuImage;
    /**
     * Same ImageView as menuImage, so a listener or visibility change set through either name
     * affects one widget.
     */
    @NonNull
    public final android.widget.ImageView categoryEntry;
    @NonNull
    public final android.widget.ImageView classifyClose;
    @NonNull
    public final android.widget.ImageView ivSearch;
    @NonNull
    public final android.widget.RelativeLayout classifyContainer;
    @NonNull
    public final com.ralrotix.base.widge.NoDataView noDataView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView classifyRecycler;
    @NonNull
    public final android.widget.RelativeLayout classifyPanel;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout contentLayout;
    @NonNull
    public final android.widget.ImageView backTop;
    @NonNull
    public final android.widget.LinearLayout floatLayout;
    @NonNull
    public final android.widget.ImageView floatImage;
    @NonNull
    public final android.widget.ImageView cartImage;
    /**
     * Binding of the included top bar. Its own marqueeView, tabLayout and searchText fields are
     * set by that binding, not by this constructor, which takes separate marqueeView, tabLayout
     * and searchText parameters.
     */
    @NonNull
    public final SdhWhiteTopLayoutBinding sdhWhiteTopLayout;
    /**
     * Second name for sdhWhiteTopLayout, pointing at the same binding object.
     */
    @NonNull
    public final SdhWhiteTopLayoutBinding topBarLayout;
    @NonNull
    public final com.ralrotix.savemoney.home.view.TbMarqueeView marqueeView;
    @NonNull
    public final android.widget.FrameLayout floorLayout;
    @NonNull
    public final com.ralrotix.base.widge.AlignBottomImageView floorImage;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView floorAnimView;
    @NonNull
    public final com.ralrotix.web.view.CustomSmartRefreshLayout refreshLayout;
    /**
     * Same CustomSmartRefreshLayout as refreshLayout, so refresh state changed through either name
     * is shared.
     */
    @NonNull
    public final com.ralrotix.web.view.CustomSmartRefreshLayout homeRefreshLayout;
    @NonNull
    public final com.scwang.smart.refresh.footer.ClassicsFooter loadMoreFooter;
    @NonNull
    public final com.ralrotix.base.widge.tablayout.TabLayout tabLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar collapsingLayout;
    @NonNull
    public final android.widget.TextView topTipView;
    @NonNull
    public final android.widget.TextView searchText;
    @NonNull
    public final com.scwang.smart.refresh.header.TwoLevelHeader twoLevelHeader;
    @NonNull
    public final android.view.View classifyMask;
    @NonNull
    public final com.ralrotix.base.widge.SdhViewPager viewPager;
    /**
     * Set only through the subclass's setViewModel; this class offers no getter.
     */
    protected com.ralrotix.savemoney.home.SDHHomeViewModel mViewModel;

    /**
     * Views arrive in this order and are stored one to one, except four that also fill an alias
     * field: activateGuideRoot, menuImage, sdhWhiteTopLayout and refreshLayout. Many neighbours
     * share a type (RelativeLayout, ImageView, View, FrameLayout), so a subclass that passes them
     * out of order still compiles but binds the wrong widget.
     */
    protected SdhomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View activateGuideRoot, com.google.android.material.appbar.AppBarLayout appBarLayout, com.ralrotix.base.widge.refresh.ClassicsHeader refreshHeader, com.ralrotix.base.widge.ResizaBaseLottieView themeAnimView, android.view.View headerBackground, android.widget.RelativeLayout topBackground, com.ralrotix.base.widge.ResizaBaseImageView themeImage, android.widget.FrameLayout themeLayout, android.widget.RelativeLayout homeSearchTabRt, android.widget.RelativeLayout searchLayout, android.widget.ImageView menuImage, android.widget.ImageView classifyClose, android.widget.ImageView ivSearch, android.widget.RelativeLayout classifyContainer, com.ralrotix.base.widge.NoDataView noDataView, androidx.recyclerview.widget.RecyclerView classifyRecycler, android.widget.RelativeLayout classifyPanel, androidx.coordinatorlayout.widget.CoordinatorLayout contentLayout, android.widget.ImageView backTop, android.widget.LinearLayout floatLayout, android.widget.ImageView floatImage, android.widget.ImageView cartImage, SdhWhiteTopLayoutBinding sdhWhiteTopLayout, com.ralrotix.savemoney.home.view.TbMarqueeView marqueeView, android.widget.FrameLayout floorLayout, com.ralrotix.base.widge.AlignBottomImageView floorImage, com.airbnb.lottie.LottieAnimationView floorAnimView, com.ralrotix.web.view.CustomSmartRefreshLayout refreshLayout, com.scwang.smart.refresh.footer.ClassicsFooter loadMoreFooter, com.ralrotix.base.widge.tablayout.TabLayout tabLayout, androidx.appcompat.widget.Toolbar collapsingLayout, android.widget.TextView topTipView, android.widget.TextView searchText, com.scwang.smart.refresh.header.TwoLevelHeader twoLevelHeader, android.view.View classifyMask, com.ralrotix.base.widge.SdhViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activateGuideRoot = activateGuideRoot;
        this.activateGuideLayout = activateGuideRoot;
        this.appBarLayout = appBarLayout;
        this.refreshHeader = refreshHeader;
        this.themeAnimView = themeAnimView;
        this.headerBackground = headerBackground;
        this.topBackground = topBackground;
        this.themeImage = themeImage;
        this.themeLayout = themeLayout;
        this.homeSearchTabRt = homeSearchTabRt;
        this.searchLayout = searchLayout;
        this.menuImage = menuImage;
        this.categoryEntry = menuImage;
        this.classifyClose = classifyClose;
        this.ivSearch = ivSearch;
        this.classifyContainer = classifyContainer;
        this.noDataView = noDataView;
        this.classifyRecycler = classifyRecycler;
        this.classifyPanel = classifyPanel;
        this.contentLayout = contentLayout;
        this.backTop = backTop;
        this.floatLayout = floatLayout;
        this.floatImage = floatImage;
        this.cartImage = cartImage;
        this.sdhWhiteTopLayout = sdhWhiteTopLayout;
        this.topBarLayout = sdhWhiteTopLayout;
        this.marqueeView = marqueeView;
        this.floorLayout = floorLayout;
        this.floorImage = floorImage;
        this.floorAnimView = floorAnimView;
        this.refreshLayout = refreshLayout;
        this.homeRefreshLayout = refreshLayout;
        this.loadMoreFooter = loadMoreFooter;
        this.tabLayout = tabLayout;
        this.collapsingLayout = collapsingLayout;
        this.topTipView = topTipView;
        this.searchText = searchText;
        this.twoLevelHeader = twoLevelHeader;
        this.classifyMask = classifyMask;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable com.ralrotix.savemoney.home.SDHHomeViewModel mViewModel);
}
