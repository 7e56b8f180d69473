/*
 * Describes one entry of the member-power block. Image address, title and text are read-only, the
 * action JSON string can be replaced, and a click listener is attached afterwards so that
 * onPowerItemClick can receive the item itself.
 */
package com.ralrotix.savemoney.my.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.my.listener.OnPowerClickListener;

/** One member power of the Mine power block. */
public class MineLifePowerInnerItem implements MultiTypeAsyncAdapter.IItem {
    private String imgurl;
    private String title;
    private String content;
    /**
     * The only data field with a setter, so the action text can be changed after the item is
     * built.
     */
    private String action_json_str;
    /**
     * Transient, so Gson and Java serialization skip it; it stays null until setPowerlistener is
     * called.
     */
    private transient OnPowerClickListener powerlistener;

    public String getImgurl() {
        return imgurl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAction_json_str() {
        return action_json_str;
    }

    public void setAction_json_str(String action_json_str) {
        this.action_json_str = action_json_str;
    }

    public OnPowerClickListener getPowerlistener() {
        return powerlistener;
    }

    public void setPowerlistener(OnPowerClickListener powerlistener) {
        this.powerlistener = powerlistener;
    }

    @Override
    public int getType() {
        return R.layout.mine_recycler_life_inner_item;
    }

    @Override
    public int getVariableId() {
        return 3;
    }
}
