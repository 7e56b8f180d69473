/*
 * Extends VerticalProductItem and overrides both ids, though its getVariableId returns the same
 * BR.item, so its layout names the variable item.
 */
package com.ralrotix.bussiness.bean;

import com.ralrotix.bussiness.BR;
import com.ralrotix.bussiness.R;

/** A product shown as vertical_mall_item_two_layout. */
public class VerticalTwoProductItem extends VerticalProductItem {
    @Override
    public int getType() {
        return R.layout.vertical_mall_item_two_layout;
    }

    @Override
    public int getVariableId() {
        return BR.item;
    }
}
