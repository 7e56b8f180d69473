package com.ralrotix.base.widge;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Prices and numbers in the app's number face (a bold condensed sans).
 */
public class SdhFontTextView extends AppCompatTextView {
    public SdhFontTextView(Context context) {
        this(context, null);
    }

    public SdhFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
    }
}
