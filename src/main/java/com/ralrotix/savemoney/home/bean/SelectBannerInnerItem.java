/*
 * A banner entry for MultiTypeAsyncAdapter. It carries an image URL, title, action string, list
 * position and click listener, and tells the adapter its row layout and binding variable.
 */
package com.ralrotix.savemoney.home.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.home.listener.OnItemClickListener;

public class SelectBannerInnerItem implements MultiTypeAsyncAdapter.IItem {
    private OnItemClickListener listener;
    private String action;
    private String imgUrl;
    private int listPosition;
    private String title;

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getListPosition() {
        return listPosition;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getType() {
        // The layout resource id doubles as the view type, so every item of this class uses the
        // same row layout.
        return R.layout.fragment_selectbanner_inner_layout;
    }

    @Override
    public int getVariableId() {
        // Returns 3, the variable id that the shown data bindings accept in setVariable.
        return 3;
    }
}
