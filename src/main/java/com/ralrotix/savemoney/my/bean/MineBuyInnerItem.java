package com.ralrotix.savemoney.my.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.my.listener.OnPowerClickListener;

/** One product of the Mine product block, copied from a ProductItem by its JSON field names. */
public class MineBuyInnerItem implements MultiTypeAsyncAdapter.IItem {
    private String productTitle;
    private String productImg;
    private String productPrice;
    private String productBeforePrice;
    private String action;
    private transient OnPowerClickListener listener;

    public String getProductTitle() {
        return productTitle;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductBeforePrice() {
        return productBeforePrice;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public OnPowerClickListener getListener() {
        return listener;
    }

    public void setListener(OnPowerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getType() {
        return R.layout.mine_recycler_buy_inner_item;
    }

    @Override
    public int getVariableId() {
        return 3;
    }
}
