package com.ralrotix.mall.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.mall.BR;
import com.ralrotix.mall.R;

public class BaseLabelItem implements MultiTypeAsyncAdapter.IItem {
    private String name;
    private OnLabelClickListener listener;

    public interface OnLabelClickListener {
        void onLabelClick(BaseLabelItem item);
    }

    public String getName() {
        return name;
    }

    public OnLabelClickListener getListener() {
        return listener;
    }

    public void setListener(OnLabelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getVariableId() {
        return BR.item;
    }

    @Override
    public int getType() {
        return R.layout.search_hot_word_item;
    }
}
