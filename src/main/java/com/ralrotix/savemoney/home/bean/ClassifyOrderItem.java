/*
 * Adapter row for an order-filter bar that holds the filter titles, a show-type value and a
 * FilterOrderView listener, and renders with the classify_fragment_order_view layout.
 */
package com.ralrotix.savemoney.home.bean;

import android.app.Activity;
import android.content.Context;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.widge.FilterOrderView;
import com.ralrotix.savemoney.R;

public class ClassifyOrderItem implements MultiTypeAsyncAdapter.IItem {

    private int showType;
    private FilterOrderView.OnFilterItemListener listener;

    /**
     * Swaps an Activity for its application context before reading the classify_order_titles
     * array, so the titles come from the application's resources whichever context is passed;
     * setTitles can replace them later.
     */
    public ClassifyOrderItem(Context context) {
        if (context instanceof Activity) {
            context = context.getApplicationContext();
        }
        titles = context.getResources().getStringArray(R.array.classify_order_titles);
    }

    /**
     * A plain int stored and returned unchanged; nothing here limits its range.
     */
    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    private String[] titles;

    public String[] getTitles() {
        return titles;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public FilterOrderView.OnFilterItemListener getListener() {
        return listener;
    }

    public void setListener(FilterOrderView.OnFilterItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getType() {
        return R.layout.classify_fragment_order_view;
    }

    @Override
    public int getVariableId() {
        // Binding variable id, fixed at 3 like the other item types in this package.
        return 3;
    }
}
