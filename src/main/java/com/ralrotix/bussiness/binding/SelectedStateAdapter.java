/*
 * Passes the boolean straight to TextView.setSelected, which sets the view's selected state.
 */
package com.ralrotix.bussiness.binding;

import android.widget.TextView;

public class SelectedStateAdapter {
    public static void bindSelected(TextView view, boolean selected) {
        view.setSelected(selected);
    }
}
