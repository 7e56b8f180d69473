/*
 * A recommended good in OneBuyNoDialog's grid, drawn with item_other_goods. Its values have
 * getters only, so in that dialog they come from the parsed PurchaseBean rather than from setters
 * here.
 */
package com.ralrotix.mall.detail.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.mall.BR;
import com.ralrotix.mall.R;
import com.ralrotix.mall.detail.fragment.OneBuyNoDialog;

public class OtherGoodsItem implements MultiTypeAsyncAdapter.IItem {
    private String productTitle;
    private String productImg;
    private String productPrice;
    private String productBeforePrice;
    private String action;
    /**
     * Set by OneBuyNoDialog on each item before listing it; the click there dismisses the dialog
     * and opens action through the main service.
     */
    private OneBuyNoDialog.OnItemClickListener listener;

    public String getProductTitle() {
        return productTitle;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductBeforePrice() {
        return productBeforePrice;
    }

    public String getAction() {
        return action;
    }

    public OneBuyNoDialog.OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OneBuyNoDialog.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getVariableId() {
        return BR.item;
    }

    @Override
    public int getType() {
        return R.layout.item_other_goods;
    }
}
