package com.ralrotix.savemoney.my.bean;

import com.ralrotix.savemoney.R;

/** The Mine page's member-power block (module 12). */
public class MineLifePowerItem extends MineComPowerItem {
    @Override
    public int getType() {
        return R.layout.mine_recycler_life_item;
    }
}
