/*
 * A plain Dialog over the given activity whose two choice buttons and close icon all go to
 * onClick. Any click dismisses first; then guide_buy calls the listener's pageShow, guide_password
 * its pageClick, and the close icon reports nothing.
 */
package com.ralrotix.mall.detail.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.ralrotix.base.base.BaseClickListener;
import com.ralrotix.mall.R;

/** Before a buy, offers the two ways to Taobao: buy at once (pageShow) or go by the copied password (pageClick). */
public class LoginGuideDialog extends Dialog implements View.OnClickListener {
    private BaseClickListener listener;

    public LoginGuideDialog(Activity activity) {
        super(activity);
    }

    /**
     * Can be set before or after showing, since onClick reads it at click time.
     */
    public void setListener(BaseClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_guide);
        findViewById(R.id.guide_buy).setOnClickListener(this);
        findViewById(R.id.guide_password).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // With no listener set, every button only closes the dialog.
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.guide_buy) {
            listener.pageShow();
        } else if (v.getId() == R.id.guide_password) {
            listener.pageClick();
        }
    }
}
