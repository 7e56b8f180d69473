/*
 * Adds nothing: both constructors pass straight through to Material's TabLayout.
 */
package com.ralrotix.base.widge.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's tab strip: Material's TabLayout.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {
    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
