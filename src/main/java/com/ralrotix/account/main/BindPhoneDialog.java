/*
 * Asks the user to bind a phone number. The view is logged when the dialog is created, and each
 * click is logged under tb_unbundling_fail_pop. The bind button opens the configured phone-binding
 * web page. Cancel and close are logged alike as "cancel", and every click dismisses the dialog.
 */
package com.ralrotix.account.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ralrotix.account.R;
import com.ralrotix.base.base.BaseDialog;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.ConfigBean;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.provider.IWebService;

public class BindPhoneDialog extends BaseDialog implements View.OnClickListener {
    public BindPhoneDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_phone);
        findViewById(R.id.bind_cancel).setOnClickListener(this);
        findViewById(R.id.bind_close).setOnClickListener(this);
        findViewById(R.id.bind_goto_phone).setOnClickListener(this);
        // Logged from onCreate, which runs when the dialog is first shown.
        StatisticsLogger.logViewDouble("tb_unbundling_fail_pop",null, -1.0, null, null, new String[0]);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if(v.getId() == R.id.bind_goto_phone){
            ConfigBean config = AppConfigInfo.getIntance().getConfig();
            // The web page opens only when both the config and its constants are loaded; otherwise
            // the tap is still logged and the dialog still closes.
            if(config!=null && config.getConfig_constant()!=null)
                ARouter.getInstance().navigation(IWebService.class).openWebUrl(mActivity,config.getConfig_constant().getWebBindPhone());
            StatisticsLogger.logClick("tb_unbundling_fail_pop","bindphone", -1.0, null, null, new String[0]);
        }else{
            StatisticsLogger.logClick("tb_unbundling_fail_pop","cancel", -1.0, null, null, new String[0]);
        }
        // Reached by all three buttons, so the dialog never stays open after a tap.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
