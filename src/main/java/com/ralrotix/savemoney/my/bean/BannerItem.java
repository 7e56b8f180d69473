package com.ralrotix.savemoney.my.bean;

import com.ralrotix.savemoney.R;

/** The Mine page's banner (module 2). */
public class BannerItem extends MineListHolder {
    @Override
    public int getType() {
        return R.layout.view_banner_item;
    }
}
