/*
 * Holds one privilege section of the search results: a title, a tracking id and an app id used for
 * logging, and the inner items that bindPrivilegeList shows in a two-column grid. That binding
 * reads and flips expanded to switch between a four-item preview and the full list.
 */
package com.ralrotix.mall.search.adapter;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.mall.BindingVariables;
import com.ralrotix.mall.R;

import java.util.List;

public class SchPrivilegeItem implements MultiTypeAsyncAdapter.IItem {
    @Override
    public int getVariableId() {
        return BindingVariables.item;
    }

    @Override
    public int getType() {
        return R.layout.item_sch_privilege_view;
    }

    /**
     * True selects the four-item preview and false the full list. The toggle row in
     * bindPrivilegeList flips this on the model, so the choice survives rebinding.
     */
    public boolean expanded = true; // 初始化为true

    private String trackingId;
    private List<MultiTypeAsyncAdapter.IItem> items;
    private String title;
    private int appId;

    public String getTrackingId() {
        return trackingId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public List<MultiTypeAsyncAdapter.IItem> getItems() {
        return items;
    }

    public void setItems(List<MultiTypeAsyncAdapter.IItem> items) {
        this.items = items;
    }
}
