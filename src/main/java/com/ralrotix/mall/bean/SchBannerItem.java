/*
 * A banner item that builds on SdhBaseItem, adds a click listener and binds as item into
 * search_result_banner_view.
 */
package com.ralrotix.mall.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.mall.BR;
import com.ralrotix.mall.R;
import com.ralrotix.base.bean.SdhBaseItem;
import com.ralrotix.base.callback.OnBaseItemClickListener;

public class SchBannerItem extends SdhBaseItem {
    /**
     * Null until setListener is called.
     */
    private OnBaseItemClickListener listener;

    public OnBaseItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnBaseItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getVariableId() {
        // Same binding variable as the other items in this package.
        return BR.item;
    }

    @Override
    public int getType() {
        return R.layout.search_result_banner_view;
    }
}
