/*
 * Adapter row for fragment_select_activity_item that combines a banner, nested lists of
 * SdhBaseItem and a click listener.
 */
package com.ralrotix.savemoney.home.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.bean.SdhBaseItem;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.home.listener.OnItemClickListener;

import java.util.List;

public class SelectActivityItem implements MultiTypeAsyncAdapter.IItem {

    private SdhBaseItem banner;
    /**
     * A list of lists of SdhBaseItem, stored and returned as given.
     */
    private List<List<SdhBaseItem>> data;
    private OnItemClickListener listener;

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Reading the banner also sets its position string to "0-0" on every call, overwriting any
     * earlier value on the very object passed to setBanner. A null banner is returned without
     * change.
     */
    public SdhBaseItem getBanner() {
        if (banner != null) {
            banner.setListPositonStr("0-0");
        }
        return banner;
    }

    public void setBanner(SdhBaseItem banner) {
        this.banner = banner;
    }

    public List<List<SdhBaseItem>> getData() {
        return data;
    }

    public void setData(List<List<SdhBaseItem>> data) {
        this.data = data;
    }

    @Override
    public int getType() {
        return R.layout.fragment_select_activity_item;
    }

    @Override
    public int getVariableId() {
        // Binding variable id, fixed at 3 like the other item types in this package.
        return 3;
    }


}
