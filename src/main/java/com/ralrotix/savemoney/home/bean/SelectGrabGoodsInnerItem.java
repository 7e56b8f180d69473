/*
 * A grab-goods row item for MultiTypeAsyncAdapter holding an image and two prices as strings, with
 * getters and setters. Unlike the other inner items here, it has no click listener.
 */
package com.ralrotix.savemoney.home.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.savemoney.R;

public class SelectGrabGoodsInnerItem implements MultiTypeAsyncAdapter.IItem {
    private String img;
    private String final_price;
    private String discount_price;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getFinal_price() {
        return final_price;
    }

    public void setFinal_price(String final_price) {
        this.final_price = final_price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    @Override
    public int getType() {
        // The layout id serves as the view type, so all such items share one row layout.
        return R.layout.fragment_select_grab_goods_inner_layout;
    }

    @Override
    public int getVariableId() {
        return 3;
    }
}
