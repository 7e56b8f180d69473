/*
 * Holds two numeric fields in one frame, a phone number limited to 11 digits and a code limited to
 * 4, and shows one at a time: showInputNumberLayout hides the code field and showVerifyCodeLayout
 * hides the number field. Every text change reaches the OnInputListener as the field's whole
 * current text, through onNumberInput or onCodeInput depending on the field. The constructor
 * starts on the number field.
 */
package com.ralrotix.account.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

/** The bind-phone sheet's input: first the phone number, then the verification code. */
public class LoginEditTextLayout extends FrameLayout {
    private final EditText numberEt;
    private final EditText codeEt;
    private OnInputListener listener;

    public interface OnInputListener {
        void onNumberInput(String number);

        void onCodeInput(String code);
    }

    public LoginEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        numberEt = field(context, "请输入手机号", 11, true);
        codeEt = field(context, "请输入验证码", 4, false);
        showInputNumberLayout();
    }

    /**
     * Builds one field, adds it to this layout and returns it; number picks which callback its
     * watcher uses. The LengthFilter cuts input beyond max, so pasting a 12-digit number into the
     * empty number field keeps its first 11 digits.
     */
    private EditText field(Context context, String hint, int max, final boolean number) {
        EditText et = new EditText(context);
        et.setHint(hint);
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener is read at each change, so one set after construction gets later
                // input; changes before that are not reported.
                if (listener == null) {
                    return;
                }
                if (number) {
                    listener.onNumberInput(s.toString());
                } else {
                    listener.onCodeInput(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        addView(et, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return et;
    }

    public void setListener(OnInputListener listener) {
        this.listener = listener;
    }

    public void showInputNumberLayout() {
        numberEt.setVisibility(View.VISIBLE);
        codeEt.setVisibility(View.GONE);
    }

    public void showVerifyCodeLayout() {
        numberEt.setVisibility(View.GONE);
        codeEt.setVisibility(View.VISIBLE);
    }

    /** Empties the code field. */
    public void resetToEmpty() {
        // Setting the text fires the code field's watcher, so the listener gets onCodeInput with
        // an empty string.
        codeEt.setText("");
    }

    /** Puts the cursor back into the field being shown. */
    public void resetInputText() {
        // Visibility of the code field decides which field takes focus; setSelection to the length
        // puts the cursor after the last character.
        EditText shown = codeEt.getVisibility() == View.VISIBLE ? codeEt : numberEt;
        shown.requestFocus();
        shown.setSelection(shown.length());
    }
}
