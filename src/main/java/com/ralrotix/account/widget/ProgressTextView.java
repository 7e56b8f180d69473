package com.ralrotix.account.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

/** A text button that can show it is busy (a spinner at its start while a request runs). */
public class ProgressTextView extends AppCompatTextView {
    private android.graphics.drawable.Drawable spinner;

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showProgress(boolean show) {
        if (show && spinner == null) {
            spinner = new ProgressBar(getContext()).getIndeterminateDrawable();
            int size = (int) getTextSize();
            spinner.setBounds(0, 0, size, size);
        }
        setCompoundDrawables(show ? spinner : null, null, null, null);
    }
}
