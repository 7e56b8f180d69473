package com.ralrotix.savemoney.my.bean;

import com.ralrotix.savemoney.R;

/** The Mine page's product block (module 5). */
public class MineBuyItem extends MineComPowerItem {
    @Override
    public int getType() {
        return R.layout.mine_recycler_buy_item;
    }
}
