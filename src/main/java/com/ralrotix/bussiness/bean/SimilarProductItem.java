/*
 * Replaces both ids, binding through BR.productItem instead of ProductItem's BR.item, so its
 * layout must name the variable productItem.
 */
package com.ralrotix.bussiness.bean;

import com.ralrotix.bussiness.BR;
import com.ralrotix.bussiness.R;

/** A product shown as similar_mall_item_layout. */
public class SimilarProductItem extends ProductItem {
    @Override
    public int getType() {
        return R.layout.similar_mall_item_layout;
    }

    @Override
    public int getVariableId() {
        return BR.productItem;
    }
}
