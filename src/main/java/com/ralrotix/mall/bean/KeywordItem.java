/*
 * A keyword row for MultiTypeAsyncAdapter that binds as item in the search_keyword_item layout and
 * carries a keyword, a name and a click listener.
 */
package com.ralrotix.mall.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.mall.BR;
import com.ralrotix.mall.R;
import com.ralrotix.mall.search.listener.OnClickListener;

public class KeywordItem implements MultiTypeAsyncAdapter.IItem {
    /**
     * Public and without accessors, unlike the other fields; it reads 0 until assigned.
     */
    public int position;
    private String keyword;
    private String name;
    private OnClickListener onClickListener;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getVariableId() {
        // The same binding variable id that the other IItem types in this package return.
        return BR.item;
    }

    @Override
    public int getType() {
        return R.layout.search_keyword_item;
    }
}
