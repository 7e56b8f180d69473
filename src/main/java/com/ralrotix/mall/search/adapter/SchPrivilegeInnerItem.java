/*
 * Defines one cell of the privilege grid that bindPrivilegeList fills. Its inherited title is what
 * the grid's diff compares, and it holds an optional click listener with plain accessors.
 */
package com.ralrotix.mall.search.adapter;

import com.ralrotix.base.bean.SdhBaseItem;
import com.ralrotix.base.callback.OnBaseItemClickListener;
import com.ralrotix.mall.BindingVariables;
import com.ralrotix.mall.R;

public class SchPrivilegeInnerItem extends SdhBaseItem{
    @Override
    public int getVariableId() {
        return BindingVariables.item;
    }

    @Override
    public int getType() {
        return R.layout.item_sch_privilege_inner_view;
    }

    private OnBaseItemClickListener listener;

    public OnBaseItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnBaseItemClickListener listener) {
        this.listener = listener;
    }
}
