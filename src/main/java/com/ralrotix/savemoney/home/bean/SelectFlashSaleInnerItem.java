/*
 * A mutable flash-sale row item for MultiTypeAsyncAdapter, with a setter for each field. It holds
 * links, image, prices and sales total as strings, a sold-out flag, a list position and a click
 * listener. getType and getVariableId tell the adapter which row layout to inflate and which
 * binding variable receives the item.
 */
package com.ralrotix.savemoney.home.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.home.listener.OnItemClickListener;

public class SelectFlashSaleInnerItem implements MultiTypeAsyncAdapter.IItem {
    private String skipUrl;
    private String imgUrl;
    private String salePrice;
    private String action;
    private String title;
    /**
     * Null until setListener runs. The item only stores the listener and calls nothing on it
     * itself.
     */
    private OnItemClickListener listener;
    private String disPrice;
    private String saleTotal;
    /**
     * Reads false until setSaleFinish(true) is called.
     */
    private boolean saleFinish;
    /**
     * Defaults to 0, so every item whose position was never set reports the first position.
     */
    private int listPosition;

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public String getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(String disPrice) {
        this.disPrice = disPrice;
    }

    public String getSaleTotal() {
        return saleTotal;
    }

    public void setSaleTotal(String saleTotal) {
        this.saleTotal = saleTotal;
    }

    public boolean isSaleFinish() {
        return saleFinish;
    }

    public void setSaleFinish(boolean saleFinish) {
        this.saleFinish = saleFinish;
    }

    public int getListPosition() {
        return listPosition;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    @Override
    public int getType() {
        // The layout resource id serves as the view type, so all such items share one row layout.
        return R.layout.fragment_select_flashsale_list_item;
    }

    @Override
    public int getVariableId() {
        // Returns 3, the variable id that the shown bindings accept in setVariable.
        return 3;
    }
}
