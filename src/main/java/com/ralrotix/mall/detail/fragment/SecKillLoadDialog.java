/*
 * Shows a loading layout with setAllCancel(false) and dismisses itself on the UI thread 1000 ms
 * after onCreate runs.
 */
package com.ralrotix.mall.detail.fragment;

import android.content.Context;
import android.os.Bundle;

import com.ralrotix.base.base.BaseDialog;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.mall.R;

public class SecKillLoadDialog extends BaseDialog {
    public SecKillLoadDialog(Context context) {
        super(context, R.style.SdhBaseDialogNoAnmi);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sec_kill_load);
        setAllCancel(false);
        // The delayed dismiss is posted from onCreate, so its timer starts when the dialog is
        // first built.
        ThreadUtils.runInUIThreadDelay(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 1000);
    }
}
