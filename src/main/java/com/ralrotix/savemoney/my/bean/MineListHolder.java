package com.ralrotix.savemoney.my.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;

import java.util.List;

/** A Mine row that shows a list of inner items (icons, banner pictures, list rows). */
public abstract class MineListHolder implements MultiTypeAsyncAdapter.IItem {
    private String title;
    private List<MultiTypeAsyncAdapter.IItem> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MultiTypeAsyncAdapter.IItem> getList() {
        return list;
    }

    public void setList(List<MultiTypeAsyncAdapter.IItem> list) {
        this.list = list;
    }

    @Override
    public int getVariableId() {
        return 3;
    }
}
