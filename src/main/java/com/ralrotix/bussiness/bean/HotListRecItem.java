/*
 * Binds as hot_recomment_item_layout, with the item under BR.item; all data comes from
 * ProductItem.
 */
package com.ralrotix.bussiness.bean;

import com.ralrotix.bussiness.BR;
import com.ralrotix.bussiness.R;

/** A product shown as hot_recomment_item_layout. */
public class HotListRecItem extends ProductItem {
    @Override
    public int getType() {
        return R.layout.hot_recomment_item_layout;
    }

    @Override
    public int getVariableId() {
        return BR.item;
    }
}
