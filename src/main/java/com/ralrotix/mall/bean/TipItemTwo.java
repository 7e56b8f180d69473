/*
 * Same shape as TipItem, a single tip string bound as item, but it selects search_tip_two_layout.
 */
package com.ralrotix.mall.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.mall.BR;
import com.ralrotix.mall.R;

public class TipItemTwo implements MultiTypeAsyncAdapter.IItem {
    /**
     * tip stays null until setTip is called.
     */
    private String tip;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    @Override
    public int getVariableId() {
        return BR.item;
    }

    @Override
    public int getType() {
        return R.layout.search_tip_two_layout;
    }
}
