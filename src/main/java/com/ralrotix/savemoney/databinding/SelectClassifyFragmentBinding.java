/*
 * Declares the views of the category selection page: the empty-state view, the root frame, the
 * refresh layout with its load-more footer, and the list. It also holds the selection view model,
 * which is set through a subclass's setViewModel.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SelectClassifyFragmentBinding extends ViewDataBinding {
    @NonNull
    public final com.ralrotix.base.widge.NoDataView noDataView;
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final com.scwang.smart.refresh.footer.ClassicsFooter loadMoreFooter;
    @NonNull
    public final com.ralrotix.web.view.SdhRecyclerView recyclerView;
    /**
     * No getter exists; only the subclass's setViewModel writes this field.
     */
    protected com.ralrotix.savemoney.home.classification.SelectClassifyViewModel mViewModel;

    /**
     * Views must be passed in this order. The constructor stores each one as given and holds no
     * view model until setViewModel runs.
     */
    protected SelectClassifyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralrotix.base.widge.NoDataView noDataView, android.widget.FrameLayout rootLayout, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, com.scwang.smart.refresh.footer.ClassicsFooter loadMoreFooter, com.ralrotix.web.view.SdhRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noDataView = noDataView;
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        this.loadMoreFooter = loadMoreFooter;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable com.ralrotix.savemoney.home.classification.SelectClassifyViewModel mViewModel);
}
