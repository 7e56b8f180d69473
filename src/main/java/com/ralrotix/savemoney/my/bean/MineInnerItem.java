package com.ralrotix.savemoney.my.bean;

import com.ralrotix.savemoney.R;

/** One row of the Mine list module. */
public class MineInnerItem extends IconInnerItem {
    @Override
    public int getType() {
        return R.layout.mine_recycler_inner_item;
    }
}
