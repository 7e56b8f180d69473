/*
 * Extends ProductItem directly, not TbProductItem, and binds through BR.productItem, so its layout
 * must name the variable productItem.
 */
package com.ralrotix.bussiness.bean;

import com.ralrotix.bussiness.BR;
import com.ralrotix.bussiness.R;

/** A product shown as tb_double_item_layout. */
public class TbDoubleProductItem extends ProductItem {
    @Override
    public int getType() {
        return R.layout.tb_double_item_layout;
    }

    @Override
    public int getVariableId() {
        return BR.productItem;
    }
}
