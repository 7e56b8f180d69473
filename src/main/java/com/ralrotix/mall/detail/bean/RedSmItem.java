/*
 * A list row pairing a title with a MoneyYuanBean, both set through setters and bound to
 * red_sm_item_layout through the item binding variable; unset values stay null.
 */
package com.ralrotix.mall.detail.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.mall.BR;
import com.ralrotix.mall.R;
import com.ralrotix.base.bean.MoneyYuanBean;

public class RedSmItem implements MultiTypeAsyncAdapter.IItem {
    private String title;
    private MoneyYuanBean bean;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MoneyYuanBean getBean() {
        return bean;
    }

    public void setBean(MoneyYuanBean bean) {
        this.bean = bean;
    }

    @Override
    public int getVariableId() {
        return BR.item;
    }

    @Override
    public int getType() {
        return R.layout.red_sm_item_layout;
    }
}
