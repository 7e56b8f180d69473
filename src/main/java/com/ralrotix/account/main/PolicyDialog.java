/*
 * Shows the user-agreement and privacy-policy text with two tappable links and asks the user to
 * agree or leave. Disagreeing finishes the task's activities and kills the process. Agreeing
 * requests READ_PHONE_STATE, and whether the user grants or denies it, onPolicyAgreed saves the
 * agreement, starts app initialization, posts to the agreeUserPolicy channel and dismisses.
 * Permission results reach the request through this dialog's onRequestPermissionsResult.
 */
package com.ralrotix.account.main;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ralrotix.account.R;
import com.ralrotix.base.base.BaseDialog;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.permissions.PermissionRequester;
import com.ralrotix.base.permissions.PermissionsListener;
import com.ralrotix.base.provider.IAccountService;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.NativeJumpUtil;
import com.ralrotix.statistics.EventIconst;
import com.ralrotix.statistics.EventLogger;

public class PolicyDialog extends BaseDialog implements View.OnClickListener{

    private TextView policyContent,noAgreeButton;
    private NestedScrollView scrollView;
    /**
     * Made by ensurePermissionHelper both in onCreate and again before a request, so it exists
     * whenever a request is made.
     */
    private PermissionRequester permissionHelper;
    private int policyMode = 1;
    public PolicyDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreen_policy);
        policyContent = findViewById(R.id.policy_content);
        noAgreeButton = findViewById(R.id.policy_no_agreen);
        scrollView  = findViewById(R.id.policy_scroll_view);
        noAgreeButton.setOnClickListener(this);
        findViewById(R.id.policy_agreen).setOnClickListener(this);
        ensurePermissionHelper();
        setupPolicyText();
        setAllCancel(false);
        StatisticsLogger.logViewDouble("protocol_pop",null, -1.0, null, null, new String[0]);
        EventLogger.logView(EventIconst.EventId.PROTOCOL_IDS[0],"protocol_pop",null);
    }

    /**
     * Creates the requester only once; later calls keep the existing one.
     */
    private void ensurePermissionHelper(){
        if(permissionHelper==null){
            permissionHelper = new PermissionRequester();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The scroll is reset to the top after dismissing, so a later show starts at the beginning
        // of the text. scrollView is still null if the dialog is dismissed before onCreate ran.
        if(scrollView!=null){
            scrollView.scrollTo(0,0);
        }
    }

    /**
     * 处理协议文案
     */
    private void setupPolicyText() {
        String policy = mActivity.getResources().getString(R.string.policy_content);
        SpannableString string;
        string = new SpannableString(policy);
        // Spans use fixed character offsets into R.string.policy_content: colour and links 50–61
        // and 63–74 (end exclusive). They must move with any text change. Offsets past
        // the string length make setSpan throw.
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#FA8746")),50,62,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#FA8746")),63,75,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new PolicyLinkSpan(1),50,62,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new PolicyLinkSpan(2),63,75,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps; without it the two
        // ranges would only be coloured.
        policyContent.setMovementMethod(LinkMovementMethod.getInstance());
        policyContent.setText(string);
    }

    /**
     * Link span whose linkType picks the target: 1 opens the protocol page, and any other value
     * opens the privacy policy page. Both log the same to_look click, with a label naming the page
     * opened.
     */
    class PolicyLinkSpan extends ClickableSpan{

        private int linkType = 1;
        public PolicyLinkSpan(int linkType){
            this.linkType = linkType;
        }
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super is not called, so ClickableSpan's default link colour and underline are not
            // applied, and the orange ForegroundColorSpan colour shows instead.
            ds.setUnderlineText(false);//设置文字有无下划线
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(@NonNull View widget) {
            String label;
            if(linkType==1){
                NativeJumpUtil.jumpProtocalPage();
                label = "用户协议";
            }else {
                NativeJumpUtil.jumpPrivacyPolicy();
                label="隐私政策";
            }
            EventLogger.logClick(EventIconst.EventId.PROTOCOL_IDS[1],"protocol_pop","to_look",null,null,label);
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }
    }

    /**
     * Passes permission results for the request made with code 100 to the requester, which then
     * calls the listener set in requestPhonePermission. Does nothing while permissionHelper is
     * still null.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(permissionHelper!=null){
            permissionHelper.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if(v.getId() == R.id.policy_no_agreen){
            StatisticsLogger.logClick("protocol_pop","to_walkaround", -1.0, null, null, new String[0]);
            EventLogger.logClick(EventIconst.EventId.PROTOCOL_IDS[4],"protocol_pop","to_around");
            // Disagree: after logging, finishAffinity finishes this activity and those below it in
            // the task, and then the process is killed.
            mActivity.finishAffinity();
            Process.killProcess(Process.myPid());
        }else if(v.getId() == R.id.policy_agreen|| v.getId()==R.id.per_know){
            // The request starts before dismiss. When the activity is null or finishing it returns
            // at once, and then onPolicyAgreed never runs from this click.
            requestPhonePermission();
            StatisticsLogger.logClick("protocol_pop","to_next", -1.0, null, null, new String[0]);
            this.dismiss();
            EventLogger.logClick(EventIconst.EventId.PROTOCOL_IDS[2],"protocol_pop","to_next");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void requestPhonePermission() {
        if (mActivity == null || mActivity.isFinishing()) return;
        ensurePermissionHelper();
        // Both outcomes end in onPolicyAgreed, so denying the permission does not stop the app.
        // Granting also calls the account service's openSettings and openAccountCenter first.
        permissionHelper.setListener(new PermissionsListener() {
            @Override
            public void onDenied(String[] permissions) {
                onPolicyAgreed();
                EventLogger.logClick("1013","permissions_get_not",null);
            }
            @Override
            public void onGranted() {
                //同意，开启APP
                IAccountService accountService = ARouterUtils.newAccountService();
                accountService.openSettings();
                accountService.openAccountCenter();
                onPolicyAgreed();
                EventLogger.logClick("1012","permissions_get_agree",null);
            }
        }).bindActivity(mActivity).requestPermissions(mActivity, 100, Manifest.permission.READ_PHONE_STATE);
    }


    /**
     * Saves the agreement through AppUtils, asks the main service to initialize with the
     * application, and posts null to the agreeUserPolicy channel for its observers. It then
     * dismisses, so dismiss may already have been called by onClick.
     */
    private void onPolicyAgreed() {
        AppUtils.savePolicyAgreen();
        ARouterUtils.newIMainService().initApp(mActivity.getApplication());
        com.socks.a.a_2.b("APPINIT", new Object[]{"同意进来"});
        EventBus2.getInstance().getChannel("agreeUserPolicy").setValue(null);
        this.dismiss();
    }
}
