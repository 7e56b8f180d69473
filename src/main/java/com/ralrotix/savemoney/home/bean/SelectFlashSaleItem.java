/*
 * Adapter row for fragment_select_flashsale_layout that holds a time value, a title label, a
 * more-link label, an action string, nested items and a click listener. The nested
 * onMoreClickListener hands the whole item to whoever implements onMoreClick. Every value is
 * stored as given; nothing here checks or converts it.
 */
package com.ralrotix.savemoney.home.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.home.listener.OnItemClickListener;

import java.util.List;

public class SelectFlashSaleItem implements MultiTypeAsyncAdapter.IItem {
    public interface onMoreClickListener {
        void onMoreClick(SelectFlashSaleItem data);
    }

    /**
     * A long kept as set; no conversion or range check happens here.
     */
    public long millsTime;
    /**
     * Both text labels start with built-in Chinese defaults and change only through their setters
     * or the public fields.
     */
    public String flashSale = "限时抢";
    /**
     * Has no getter or setter; callers read and write the public field directly.
     */
    public int orientation = 0;
    public String moreStr = "更多";
    public List<MultiTypeAsyncAdapter.IItem> innerList;
    public OnItemClickListener listener;
    /**
     * The only private field, reachable just through getAction and setAction.
     */
    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public String getFlashSale() {
        return flashSale;
    }

    public void setFlashSale(String flashSale) {
        this.flashSale = flashSale;
    }


    public long getMillsTime() {
        return millsTime;
    }

    public void setMillsTime(long millsTime) {
        this.millsTime = millsTime;
    }

    public String getMoreStr() {
        return moreStr;
    }

    public void setMoreStr(String moreStr) {
        this.moreStr = moreStr;
    }


    public List<MultiTypeAsyncAdapter.IItem> getInnerList() {
        return innerList;
    }

    public void setInnerList(List<MultiTypeAsyncAdapter.IItem> innerList) {
        this.innerList = innerList;
    }


    public @Override
    int getType() {
        return R.layout.fragment_select_flashsale_layout;
    }


    public @Override
    int getVariableId() {
        // Binding variable id, fixed at 3 like the other item types in this package.
        return 3;
    }
}
