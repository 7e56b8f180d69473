/*
 * Loading dialog with a message, where a static flag keeps more than one from showing. onCreate
 * dismisses the new dialog if loadingShown is already set, and dismiss clears the flag. A message
 * given through setMessage or setBundle before onCreate is stored and shown once the view exists.
 */
package com.ralrotix.advertise.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.ralrotix.advertise.R;
import com.ralrotix.base.base.BaseDialog;

/**
 * 处理签到
 */
public class SignLoadingDialog extends BaseDialog {

    private TextView messageView;
    private String message;
    /**
     * Static, so it is shared by every instance of this dialog.
     */
    private static boolean loadingShown;

    public void setMessage(String msg) {
        message = msg;
        // Before onCreate the view is null, so the message is only stored; an empty message leaves
        // the current text unchanged.
        if (!TextUtils.isEmpty(msg) && messageView != null) {
            messageView.setText(msg);
        }
    }

    public SignLoadingDialog(Context context) {
        super(context, R.style.SdhBaseDelayDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            if (loadingShown) {
                // This dismiss runs the override below, which sets loadingShown to false while the
                // first dialog is still showing.
                dismiss();
                return;
            }
            setContentView(R.layout.dialog_sign_loading);

            messageView = findViewById(R.id.sign_load_title);
            // A message given before the view existed is shown now.
            setMessage(message);
            setCanceledOnTouchOutside(false);
            loadingShown = true;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setBundle(Bundle bundle) {
        super.setBundle(bundle);
        // The message comes from the bundle's "ExtraData" key and replaces any earlier one.
        message = bundle.getString("ExtraData");
        setMessage(message);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Cleared after the base dismissal so the next instance can show.
        loadingShown = false;
    }

}
