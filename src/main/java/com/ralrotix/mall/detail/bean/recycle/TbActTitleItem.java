/*
 * The product head row drawn with head_tbact_title_item_layout instead; every field is inherited.
 */
package com.ralrotix.mall.detail.bean.recycle;

import com.ralrotix.mall.R;

public class TbActTitleItem extends HeadProductTitleItem {
    @Override
    public int getType() {
        return R.layout.head_tbact_title_item_layout;
    }
}
