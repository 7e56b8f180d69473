/*
 * Adapter row for main_head_category_item that holds nested items and a render type; the two
 * constants name the render-type values.
 */
package com.ralrotix.savemoney.home.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.savemoney.R;

import java.util.List;

public class MainHeadItem implements MultiTypeAsyncAdapter.IItem {
    public List<MultiTypeAsyncAdapter.IItem> data;
    /**
     * Defaults to 0, equal to NORMAL_LIST, until setRenderType is called.
     */
    private int renderType;

    /**
     * Only 0 and 1 are named here; setRenderType itself accepts any int.
     */
    public final static int NORMAL_LIST = 0;
    public final static int FLEX_LAYOUT_LIST = 1;


    public int getRenderType() {
        return renderType;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    public List<MultiTypeAsyncAdapter.IItem> getData() {
        return data;
    }

    public void setData(List<MultiTypeAsyncAdapter.IItem> data) {
        this.data = data;
    }

    @Override
    public int getType() {
        return R.layout.main_head_category_item;
    }

    @Override
    public int getVariableId() {
        return 3;
    }
}
