/*
 * Describes one keyword entry for MultiTypeAsyncAdapter: it holds a name, a position, a hot flag,
 * an image url and a click listener, and reports the binding variable and layout used to show it.
 */
package com.ralrotix.mall.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.mall.BR;
import com.ralrotix.mall.R;
import com.ralrotix.mall.search.listener.OnClickListener;

public class HotKeywordItem implements MultiTypeAsyncAdapter.IItem {
    private String name;
    private int position;
    private boolean hot;
    private String imageUrl;
    /**
     * Stays null until setOnClickListener is called; the item itself never invokes it.
     */
    private OnClickListener onClickListener;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getVariableId() {
        // BR.item is the data binding id of the layout variable named item, which receives this
        // object.
        return BR.item;
    }

    @Override
    public int getType() {
        // The layout resource id is returned as the item's type.
        return R.layout.search_hot_keyword_item;
    }
}
