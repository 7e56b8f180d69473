/*
 * Shows a four-button prompt from dialog_activate_option, logs each button under the
 * guide_to_active_pop page, and routes the two activation choices to a listener the caller
 * supplies. Only the close button dismisses the dialog itself. The login button closes the mall
 * screen through the mall service, and the two activation buttons leave dismissal to the listener.
 */
package com.ralrotix.account.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ralrotix.account.R;
import com.ralrotix.base.base.BaseDialog;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.utils.ARouterUtils;

public class ActivateOptionDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Must be set before the user taps; while it is null, the two activation buttons only log. It
     * receives the tapped view, so it can tell the part choice from the full choice by view id.
     */
    private View.OnClickListener clickListener;
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ActivateOptionDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activate_option);
        setAllCancel(false);
        findViewById(R.id.activate_login).setOnClickListener(this);
        findViewById(R.id.activate_part_rights).setOnClickListener(this);
        findViewById(R.id.activate_all_rights).setOnClickListener(this);
        findViewById(R.id.activate_close).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.activate_login) { //去登录
            // The login choice acts on the host activity through the mall service and does not
            // dismiss this dialog.
            ARouterUtils.newIMallService().closeMall(mActivity);
            StatisticsLogger.logClick("guide_to_active_pop","to_login", 1.0, null, null, new String[0]);
        } else if (v.getId() == R.id.activate_all_rights) {//全量
            // The full and part choices both go to the same listener, and the logged label is the
            // only thing that differs between them.
            if(clickListener!=null)
                clickListener.onClick(v);
            StatisticsLogger.logClick("guide_to_active_pop","all_active", 1.0, null, null, new String[0]);
        } else if (v.getId() == R.id.activate_part_rights) {//部分权限
            if(clickListener!=null)
                clickListener.onClick(v);
            StatisticsLogger.logClick("guide_to_active_pop","part_active", 1.0, null, null, new String[0]);
        } else if (v.getId() == R.id.activate_close) {//关闭
            StatisticsLogger.logClick("guide_to_active_pop","to_close", 1.0, null, null, new String[0]);
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
