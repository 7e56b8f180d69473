package com.ralrotix.savemoney.my.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.savemoney.my.listener.OnPowerClickListener;

import java.util.List;

/** A titled Mine block with a "more" link and inner items (products or member powers). */
public abstract class MineComPowerItem implements MultiTypeAsyncAdapter.IItem {
    private String title;
    private String jump_desc;
    private String leftImgUrl;
    private String jump_action;
    private int moduleType;
    private OnPowerClickListener listener;
    private List<MultiTypeAsyncAdapter.IItem> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJump_desc() {
        return jump_desc;
    }

    public void setJump_desc(String jump_desc) {
        this.jump_desc = jump_desc;
    }

    public String getLeftImgUrl() {
        return leftImgUrl;
    }

    public void setLeftImgUrl(String leftImgUrl) {
        this.leftImgUrl = leftImgUrl;
    }

    public String getJump_action() {
        return jump_action;
    }

    public void setJump_action(String jump_action) {
        this.jump_action = jump_action;
    }

    /** The module's own type (50/51 products, 12 powers); getType() is the row's layout. */
    public void setType(int type) {
        this.moduleType = type;
    }

    public int getModuleType() {
        return moduleType;
    }

    public OnPowerClickListener getListener() {
        return listener;
    }

    public void setListener(OnPowerClickListener listener) {
        this.listener = listener;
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
