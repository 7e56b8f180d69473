/*
 * A row for detail_commend_item whose public fields hold the count as text, untyped comment data
 * and the page's OnClickListener, all set directly by the caller.
 */
package com.ralrotix.mall.detail.bean.recycle;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.mall.BR;
import com.ralrotix.mall.R;
import com.ralrotix.mall.detail.OnClickListener;

public class CommendItem implements MultiTypeAsyncAdapter.IItem {
    public OnClickListener onClickListener;
    public String commendCount;
    public Object commentData;

    @Override
    public int getVariableId() {
        return BR.item;
    }

    @Override
    public int getType() {
        return R.layout.detail_commend_item;
    }
}
