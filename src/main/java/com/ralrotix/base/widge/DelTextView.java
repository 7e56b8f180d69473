/*
 * A text view whose paint draws a line through its text, for a former price.
 */
package com.ralrotix.base.widge;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A struck-through price (the price before discount).
 */
public class DelTextView extends AppCompatTextView {
    public DelTextView(Context context) {
        this(context, null);
    }

    public DelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // OR-ing keeps the paint's existing flags, and anti-aliasing smooths the text and the
        // line.
        getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
