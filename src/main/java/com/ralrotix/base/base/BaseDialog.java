/*
 * Base dialog that applies a default theme, keeps the hosting Activity when there is one, and
 * holds a click listener that subclasses invoke.
 */
package com.ralrotix.base.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.ralrotix.base.R;

public class BaseDialog extends Dialog {
    protected Activity mActivity;
    protected BaseClickListener listener;

    public void setListener(BaseClickListener baseClickListener) {
        this.listener = baseClickListener;
    }

    public void setBundle(Bundle bundle) {
    }

    public BaseDialog(Context context) {
        this(context, R.style.SdhBaseDialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // mActivity stays null for a non-Activity context, and onCreate tries again from
        // getContext().
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.mActivity == null && getContext() != null && (getContext() instanceof Activity)) {
            this.mActivity = (Activity) getContext();
        }
    }

    protected void setAllCancel(boolean cancelable) {
        // One flag controls both cancelling with the back key and cancelling on a touch outside
        // the window.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
