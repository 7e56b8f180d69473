package com.ralrotix.base.widge;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The "get code" text of the new login page: it counts down as {@link VerifyCodeButton} does.
 */
public class NewVerifyCodeTv extends VerifyCodeButton {

    public NewVerifyCodeTv(Context context) {
        this(context, null);
    }

    public NewVerifyCodeTv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
