package com.ralrotix.savemoney.my.bean;

import com.ralrotix.base.bean.SdhBaseItem;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.my.listener.OnItemClickListener;

/** One picture of the Mine banner. */
public class BannerInnerItem extends SdhBaseItem {
    private transient OnItemClickListener listener;

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getType() {
        return R.layout.banner_inner_item;
    }

    @Override
    public int getVariableId() {
        return 3;
    }
}
