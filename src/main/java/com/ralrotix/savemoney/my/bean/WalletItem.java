/*
 * Holds the wallet row's two amounts as strings set through setters, together with the
 * OnClickListener stored for the row. Unlike in MinePushItem and MineLifePowerInnerItem, the
 * listener field here is not transient.
 */
package com.ralrotix.savemoney.my.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.my.listener.OnClickListener;

/** The Mine page's wallet row: rebate received and rebate pending. */
public class WalletItem implements MultiTypeAsyncAdapter.IItem {
    private String backBalanceNum;
    private String waitBillNum;
    private OnClickListener listener;

    public String getBackBalanceNum() {
        return backBalanceNum;
    }

    public void setBackBalanceNum(String backBalanceNum) {
        this.backBalanceNum = backBalanceNum;
    }

    public String getWaitBillNum() {
        return waitBillNum;
    }

    public void setWaitBillNum(String waitBillNum) {
        this.waitBillNum = waitBillNum;
    }

    public OnClickListener getListener() {
        return listener;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getType() {
        return R.layout.mine_recycler_wallet_item;
    }

    @Override
    public int getVariableId() {
        // Returns the same variable id 3 as MineListHolder, MinePushItem and
        // MineLifePowerInnerItem.
        return 3;
    }
}
