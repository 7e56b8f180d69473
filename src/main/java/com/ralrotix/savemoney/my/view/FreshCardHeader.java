/*
 * Uses the smart-refresh library's classic pull-down header unchanged, adding only the two view
 * constructors.
 */
package com.ralrotix.savemoney.my.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;

/** The Mine page's pull-down header. */
public class FreshCardHeader extends ClassicsHeader {
    public FreshCardHeader(Context context) {
        // Passes null attributes, so the header uses its default style.
        this(context, null);
    }

    public FreshCardHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
