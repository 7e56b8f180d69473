/*
 * One entry of the left category column, holding a name and a CategoryInfo; getType reports the
 * left-item layout resource.
 */
package com.ralrotix.savemoney.classification.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.classification.model.CategoryInfo;

public class CategoryLeftItem implements MultiTypeAsyncAdapter.IItem {
    private String name;
    /**
     * Defaults to the object returned by CategoryInfo.getInstance() until setCategoryInfo replaces
     * it.
     */
    private CategoryInfo categoryInfo =CategoryInfo.getInstance();

    public CategoryInfo getCategoryInfo() {
        return categoryInfo;
    }

    public void setCategoryInfo(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getType() {
        return R.layout.category_left_item;
    }

    @Override
    public int getVariableId() {
        return 3;
    }
}
