/*
 * Declares the binding for the sub-category fragment layout. It holds six views, given by the
 * subclass constructor and kept in final public fields, plus a view model slot that the subclass
 * fills through setViewModel. Callers reach the refresh layout, list, footer, empty view and the
 * two sort bars through these fields instead of looking the views up.
 */
package com.ralrotix.savemoney.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SubClassifyFragmentBinding extends ViewDataBinding {
    @NonNull
    public final com.ralrotix.base.widge.NoDataView noDataView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final com.scwang.smart.refresh.footer.ClassicsFooter loadMoreFooter;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.ralrotix.base.widge.FilterOrderView stickyOrderView;
    @NonNull
    public final com.ralrotix.base.widge.FilterOrderView topOrderView;
    /**
     * Null until setViewModel runs. The implementation writes it there, marks the binding dirty
     * and requests a rebind.
     */
    protected com.ralrotix.savemoney.home.subclassification.SubClassifyFragmentViewModel viewModel;

    /**
     * Passes the local field count straight to ViewDataBinding and stores each view argument as
     * given, without checking it.
     */
    protected SubClassifyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralrotix.base.widge.NoDataView noDataView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, com.scwang.smart.refresh.footer.ClassicsFooter loadMoreFooter, androidx.recyclerview.widget.RecyclerView recyclerView, com.ralrotix.base.widge.FilterOrderView stickyOrderView, com.ralrotix.base.widge.FilterOrderView topOrderView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noDataView = noDataView;
        this.refreshLayout = refreshLayout;
        this.loadMoreFooter = loadMoreFooter;
        this.recyclerView = recyclerView;
        this.stickyOrderView = stickyOrderView;
        this.topOrderView = topOrderView;
    }

    public abstract void setViewModel(@Nullable com.ralrotix.savemoney.home.subclassification.SubClassifyFragmentViewModel viewModel);
}
