/*
 * Changes only the layout id; getVariableId returns BR.item as ProductItem does, so its layout
 * must name the variable item.
 */
package com.ralrotix.bussiness.bean;

import com.ralrotix.bussiness.BR;
import com.ralrotix.bussiness.R;

/** A product shown as search_zero_buy_item_layout. */
public class SearchZeroBuyItem extends ProductItem {
    @Override
    public int getType() {
        return R.layout.search_zero_buy_item_layout;
    }

    @Override
    public int getVariableId() {
        return BR.item;
    }
}
