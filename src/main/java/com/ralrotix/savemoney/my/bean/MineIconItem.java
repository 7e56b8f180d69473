package com.ralrotix.savemoney.my.bean;

import com.ralrotix.savemoney.R;

/** The Mine page's icon grid (modules 1 and 8). */
public class MineIconItem extends MineListHolder {
    @Override
    public int getType() {
        return R.layout.mine_recycler_icon_item;
    }
}
