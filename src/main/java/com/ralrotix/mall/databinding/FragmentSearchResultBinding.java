/*
 * Abstract binding for the fragment_search_result layout. It holds five views: a filter view, two
 * RecyclerViews, a NoDataView and a SmartRefreshLayout. It also has a bindable
 * SearchResultViewModel slot. Instances come from the static inflate or bind methods through
 * ViewDataBinding with the default binding component. setViewModel is implemented by a subclass,
 * and getViewModel returns the stored model, which is null until one is set.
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

public abstract class FragmentSearchResultBinding extends ViewDataBinding {
    @NonNull
    public final com.ralrotix.mall.widget.SchFilterOrderView filterOrderView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView hotWordsView;

    @NonNull
    public final com.ralrotix.base.widge.NoDataView noDataView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * Protected so the subclass setter can assign it. It is the same model type the search
     * activity binding uses.
     */
    @Bindable
    protected com.ralrotix.mall.search.SearchResultViewModel mViewModel;

    /**
     * Stores the five views the subclass resolved. Both RecyclerView parameters share one type, so
     * their order, hotWordsView before recyclerView, is the only thing keeping them apart.
     */
    protected FragmentSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralrotix.mall.widget.SchFilterOrderView filterOrderView, androidx.recyclerview.widget.RecyclerView hotWordsView, com.ralrotix.base.widge.NoDataView noDataView, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterOrderView = filterOrderView;
        this.hotWordsView = hotWordsView;
        this.noDataView = noDataView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable com.ralrotix.mall.search.SearchResultViewModel value);

    @Nullable
    public com.ralrotix.mall.search.SearchResultViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_result, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view tree, which must be the root of a fragment_search_result layout.
     */
    public static FragmentSearchResultBinding bind(@NonNull View view) {
        return (FragmentSearchResultBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_search_result);
    }
}
