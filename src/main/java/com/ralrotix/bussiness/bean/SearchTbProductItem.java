/*
 * Sits three levels below ProductItem, through TbProductItem and VerticalProductItem, and binds
 * through BR.productItem as TbProductItem does.
 */
package com.ralrotix.bussiness.bean;

import com.ralrotix.bussiness.BR;
import com.ralrotix.bussiness.R;

/** A product shown as vertical_tb_search_item_layout. */
public class SearchTbProductItem extends TbProductItem {
    @Override
    public int getType() {
        return R.layout.vertical_tb_search_item_layout;
    }

    @Override
    public int getVariableId() {
        return BR.productItem;
    }
}
