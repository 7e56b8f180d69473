/*
 * Adapter row for main_webview_item that holds a URL, the hosting Activity and a RecyclerView view
 * pool. Every field is public and mirrored by a plain getter and setter, with no validation.
 */
package com.ralrotix.savemoney.home.bean;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.savemoney.R;

public class MainWebViewItem implements MultiTypeAsyncAdapter.IItem {

    public String url;
    public Activity parent;
    /**
     * Kept as passed; giving several rows the same pool lets the RecyclerViews using it share
     * recycled view holders.
     */
    public RecyclerView.RecycledViewPool viewPool;

    public RecyclerView.RecycledViewPool getViewPool() {
        return viewPool;
    }

    public void setViewPool(RecyclerView.RecycledViewPool viewPool) {
        this.viewPool = viewPool;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Activity getParent() {
        return parent;
    }

    public void setParent(Activity parent) {
        this.parent = parent;
    }

    @Override
    public int getType() {
        return R.layout.main_webview_item;
    }


    @Override
    public int getVariableId() {
        return 3;
    }
}
