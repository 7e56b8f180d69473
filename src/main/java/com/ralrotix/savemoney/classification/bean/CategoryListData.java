/*
 * Holds the two item lists behind the category screen: leftItems fills the left column and
 * rightItems the right column.
 */
package com.ralrotix.savemoney.classification.bean;

import com.google.gson.annotations.JsonAdapter;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.savemoney.classification.model.CategoryItemAdapters;

import java.util.List;

public class CategoryListData {
    /**
     * Gson cannot create instances of the IItem interface by itself, so each list field names its
     * own type adapter to read and write the concrete items: Left here and Right below.
     */
    @JsonAdapter(CategoryItemAdapters.Left.class)
    private List<MultiTypeAsyncAdapter.IItem> leftItems;
    @JsonAdapter(CategoryItemAdapters.Right.class)
    private List<MultiTypeAsyncAdapter.IItem> rightItems;

    public List<MultiTypeAsyncAdapter.IItem> getLeftItems() {
        return leftItems;
    }

    public void setLeftItems(List<MultiTypeAsyncAdapter.IItem> leftItems) {
        this.leftItems = leftItems;
    }

    public List<MultiTypeAsyncAdapter.IItem> getRightItems() {
        return rightItems;
    }

    public void setRightItems(List<MultiTypeAsyncAdapter.IItem> rightItems) {
        this.rightItems = rightItems;
    }
}
