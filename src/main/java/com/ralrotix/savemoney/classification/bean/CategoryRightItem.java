/*
 * One section of the right category column, holding a name, a list of child grid items and a span
 * count.
 */
package com.ralrotix.savemoney.classification.bean;

import com.google.gson.annotations.JsonAdapter;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.savemoney.classification.model.CategoryItemAdapters;
import com.ralrotix.savemoney.R;

import java.util.List;

public class CategoryRightItem implements MultiTypeAsyncAdapter.IItem {
    private String name;
    /**
     * Children go through the Grid adapter, because their element type is the IItem interface,
     * which Gson cannot instantiate by itself.
     */
    @JsonAdapter(CategoryItemAdapters.Grid.class)
    private List<MultiTypeAsyncAdapter.IItem> children;
    /**
     * Stays 3 when neither the JSON nor setSpanCount supplies a value, because Gson builds the
     * object through the class's no-argument constructor, which runs this initializer.
     */
    private int spanCount=3;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MultiTypeAsyncAdapter.IItem> getChildren() {
        return children;
    }

    public void setChildren(List<MultiTypeAsyncAdapter.IItem> children) {
        this.children = children;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public int getType() {
        return R.layout.category_right_item;
    }

    @Override
    public int getVariableId() {
        return 3;
    }
}
