package com.ralrotix.savemoney.my.bean;

import com.ralrotix.savemoney.R;

/** The Mine page's list of entries (module 6). */
public class MineListItem extends MineListHolder {
    @Override
    public int getType() {
        return R.layout.mine_recycler_item;
    }
}
