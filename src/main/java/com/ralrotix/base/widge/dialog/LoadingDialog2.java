/*
 * A spinner dialog that neither back nor an outside tap dismisses. The window background and dim
 * are cleared, so only the ProgressBar shows over the activity.
 */
package com.ralrotix.base.widge.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * A modal spinner shown while a request runs.
 */
public class LoadingDialog2 extends Dialog {
    public LoadingDialog2(Activity activity) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
        // Guarded because getWindow can return null.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0f);
        }
    }
}
