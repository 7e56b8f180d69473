/*
 * Shows a non-cancelable privacy-agreement dialog and turns the user's answer into the next app
 * steps. The policy text gets two colored, clickable ranges that open the user agreement and the
 * privacy policy pages. Tapping agree (or the per_know view) asks for READ_PHONE_STATE through a
 * PermissionRequester, and both the granted and the denied result go on to openLogin, which
 * records acceptance and dismisses. Declining takes two taps: the first reveals a tip, the second
 * closes the dialog. Each dismissal scrolls the text back to the top and clears the static
 * isShowDialog flag.
 */
package com.ralrotix.account.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ralrotix.account.R;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.permissions.PermissionRequester;
import com.ralrotix.base.permissions.PermissionsListener;
import com.ralrotix.base.provider.IAccountService;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.NativeJumpUtil;
import com.ralrotix.base.utils.ViewUtil;
import com.ralrotix.statistics.EventIconst;
import com.ralrotix.statistics.EventLogger;

import java.lang.reflect.Field;

public class AgreenPolicyFgDialog  extends DialogFragment implements View.OnClickListener {

    private TextView mPolicyTv;
    private TextView mNoAgreenTv;
    private NestedScrollView mSrollView;

    /**
     * Counts taps on the decline button. It starts at 1, so the first tap only shows the tip and
     * the second tap closes the dialog.
     */
    private int mNoAgreenCoun = 1;

    private PermissionRequester permissionsUtils;
    public static boolean isShowDialog;
    /**
     * Set by the one-argument constructor. When the no-argument constructor was used, it is filled
     * from getActivity() just before the permission request.
     */
    private Activity mActivity;

    public AgreenPolicyFgDialog(Activity activity){
        this.mActivity = activity;
    }

    public AgreenPolicyFgDialog(){
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature must run before super.onActivityCreated, because DialogFragment gives the
        // dialog its content view there, and Window.requestFeature throws once content has been
        // added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        initWindow();
    }


    /**
     * Centers the dialog at a fixed 315dp width with wrap-content height. The window background is
     * made transparent so that only the inflated layout's own background is drawn.
     */
    private void initWindow(){

        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewUtil.dp2px(315);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.dialog_agreen_policy,container,false);
        mPolicyTv = viewRoot.findViewById(R.id.policy_content);
        mNoAgreenTv = viewRoot.findViewById(R.id.policy_no_agreen);
        mSrollView = viewRoot.findViewById(R.id.policy_scroll_view);

        mNoAgreenTv.setOnClickListener(this);
        viewRoot.findViewById(R.id.policy_agreen).setOnClickListener(this);
        // The requester has to exist before a permission result can be forwarded to it in
        // onRequestPermissionsResult.
        initPermissUtils();
        setUiStatus();
        // Back presses and outside touches cannot close the dialog, so it can only be closed
        // through the agree or decline paths.
        setCancelable(false);



        StatisticsLogger.logViewDouble("protocol_pop",null,-1.0,null,null,new String[0]);
        EventLogger.logView(EventIconst.EventId.PROTOCOL_POP_IDS[0], "protocol_pop",null);

