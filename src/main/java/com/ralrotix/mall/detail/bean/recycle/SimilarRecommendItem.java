/*
 * Groups a nested item list with a column count, listColumn, for similar_remmend_item_layout; both
 * are public and stay null and 0 until set.
 */
package com.ralrotix.mall.detail.bean.recycle;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.mall.BR;
import com.ralrotix.mall.R;

import java.util.List;

public class SimilarRecommendItem implements MultiTypeAsyncAdapter.IItem {
    public List<MultiTypeAsyncAdapter.IItem> data;
    public int listColumn;

    @Override
    public int getVariableId() {
        return BR.item;
    }

    @Override
    public int getType() {
        return R.layout.similar_remmend_item_layout;
    }
}
