/*
 * Shows the dialog_permiss_disagree layout and hands both of its buttons, per_logout_app and
 * per_know, to the one listener given at construction, so that listener must tell them apart by
 * view id.
 */
package com.ralrotix.account.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralrotix.account.R;
import com.ralrotix.base.base.BaseDialog;

public class PermissionDisagreeDialog extends BaseDialog {

    private View.OnClickListener clickListener;

    public PermissionDisagreeDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.clickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permiss_disagree);
        // A null listener leaves both buttons with no click handler.
        findViewById(R.id.per_logout_app).setOnClickListener(clickListener);
        findViewById(R.id.per_know).setOnClickListener(clickListener);
        setAllCancel(false);
    }
}
