/*
 * Builds its own EditText in code: a centred, number-only field of at most six characters, in
 * large, spaced white text that fills the width. Each text change is passed whole to the listener,
 * so the listener always sees the full current code, not just the digit typed. inputView is public
 * so that screens can focus it or read its text directly.
 */
package com.ralrotix.account.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

/** The code entry of the black login page: digits only, each change reported to the listener. */
public class BlackVerifyLayout extends FrameLayout {
    public EditText inputView;
    private OnInputListener listener;

    public interface OnInputListener {
        void onInput(String string);
    }

    public BlackVerifyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inputView = new EditText(context);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter stops input at six characters, so pasted text is cut to six.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        inputView.setGravity(Gravity.CENTER);
        inputView.setTextColor(Color.WHITE);
        inputView.setTextSize(28);
        inputView.setLetterSpacing(1f);
        addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Without a listener, input is taken silently, and a listener set later sees only
                // the changes after that point.
                if (listener != null) {
                    listener.onInput(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Replaces any earlier listener, and null stops the reports.
     */
    public void setListener(OnInputListener listener) {
        this.listener = listener;
    }
}
