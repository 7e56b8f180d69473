/*
 * Collects the classification fragment's views as final fields set once in the constructor: the
 * no-data view, the content layout, the sticky FilterOrderView, the SmartRefreshLayout with its
 * ClassicsFooter, and the RecyclerView. It also holds a ClassifyViewModel slot that a subclass
 * fills through setViewModel.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ClassifyFragmentBinding extends ViewDataBinding {
    @NonNull
    public final com.ralrotix.base.widge.NoDataView noDataView;
    @NonNull
    public final android.widget.RelativeLayout contentLayout;
    @NonNull
    public final com.ralrotix.base.widge.FilterOrderView stickyOrderView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final com.scwang.smart.refresh.footer.ClassicsFooter loadMoreFooter;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Protected with no getter in this class, so only subclass code reads it; it starts as null
     * until setViewModel stores a model.
     */
    protected com.ralrotix.savemoney.home.classification.ClassifyViewModel viewModel;

    /**
     * The views arrive positionally from the subclass, so the argument order must match these
     * parameters. _localFieldCount goes to ViewDataBinding unchanged and sets how many observable
     * fields the subclass may watch.
     */
    protected ClassifyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralrotix.base.widge.NoDataView noDataView, android.widget.RelativeLayout contentLayout, com.ralrotix.base.widge.FilterOrderView stickyOrderView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, com.scwang.smart.refresh.footer.ClassicsFooter loadMoreFooter, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noDataView = noDataView;
        this.contentLayout = contentLayout;
        this.stickyOrderView = stickyOrderView;
        this.refreshLayout = refreshLayout;
        this.loadMoreFooter = loadMoreFooter;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable com.ralrotix.savemoney.home.classification.ClassifyViewModel viewModel);
}
