/*
 * Phone-number login screen in a dark style, reached by the ARouter route, which may supply a
 * prefilled phone and a skip flag. Tapping get-code requires the agreement checkbox and a phone
 * number that passes checkPhone; it then requests a verification code through the inherited
 * getMessageVerifyCode. The view model's verify-code LiveData reports the outcome: success opens
 * BlackYzmActivity with the number, and failure shows a toast. The screen finishes when the
 * "login_success" bus event arrives. With the skip flag set, a close button is shown and back
 * simply finishes; without it, two back presses within two seconds close all activities.
 */
package com.ralrotix.account.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ralrotix.account.R;
import com.ralrotix.account.databinding.ActivityBlackLoginBinding;
import com.ralrotix.account.utils.AccountTextUtils;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.DrawUtil;
import com.ralrotix.base.utils.Machine;
import com.ralrotix.base.utils.NativeJumpUtil;
import com.ralrotix.base.utils.StatusBarUtil;
import com.ralrotix.base.utils.ToastUtils;
import com.ralrotix.statistics.EventIconst;
import com.ralrotix.statistics.EventLogger;

/**
 * describe 黑色风格登录界面
 *
 */
@Route(path = "/account/BlackLoginActivity")
public class BlackLoginActivity extends BaseLoginActivity implements View.OnClickListener {
    private ActivityBlackLoginBinding binding;
    /**
     * 返回秒数，判定连续两次点击返回
     */
    private long lastBackTime = 0;
    //手机号
    private String phoneNumber;
    //用户是否同意协议
    boolean isAgreed = false;

    //EventLogger 上传参数
    private String loginType;

    @Autowired
    String phone;

    @Autowired
    boolean isSkipEnabled;

