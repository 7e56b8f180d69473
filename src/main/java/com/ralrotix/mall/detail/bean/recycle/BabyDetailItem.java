/*
 * A row holding a nested item list in data, drawn with detail_baby_item; the list is a public
 * field, so whoever fills it also owns it.
 */
package com.ralrotix.mall.detail.bean.recycle;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.mall.BR;
import com.ralrotix.mall.R;

import java.util.List;

public class BabyDetailItem implements MultiTypeAsyncAdapter.IItem {
    public List<MultiTypeAsyncAdapter.IItem> data;

    @Override
    public int getVariableId() {
        return BR.item;
    }

    @Override
    public int getType() {
        return R.layout.detail_baby_item;
    }
}
