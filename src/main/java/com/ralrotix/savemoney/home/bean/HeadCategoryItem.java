/*
 * Adapter row for head_category_item_layout that wraps a nested list of items and an integer
 * render type.
 */
package com.ralrotix.savemoney.home.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.savemoney.R;

import java.util.List;

public class HeadCategoryItem implements MultiTypeAsyncAdapter.IItem {
    /**
     * Stored as given, so later changes to the caller's list show through.
     */
    private List<MultiTypeAsyncAdapter.IItem> data;

    public int getRenderType() {
        return renderType;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    /**
     * Starts at 1 rather than 0, so rows that never call setRenderType still carry 1.
     */
    private int renderType = 1;

    public List<MultiTypeAsyncAdapter.IItem> getData() {
        return data;
    }

    public void setData(List<MultiTypeAsyncAdapter.IItem> data) {
        this.data = data;
    }


    @Override
    public int getType() {
        return R.layout.head_category_item_layout;
    }

    @Override
    public int getVariableId() {
        return 3;
    }
}
