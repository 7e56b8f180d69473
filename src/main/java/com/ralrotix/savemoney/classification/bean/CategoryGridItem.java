/*
 * Describes one cell of a category grid: a code, a title and subtitle, a selection flag, a
 * position and a click listener, plus a CategoryInfo reference. Its setters fill these fields. Its
 * two IItem methods report the grid-cell layout resource and the value 3, which every item class
 * in this package returns.
 */
package com.ralrotix.savemoney.classification.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.classification.model.CategoryInfo;
import com.ralrotix.savemoney.home.listener.OnItemClickListener;

public class CategoryGridItem implements MultiTypeAsyncAdapter.IItem {
    private String code;
    /**
     * Starts as whatever CategoryInfo.getInstance() returns, so items share that object until
     * setCategoryInfo replaces it for one item.
     */
    private CategoryInfo categoryInfo=CategoryInfo.getInstance();
    /**
     * The field is public and also has a getter and setter, so it can be assigned either way; it
     * stays null until something sets it.
     */
    public OnItemClickListener clickListener;
    private boolean selected;
    private String title;
    private int position;
    private String subtitle;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public CategoryInfo getCategoryInfo() {
        return categoryInfo;
    }

    public void setCategoryInfo(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public int getType() {
        return R.layout.category_grid_item;
    }

    @Override
    public int getVariableId() {
        return 3;
    }
}
