/*
 * A list row holding one image url, drawn with item_image_layout and bound through the item
 * binding variable; url stays null until setUrl is called.
 */
package com.ralrotix.mall.detail.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.mall.BR;
import com.ralrotix.mall.R;

public class ImageItem implements MultiTypeAsyncAdapter.IItem {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int getVariableId() {
        return BR.item;
    }

    @Override
    public int getType() {
        return R.layout.item_image_layout;
    }
}
