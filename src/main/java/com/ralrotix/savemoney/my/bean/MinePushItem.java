/*
 * Models the notification prompt row: title, text and settingType are read-only. The click
 * listener is set later and kept out of serialization as a transient field.
 */
package com.ralrotix.savemoney.my.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.my.listener.OnClickListener;

/** The Mine page's "turn notifications on" row (module 7, setting type 1). */
public class MinePushItem implements MultiTypeAsyncAdapter.IItem {
    private int settingType;
    private String title;
    private String content;
    /**
     * Null until setListener is called, because parsing never fills a transient field.
     */
    private transient OnClickListener listener;

    public int getSettingType() {
        return settingType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public OnClickListener getListener() {
        return listener;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getType() {
        return R.layout.mine_recycler_push_item;
    }

    @Override
    public int getVariableId() {
        // Returns the same 3 as MineListHolder, WalletItem and MineLifePowerInnerItem.
        return 3;
    }
}
