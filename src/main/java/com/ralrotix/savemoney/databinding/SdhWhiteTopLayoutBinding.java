/*
 * Holds the views of the white top bar: the search area, the category button, the search icon, the
 * marquee, the tab layout and the search text, along with the home view model. Three views are
 * stored under two field names each, so code written against either name reaches the same widget.
 * setViewModel is left to a subclass.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SdhWhiteTopLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout homeSearchTabRt;
    @NonNull
    public final android.widget.RelativeLayout whiteHomeSearchTopRt;
    @NonNull
    public final android.widget.RelativeLayout searchLayout;
    @NonNull
    public final android.widget.ImageView rightCategoryView;
    @NonNull
    public final android.widget.ImageView menuImage;
    @NonNull
    public final android.widget.ImageView whiteIvSearch;
    @NonNull
    public final com.ralrotix.savemoney.home.view.TbMarqueeView marqueeView;
    @NonNull
    public final com.ralrotix.base.widge.tablayout.TabLayout tabLayout;
    @NonNull
    public final android.widget.RelativeLayout whiteTopRoot;
    @NonNull
    public final android.widget.RelativeLayout barBackground;
    @NonNull
    public final android.widget.TextView searchText;
    /**
     * Written by the subclass's setViewModel; this class has no getter for it.
     */
    protected com.ralrotix.savemoney.home.SDHHomeViewModel mViewModel;

    /**
     * Only eight views come in. searchLayout, menuImage and barBackground get no parameter of
     * their own and reuse whiteHomeSearchTopRt, rightCategoryView and whiteTopRoot. A subclass
     * must keep the parameter order, because the RelativeLayout and ImageView arguments could be
     * swapped without a compile error.
     */
    protected SdhWhiteTopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout homeSearchTabRt, android.widget.RelativeLayout whiteHomeSearchTopRt, android.widget.ImageView rightCategoryView, android.widget.ImageView whiteIvSearch, com.ralrotix.savemoney.home.view.TbMarqueeView marqueeView, com.ralrotix.base.widge.tablayout.TabLayout tabLayout, android.widget.RelativeLayout whiteTopRoot, android.widget.TextView searchText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeSearchTabRt = homeSearchTabRt;
        this.whiteHomeSearchTopRt = whiteHomeSearchTopRt;
        this.searchLayout = whiteHomeSearchTopRt;
        this.rightCategoryView = rightCategoryView;
        this.menuImage = rightCategoryView;
        this.whiteIvSearch = whiteIvSearch;
        this.marqueeView = marqueeView;
        this.tabLayout = tabLayout;
        this.whiteTopRoot = whiteTopRoot;
        this.barBackground = whiteTopRoot;
        this.searchText = searchText;
    }

    public abstract void setViewModel(@Nullable com.ralrotix.savemoney.home.SDHHomeViewModel mViewModel);
}