        return viewRoot;
    }

    private void initPermissUtils() {
        if(permissionsUtils == null){
            permissionsUtils =  new PermissionRequester() ;
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // The scroll view is null if dismiss runs before onCreateView. Resetting the scroll makes
        // a reused instance open at the top of the text.
        if(mSrollView!=null){
            mSrollView.scrollTo(0,0);
        }
        isShowDialog= false;
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        if(mSrollView!=null){
            mSrollView.scrollTo(0,0);
        }
        isShowDialog= false;
    }

    /**
     * The spans sit at fixed character offsets (50–62 and 63–75), so they depend on the exact
     * wording of R.string.policy_content. If that string is shorter than 75 characters, setSpan
     * throws.
     */
    private void setUiStatus(){
        Context context = ContextUtil.get().getContext();
        String content = context.getResources().getString(R.string.policy_content);
        SpannableString policyString = new SpannableString(content);
        policyString.setSpan(new ForegroundColorSpan(Color.parseColor("#FA8746")),50,62, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        policyString.setSpan(new ForegroundColorSpan(Color.parseColor("#FA8746")),63,75,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // A PolicySpan of type 1 opens the user agreement page; any other type opens the privacy
        // policy page.
        policyString.setSpan(new PolicySpan(1),50,62,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        policyString.setSpan(new PolicySpan(2),63,75,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not deliver taps to ClickableSpans.
        mPolicyTv.setMovementMethod(LinkMovementMethod.getInstance());
        mPolicyTv.setText(policyString);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,  @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system callback to the requester so that its PermissionsListener receives
        // onGranted or onDenied.
        if(permissionsUtils!=null){
            permissionsUtils.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id  = view.getId();
        if(id == R.id.policy_no_agreen){
            // 不同意：第一次显示提示，再次点击则关闭弹框
            getView().findViewById(R.id.policy_no_agreen_tip).setVisibility(View.VISIBLE);
            mNoAgreenTv.setText("先逛逛");

            // Trace: on the first tap the count is 1, so this check fails, "to_not" is logged and
            // the count becomes 2. On the second tap 2 > 1, so the dialog closes, the count is set
            // to 0 and the text and tip are reset; the increment below then brings it back to 1,
            // so a later showing starts over.
            if(mNoAgreenCoun >1){
                dismiss();
                mNoAgreenCoun  =0;
                mNoAgreenTv.setText("不同意");
                getView().findViewById(R.id.policy_no_agreen_tip).setVisibility(View.GONE);

                StatisticsLogger.trackClick("protocol_pop","to_walkaround",-1.0,null,null,new String[0]);
                EventLogger.trackClick(EventIconst.EventId.PROTOCOL_POP_IDS[4], "protocol_pop","to_around");

            }else {
                StatisticsLogger.trackClick("protocol_pop","to_not",-1.0,null,null,new String[0]);
                EventLogger.trackClick(EventIconst.EventId.PROTOCOL_POP_IDS[3], "protocol_pop","to_not");
            }
            mNoAgreenCoun++;

        }else if(id == R.id.policy_agreen ||id == R.id.per_know){
            //同意，设置权限，申请一些权限
            setApplyPermission();

            // 统计点
            StatisticsLogger.trackClick("protocol_pop","to_next",-1.0,null,null,new String[0]);
            dismiss();

            EventLogger.trackClick(EventIconst.EventId.PROTOCOL_POP_IDS[2], "protocol_pop","to_next");

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 申请权限
    private void setApplyPermission() {
        initPermissUtils();
        if(mActivity == null){
            mActivity = getActivity();
        }

        permissionsUtils
                .setListener(new PermissionsListener() {
                    @Override
                    public void onGranted() {
                        //已经允许
                        IAccountService accountService = ARouterUtils.newAccountService();
                        // Only on grant does this call the account service, to set the privacy
                        // flag to false and open settings before continuing to login.
                        accountService.setPrivacyAccepted(false);
                        accountService.openSettings();
                        openLogin();

                        EventLogger.trackClick("1012","permissions_get_agree",null);
                    }

                    @Override
                    public void onDenied(String[] deniedPermissions) {
                        openLogin();
                        EventLogger.trackClick("1013","permissions_get_not",null);
                    }
                })
                .bindActivity(mActivity)
                .requestPermissions(mActivity,100,Manifest.permission.READ_PHONE_STATE);
    }

    // 打开登录
    private void openLogin() {
        // The mall screen is opened with refresh code 2 only when no user is logged in. Its
        // callbacks are empty, so its result is ignored here. The policy acceptance is saved in
        // every case.
        boolean isLogin = ARouterUtils.newAccountService().isLogin();
        if(!isLogin){
            ARouterUtils.newIMallService().openMallForResultRefresh(2, null, new MallCallback() {
                @Override
                public void onFailure(int errorCode, String errorMsg) {

                }

                @Override
                public void onSuccess() {

                }
            },false);
        }
        // 记录已同意隐私协议并关闭弹框
        AppUtils.savePolicyAgreen();
        dismiss();
    }

    class PolicySpan extends ClickableSpan {

        /**
         * Selects the page to open: 1 means the user agreement, any other value means the privacy
         * policy.
         */
        private int type;
        public PolicySpan(int type){
            this.type = type;
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the span's foreground color but removes the default link underline.
            ds.setUnderlineText(false);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            if(type == 1){
                NativeJumpUtil.jumpProtocalPage();
            }else {
                NativeJumpUtil.jumpPrivacyPolicy();
            }

            EventLogger.trackClick(EventIconst.EventId.PROTOCOL_POP_IDS[1],"protocol_pop","to_look",null,null,null);
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }
    }



    /**
     * Sets DialogFragment's private mDismissed and mShownByMe fields by reflection, the same state
     * show() would set, and then commits with commitAllowingStateLoss. This lets the dialog be
     * added after the host's state has been saved without an IllegalStateException.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        try{
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this,false);
        }catch (NoSuchFieldException e){
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mShownByMe");
            dismissed.setAccessible(true);
            dismissed.set(this,true);
        }catch (NoSuchFieldException e){
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();

    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // This method and the lifecycle overrides below call super first and then report the event
        // to the Sensors analytics helper.
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


}
