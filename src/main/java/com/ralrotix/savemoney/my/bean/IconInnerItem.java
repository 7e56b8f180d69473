package com.ralrotix.savemoney.my.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.bean.SdhBaseItem;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.my.listener.OnItemClickListener;

/** One icon of a Mine icon grid. */
public class IconInnerItem extends SdhBaseItem implements MultiTypeAsyncAdapter.IItem {
    private transient OnItemClickListener listener;

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getType() {
        return R.layout.mine_recycler_icon_inner_item;
    }

    @Override
    public int getVariableId() {
        return 3;
    }
}
