/*
 * Adapter row for fragment_selectgrid_layout that holds nested lists of icon items, a column count
 * and a fresh flag.
 */
package com.ralrotix.savemoney.home.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.savemoney.R;

import java.util.List;

public class SelectGridItem implements MultiTypeAsyncAdapter.IItem {

    /**
     * Public flag with no accessor; false by default.
     */
    public boolean isFresh = false;
    /**
     * Defaults to five columns, and SelectBannerItem inherits this default; setSpanCount accepts
     * any int without a bound check.
     */
    public int spanCount = 5;
    public List<List<MultiTypeAsyncAdapter.IItem>> iconLists;

    public List<List<MultiTypeAsyncAdapter.IItem>> getIconLists() {
        return iconLists;
    }

    public void setIconLists(List<List<MultiTypeAsyncAdapter.IItem>> iconLists) {
        this.iconLists = iconLists;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public @Override
    int getType() {
        return R.layout.fragment_selectgrid_layout;
    }

    public @Override
    int getVariableId() {
        return 3;
    }
}
