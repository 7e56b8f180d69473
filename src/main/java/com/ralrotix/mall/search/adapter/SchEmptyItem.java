/*
 * Marks the empty-result row for MultiTypeAsyncAdapter: getType gives the layout that selects the
 * view, and getVariableId gives the binding variable that receives the item.
 */
package com.ralrotix.mall.search.adapter;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.mall.BindingVariables;
import com.ralrotix.mall.R;

public class SchEmptyItem implements MultiTypeAsyncAdapter.IItem {
    @Override
    public int getVariableId() {
        return BindingVariables.item;
    }

    @Override
    public int getType() {
        return R.layout.search_result_empty_view;
    }
}
