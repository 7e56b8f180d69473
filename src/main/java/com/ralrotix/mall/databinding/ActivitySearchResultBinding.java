/*
 * Abstract binding for the activity_search_result layout. It holds a final reference to each of
 * nine views in that layout, plus one bindable slot for a SearchResultViewModel. The static
 * inflate and bind methods create an instance through ViewDataBinding with the default binding
 * component. A caller gets a binding from one of them, then hands it a model through setViewModel,
 * which only a subclass implements. getViewModel returns whatever was stored last, and null before
 * any model is set.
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

public abstract class ActivitySearchResultBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backIcon;

    @NonNull
    public final android.widget.ImageView clearIcon;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView keywordList;

    @NonNull
    public final com.ralrotix.base.widge.NoDataView noDataView;

    @NonNull
    public final android.widget.LinearLayout resultLayout;

    @NonNull
    public final android.widget.TextView searchButton;

    @NonNull
    public final android.widget.EditText searchEdit;

    @NonNull
    public final com.ralrotix.mall.widget.SearchTabLayout tabLayout;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * Protected so the concrete subclass can write it in setViewModel and read it inside its click
     * listeners. It stays null until a model is set.
     */
    @Bindable
    protected com.ralrotix.mall.search.SearchResultViewModel mViewModel;

    /**
     * The subclass finds each view in the inflated tree and passes it here, and this constructor
     * only stores it. _localFieldCount goes to ViewDataBinding as the number of observable fields
     * the binding tracks.
     */
    protected ActivitySearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backIcon, android.widget.ImageView clearIcon, androidx.recyclerview.widget.RecyclerView keywordList, com.ralrotix.base.widge.NoDataView noDataView, android.widget.LinearLayout resultLayout, android.widget.TextView searchButton, android.widget.EditText searchEdit, com.ralrotix.mall.widget.SearchTabLayout tabLayout, androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.clearIcon = clearIcon;
        this.keywordList = keywordList;
        this.noDataView = noDataView;
        this.resultLayout = resultLayout;
        this.searchButton = searchButton;
        this.searchEdit = searchEdit;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable com.ralrotix.mall.search.SearchResultViewModel value);

    @Nullable
    public com.ralrotix.mall.search.SearchResultViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout parameters from a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_result, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that is already inflated instead of inflating a new one. The view must be the
     * root of an activity_search_result layout for the cast to hold.
     */
    public static ActivitySearchResultBinding bind(@NonNull View view) {
        return (ActivitySearchResultBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_search_result);
    }
}
