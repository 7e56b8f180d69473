package com.ralrotix.savemoney.classification.model;

import android.view.View;

import java.lang.ref.WeakReference;

import com.ralrotix.savemoney.classification.bean.CategoryLeftItem;

/** Selection state of the two-pane category list: one left row is selected at a time. */
public class CategoryInfo {
    private static final CategoryInfo INSTANCE = new CategoryInfo();
    private transient WeakReference<View> selectedView;

    public static CategoryInfo getInstance() {
        return INSTANCE;
    }

    public void handleClick(View view, CategoryLeftItem item) {
        View previous = selectedView != null ? selectedView.get() : null;
        if (previous != null) {
            previous.setSelected(false);
        }
        selectedView = new WeakReference<>(view);
        view.setSelected(true);
    }
}
