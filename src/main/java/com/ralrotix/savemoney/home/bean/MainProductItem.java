/*
 * Adapter row for main_product_item that holds a list of nested items, exposed both as a public
 * field and through a getter and setter; the list is stored as given, so later changes to it show
 * through.
 */
package com.ralrotix.savemoney.home.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.savemoney.R;

import java.util.List;

public class MainProductItem implements MultiTypeAsyncAdapter.IItem {

    public List<MultiTypeAsyncAdapter.IItem> data;

    public List<MultiTypeAsyncAdapter.IItem> getData() {
        return data;
    }

    public void setData(List<MultiTypeAsyncAdapter.IItem> data) {
        this.data = data;
    }

    @Override
    public int getType() {
        return R.layout.main_product_item;
    }

    @Override
    public int getVariableId() {
        return 3;
    }
}
