/*
 * Holds typed references to the main layout's views, each fixed at construction, plus the
 * MainViewHolder variable the layout binds; the concrete subclass stores a new holder and
 * schedules a rebind in setViewModel.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_main.xml: the main screen's pager, bottom tabs, float view and the splash cover. */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View floatView;
    @NonNull
    public final android.view.View splashLayout;
    @NonNull
    public final android.view.View tabDivider;
    @NonNull
    public final com.ralrotix.savemoney.widget.MainTabView tabView;
    @NonNull
    public final android.widget.ImageView themeBackground;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * Protected so the subclass can assign it; it stays null until setViewModel is first called.
     */
    @Bindable
    protected com.ralrotix.savemoney.main.viewholder.MainViewHolder mViewModel;

    /**
     * The view arguments must come in the order the subclass reads them from its bindings array,
     * since each is stored in the field of the same name.
     */
    protected ActivityMainBinding(Object bindingComponent, View root, int localFieldCount, android.view.View floatView, android.view.View splashLayout, android.view.View tabDivider, com.ralrotix.savemoney.widget.MainTabView tabView, android.widget.ImageView themeBackground, androidx.viewpager.widget.ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.floatView = floatView;
        this.splashLayout = splashLayout;
        this.tabDivider = tabDivider;
        this.tabView = tabView;
        this.themeBackground = themeBackground;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable com.ralrotix.savemoney.main.viewholder.MainViewHolder viewModel);

    @Nullable
    public com.ralrotix.savemoney.main.viewholder.MainViewHolder getViewModel() {
        return mViewModel;
    }
}