    public static boolean isOpenLogin = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before initObserver and the isSkipEnabled check, since both read
        // the injected fields.
        ARouter.getInstance().inject(this);
        StatusBarUtil.setTranslate(this, false);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_black_login);
        binding.setViewModel(loginViewModel);
        binding.blackLoginGetYzm.setOnClickListener(this);
        binding.blackLoginUserAgreeSkip.setOnClickListener(this);
        binding.blackLoginClear.setOnClickListener(this);
        binding.blackLoginClose.setOnClickListener(this);
        binding.blackLoginUserPolicySkip.setOnClickListener(this);
        binding.agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isAgreed = isChecked;
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        initObserver();
        setFirstKeyBoardShow(this,binding.blackLoginPhone);
        if(isSkipEnabled){
            binding.blackLoginClose.setVisibility(View.VISIBLE);
        }

        // The close button's visibility is read here rather than the flag itself, so the layout's
        // default visibility also affects the logged login type.
        if(binding.blackLoginClose.getVisibility() == View.VISIBLE){
            loginType = "2";
        }else {
            loginType = "1";
        }

        EventLogger.logView(EventIconst.EventId.LOGIN_EDITING_IDS[4],"login_phone_number_editing",null,loginType);

    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // LOGO 距顶部间距按屏幕高度比例设置
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.blackLoginLogo.getLayoutParams();
        // The margin is 2.7% of the screen height, for example 54px on a 2000px-high screen.
        lp.topMargin = (int) (DrawUtil.getsHeightPixels(getApplicationContext()) * 0.027f);
        binding.blackLoginLogo.setLayoutParams(lp);

        if (!TextUtils.isEmpty(phone)) {
            binding.blackLoginPhone.setText(phone);
            binding.blackLoginPhone.setSelection(phone.length());
        }
        loginViewModel.getVerifyCodeLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                handleYzmResult(s);
            }

            // Closes the loading dialog in every case. "yzmSuccess" opens the code screen and logs
            // success as "0". "yzmClose" returns without logging anything. Any other value is
            // treated as an error message: it is toasted and logged as the reason with success
            // "1".
            public void handleYzmResult(String output){
                dismissNetDialog();
                String reason = null;
                String isSuccess = "1";
                if ("yzmSuccess".equals(output)) {
                    Intent intent = new Intent(mActivity, BlackYzmActivity.class);
                    intent.putExtra("ExtraDataOne", phoneNumber);
                    intent.putExtra("ExtraDataTwo", isSkipEnabled);
                    startActivity(intent);
                    overridePendingTransition(R.anim.login_slide_in_right, R.anim.login_slide_out_left);
                    hideSoftInput();

                    isSuccess = "0";
                } else if("yzmClose".equals(output)){
                    return;
                } else {
                    // Without a network connection a generic no-network string is shown instead of
                    // the returned text.
                    if (!Machine.isNetworkOK( mActivity.getApplicationContext())) {
                        ToastUtils.showSingleToast(getApplicationContext(), getString(R.string.sdh_base_net_no_open));
                    } else {
                        ToastUtils.showSingleToast(getApplicationContext(), output);
                    }
                    reason = output;
                }

                EventLogger.trackClick(EventIconst.EventId.LOGIN_EDITING_IDS[5],"login_phone_number_editing","to_next",loginType,isSuccess,reason);

            }
        });
        EventBus2.getInstance().with("login_success").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object object) {
                finish();
            }
        });
        //添加手机号变化监听器
        binding.blackLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the clear button only while the input has text, and hides it again when
                // the text becomes empty.
                if (charSequence.length() > 0) {
                    if (!binding.blackLoginClear.isShown()) {
                        binding.blackLoginClear.setVisibility(View.VISIBLE);
                    }
                }

                if (charSequence.length() <= 0) {
                    if (binding.blackLoginClear.isShown()) {
                        binding.blackLoginClear.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        StatisticsLogger.logViewDouble("login_phone_number_editing",null,-1.0,null,null,new String[0]);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.black_login_get_yzm) {//获取验证码按钮
            if (isAgreed) {

                StatisticsLogger.trackClick("login_phone_number_editing","to_next",-1.0,null,null,new String[0]);

                phoneNumber = AccountTextUtils.getInputText(binding.blackLoginPhone);
                //校验手机号
                if (checkPhone(phoneNumber)) {
                    ToastUtils.showSingleToast(mActivity.getApplicationContext(), "请输入正确的手机号码！");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                // The loading dialog opened here is closed by handleYzmResult once the LiveData
                // reports a result.
                showNetDialog();
                //调用接口请求验证码
                getMessageVerifyCode(phoneNumber);


            } else {
                ToastUtils.showSingleToast(mActivity.getApplication(), "请勾选协议");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        } else if (id == R.id.black_login_clear) {//清空输入框
            if (binding.blackLoginPhone != null) {
                binding.blackLoginPhone.setText("");
                binding.blackLoginClear.setVisibility(View.GONE);
            }

            EventLogger.trackClick(EventIconst.EventId.LOGIN_EDITING_IDS[8],"login_phone_number_editing","to_clear",loginType);

        } else if (id == R.id.black_login_user_agree_skip) {//用户协议
            hideSoftInput();
            NativeJumpUtil.jumpProtocalPage();
            EventLogger.trackClick(EventIconst.EventId.LOGIN_EDITING_IDS[6],"login_phone_number_editing","to_look",loginType,null,"用户协议");

        } else if (id == R.id.black_login_user_policy_skip) {//隐私政策
            hideSoftInput();
            NativeJumpUtil.jumpPrivacyPolicy();
            EventLogger.trackClick(EventIconst.EventId.LOGIN_EDITING_IDS[6],"login_phone_number_editing","to_look",loginType,null,"隐私政策");

        } else if (id == R.id.black_login_close) {//关闭整个活动
            hideSoftInput();
            // With the skip flag set this finishes directly; otherwise it goes through the
            // double-press exit logic in onBackPressed.
            if(isSkipEnabled){
                finish();
            }else {
                onBackPressed();
            }

            EventLogger.trackClick(EventIconst.EventId.LOGIN_EDITING_IDS[7],"login_phone_number_editing","to_return",loginType);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @Override
    public void onBackPressed() {
        if(isSkipEnabled){
            finish();
            return;
        }
        //添加提示框以及判定是否两次点击返回键退出程序
        if (System.currentTimeMillis() - lastBackTime > 2000) {
            ToastUtils.showSysToast("连续点击，退出登录！");
            lastBackTime = System.currentTimeMillis();
        } else {
            //退出当前页面 关闭所有页面
            closeAllActivity();
        }

    }

    @Override
    protected void setSoftKeyHeight(int height) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs every time the screen stops, not only when the login completes.
        AppUtils.saveFirstLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isCanBack() {
        return true;
    }

}
