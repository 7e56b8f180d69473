/*
 * Grid-row variant that keeps SelectGridItem's span count, icon lists and fresh flag, but renders
 * with fragment_selectbanner_layout and adds its own list of nested items.
 */
package com.ralrotix.savemoney.home.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.savemoney.R;

import java.util.List;

public class SelectBannerItem extends SelectGridItem {

    public @Override
    int getType() {
        return R.layout.fragment_selectbanner_layout;
    }

    public List<MultiTypeAsyncAdapter.IItem> mLists;

    public @Override
    int getVariableId() {
        return 3;
    }

    /**
     * The getter and setter carry different names, but both work on mLists.
     */
    public List<MultiTypeAsyncAdapter.IItem> getLists() {
        return mLists;
    }

    public void setInnerLists(List<MultiTypeAsyncAdapter.IItem> innerLists) {
        this.mLists = innerLists;
    }
}
