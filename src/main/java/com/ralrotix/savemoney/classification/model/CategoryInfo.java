package com.ralrotix.savemoney.classification.model;

import android.view.View;

import com.ralrotix.savemoney.classification.bean.CategoryLeftItem;

/** Selection state of the two-pane category list: one left row is selected at a time. */
public class CategoryInfo {
    private static final CategoryInfo INSTANCE = new CategoryInfo();
    private transient View selectedView;

    public static CategoryInfo getInstance() {
        return INSTANCE;
    }

    public void handleClick(View view, CategoryLeftItem item) {
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        selectedView = view;
        view.setSelected(true);
    }
}
