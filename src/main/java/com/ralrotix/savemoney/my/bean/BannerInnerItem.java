package com.ralrotix.savemoney.my.bean;

import com.ralrotix.savemoney.R;

/** One picture of the Mine banner. */
public class BannerInnerItem extends IconInnerItem {
    @Override
    public int getType() {
        return R.layout.banner_inner_item;
    }
}
