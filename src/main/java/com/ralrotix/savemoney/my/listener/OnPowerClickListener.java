package com.ralrotix.savemoney.my.listener;

import com.ralrotix.savemoney.my.bean.MineBuyInnerItem;
import com.ralrotix.savemoney.my.bean.MineComPowerItem;
import com.ralrotix.savemoney.my.bean.MineLifePowerInnerItem;

/** Clicks in the Mine page's member-power and product blocks. */
public interface OnPowerClickListener {
    void onMoreClick(MineComPowerItem item);

    void onPowerItemClick(MineLifePowerInnerItem item);

    void onBuyItemClick(MineBuyInnerItem item);
}
