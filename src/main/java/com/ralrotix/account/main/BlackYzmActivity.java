/*
 * Runs the screen where a code is typed to log in with the phone number passed in the intent. It
 * shows that number, starts a countdown, and submits a login once four or more characters are
 * entered. Two LiveData observers on the inherited loginViewModel handle the results of code
 * requests and of login, with toasts and analytics events. After the countdown ends, a dialog
 * offers an SMS or voice resend. onClick records which resend was chosen in isSmsResend and
 * regainStep, and the code-result observer reads them later to pick its toast and event. The
 * binding must exist before initObserver runs, because the observers and listeners touch its
 * views.
 */
package com.ralrotix.account.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.ralrotix.account.R;
import com.ralrotix.account.databinding.ActivityBlackGetYzmBinding;
import com.ralrotix.account.widget.BlackVerifyLayout;
import com.ralrotix.base.bean.Action;
import com.ralrotix.base.bean.LoginResult;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.CountDownTimeHelper;
import com.ralrotix.base.utils.DrawUtil;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.Machine;
import com.ralrotix.base.utils.StatusBarUtil;
import com.ralrotix.base.utils.ToastUtils;
import com.ralrotix.statistics.EventIconst;
import com.ralrotix.statistics.EventLogger;

/**
 * 类描述：输入验证码页
 */
public class BlackYzmActivity extends BaseLoginActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate before initObserver is called; every view access goes through it.
     */
    private ActivityBlackGetYzmBinding binding;

    /**
     * Built once, started when the screen opens and restarted by an SMS resend; onDestroy stops
     * it.
     */
    private CountDownTimeHelper countDownHelper;
    /**
     * False while the countdown ticks and true after it finishes; taps on the tip are ignored
     * while it is false.
     */
    private boolean regainEnabled;
    /**
     * Read from the "ExtraDataOne" extra and may be null; it is passed unchanged to gotoLogin and
     * to both code requests.
     */
    private String phone;

    /**
     * When true, a successful login also closes the JVerification login screen before this one
     * finishes.
     */
    private boolean fromOneKeyLogin;
    private VerifyFailedDialog verifyFailedDialog;

    private boolean isSmsResend;   //是否是短信进行的重发
    /**
     * 0 until a resend, 1 after an SMS resend, 2 after a voice resend; it selects the event logged
     * for a code result and is never set back to 0.
     */
    private int regainStep = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslate(this, false);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_black_get_yzm);
        if (getIntent() != null) {
            phone = getIntent().getStringExtra("ExtraDataOne");
            fromOneKeyLogin = getIntent().getBooleanExtra("ExtraDataTwo", false);
        }
        if (!TextUtils.isEmpty(phone)) {
            binding.blackYzmPhone.setText(phone);
        }
        // Must follow setContentView, since initObserver reads the binding.
        initObserver();
        setFirstKeyBoardShow(this, binding.blackYzmVerify.inputView);  //弹出输入框
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        ViewGroup.MarginLayoutParams gyParams = (ViewGroup.MarginLayoutParams) binding.blackYzmHeader.getLayoutParams();
        // Top margin is 3.7% of screen height, e.g. 2000 px × 0.037 = 74 px after the int cast.
        gyParams.topMargin = (int) (DrawUtil.getsHeightPixels(this.getApplicationContext()) * 0.037f);
        binding.blackYzmHeader.setLayoutParams(gyParams);

        // The null check keeps a single helper, but start() below still runs on every initObserver
        // call.
        if (countDownHelper == null) {
            countDownHelper = new CountDownTimeHelper(60, 1);
            countDownHelper.setOnFinishListener(new CountDownTimeHelper.OnFinishListener() {
                @Override
                public void onCallBack(String time) {
                    // Each tick disables the resend tip again and shows the text the helper passes
                    // in.
                    regainEnabled = false;
                    binding.blackYzmCountdown.setVisibility(View.VISIBLE);
                    binding.blackYzmCountdown.setText(time);
                }

                @Override
                public void finish() {
                    // Once the countdown ends, the tip turns dark (#333333), shows the resend
                    // prompt and becomes clickable.
                    binding.blackYzmCountdown.setVisibility(View.GONE);
                    updateRegainTextColor(false);
                    binding.blackYzmTip.setText("收不到短信验证码 ？");
                    regainEnabled = true;
                }
            });
        }
        countDownHelper.start();

        binding.blackYzmTip.setOnClickListener(this);
        binding.blackYzmClose.setOnClickListener(this);
        binding.blackYzmVerify.setListener(new BlackVerifyLayout.OnInputListener() {
            @Override
            public void onInput(String string) {
                com.socks.a.a_2.b("BlackYzmActivity", string);
                // Logs the start-of-input event whenever the input length is exactly 1, including
                // after deleting back to one character.
                if (string.length() == 1) {
                    EventLogger.trackEvent(EventIconst.EventId.LOGIN_EVENT_IDS[11], "login_verification_code_editing", "to_input");
                }
                // Every callback with four or more characters starts a login, e.g. typing "1234"
                // submits on the fourth character.
                if (string.length() >= 4) {
                    showNetDialog();
                    hideSoftInput();
                    gotoLogin(string, phone);
                    StatisticsLogger.logClick("login_verification_code_editing", "to_next", -1, null, null);
                }
            }
        });

        loginViewModel.getVerifyCodeLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                dismissNetDialog();
                String eventCode = null;
                String errMsg = null;
                // "yzmClose" (banned account) ends here. Any result other than "yzmSuccess" is the
                // error message of a failed send. errMsg is then that same message.
                if ("yzmClose".equals(s)) {
                    return;
                }
                if (!"yzmSuccess".equals(s)) {
                    Context appContext = BlackYzmActivity.this.mActivity.getApplicationContext();
                    // With no network, a generic no-network toast replaces the message, but errMsg
                    // still records the original string.
                    if (!Machine.isNetworkOK(appContext)) {
                        ToastUtils.showSingleToast(getApplicationContext(), getString(R.string.sdh_base_net_no_open));
                    } else {
                        ToastUtils.showSingleToast(getApplicationContext(), s);
                    }
                    errMsg = s;
                    eventCode = "1";
                } else {
                    // Only an SMS resend shows "发送成功"; the first send and voice resends
                    // (isSmsResend false) show no success toast.
                    if (isSmsResend) {
                        ToastUtils.showSingleToast(getApplicationContext(), "发送成功");
                    }
                    eventCode = "0";
                }

                String page = null;
                String event = null;
                String code = null;
                // Step 0 logs index 12 with "to_next", step 1 logs index 16 with "to_code", step 2
                // logs index 15 with "to_phone"; any other value leaves event and code null.
                if (regainStep == 0) {
                    event = EventIconst.EventId.LOGIN_EVENT_IDS[12];
                    page = "login_verification_code_editing";
                    code = "to_next";
                } else {
                    page = "login_prompt_pop";
                    if (regainStep == 1) {
                        event = EventIconst.EventId.LOGIN_EVENT_IDS[16];
                        code = "to_code";
                    } else if (regainStep == 2) {
                        event = EventIconst.EventId.LOGIN_EVENT_IDS[15];
                        code = "to_phone";
                    }
                }

                EventLogger.trackEvent(event, page, code, null, eventCode, errMsg);
            }
        });

        loginViewModel.getLoginLiveData().observe(this, new Observer<LoginResult>() {
            @Override
            public void onChanged(LoginResult s) {
                dismissNetDialog();
                String code = null;
                String errMsg = null;
                if (s != null) {
                    // Status -3 is the only failure case and shows the server message; any other
                    // status on a non-null result counts as success.
                    if (s.getStatus() == -3) {
                        ToastUtils.showSingleToast(getApplicationContext(), s.getMsg());
                        code = "1";
                        errMsg = s.getMsg();
                    } else {
                        ToastUtils.showSingleToast(getApplicationContext(), "登录成功");
                        code = "0";
                        Action forward_action = s.getForward_action();
                        // With a forward action, the main page opens with that action as JSON and
                        // the old-logic flag is saved false; without one it is saved true.
                        if (forward_action != null) {
                            ARouterUtils.newIMainService().openMainPage(mActivity, GsonUtil.toJson(forward_action));

                            AppUtils.saveKeepOldLogic(false);
                        } else {
                            AppUtils.saveKeepOldLogic(true);
                        }
                        AppUtils.notiGenderDialog();
                        if (fromOneKeyLogin) {
                            JVerificationInterface.dismissLoginAuthActivity();
                        }
                        finish();
                    }
                } else {
                    Context appContext = BlackYzmActivity.this.mActivity.getApplicationContext();
                    if (!Machine.isNetworkOK(appContext)) {
                        ToastUtils.showSingleToast(getApplicationContext(), getString(R.string.sdh_base_net_no_open));
                    } else {
                        ToastUtils.showSingleToast(getApplicationContext(), "登录失败，稍后重试");
                    }
                }

                // Logged for every login result, including a null one.
                EventLogger.trackEvent(EventIconst.EventId.LOGIN_EVENT_IDS[12], "login_verification_code_editing", "to_next", null, code, errMsg);
            }
        });

        // These page-view events fire on each initObserver call.
        StatisticsLogger.logViewDouble("login_verification_code_editing", null, -1, null, null);
        EventLogger.logView(EventIconst.EventId.LOGIN_EVENT_IDS[9], "login_verification_code_editing", null);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The keyboard is hidden on every click, even on a tip tap that is then ignored.
        hideSoftInput();
        if (id == R.id.black_yzm_tip) {
            if (regainEnabled == false) {
                return;
            }
            if (verifyFailedDialog == null) {
                verifyFailedDialog = new VerifyFailedDialog();
            }
            verifyFailedDialog.setListener(this);
            // Repeated taps don't show the reused dialog fragment again while it is already
            // visible.
            if (!verifyFailedDialog.isVisible()) {
                verifyFailedDialog.show(getSupportFragmentManager(), "VerifyDialog");
                StatisticsLogger.logViewDouble("login_prompt_pop", null, -1, null, null);
            }

            StatisticsLogger.logClick("login_verification_code_editing", "to_prompt", -1, null, null);
            EventLogger.trackEvent(EventIconst.EventId.LOGIN_EVENT_IDS[13], "login_verification_code_editing", "to_prompt");
        } else if (id == R.id.regain_yzm) {
            // The progress dialog shown here is dismissed by the code-result observer; the voice
            // path shows none.
            showNetDialog();
            getMessageVerifyCode(phone);
            // Restarts the countdown, but regainEnabled stays true until the helper's first tick
            // sets it false.
            resetRegainButton();
            if (verifyFailedDialog != null) {
                verifyFailedDialog.dismissAllowingStateLoss();
            }
            // The flag and regainStep are set after the request is issued and are read by the
            // code-result observer when the result arrives.
            isSmsResend = true;


            StatisticsLogger.logClick("login_prompt_pop", "to_code", -1, null, null);
            regainStep = 1;
        } else if (id == R.id.regain_voice_yzm) {
            getVoiceVerifyCode(phone);
            // The toast appears at once, whatever the request's outcome.
            ToastUtils.showSingleToast(getApplicationContext(), "电话即将拨出，请注意接听");
            if (verifyFailedDialog != null) {
                verifyFailedDialog.dismissAllowingStateLoss();
            }
            // The voice path does not restart the countdown, so the tip stays clickable.
            isSmsResend = false;
            StatisticsLogger.logClick("login_prompt_pop", "to_phone", -1, null, null);
            regainStep = 2;
        } else if (id == R.id.black_yzm_close) {
            StatisticsLogger.logClick("login_verification_code_editing", "to_return", -1, null, null);
            // The finish override below adds the slide-out animation.
            finish();
            EventLogger.trackEvent(EventIconst.EventId.LOGIN_EVENT_IDS[10], "login_verification_code_editing", "to_return");
        }

    }

    /**
     * Puts the tip back in its counting state: label "重新获取", light color and the countdown visible
     * and running.
     */
    private void resetRegainButton() {
        binding.blackYzmTip.setText("重新获取");
        updateRegainTextColor(true);
        binding.blackYzmCountdown.setVisibility(View.VISIBLE);
        countDownHelper.start();
    }

    /**
     * 刷新字体颜色
     */
    private void updateRegainTextColor(boolean reset) {
        // true gives the light gray (#B3B3B3) used while counting; false gives the dark #333333
        // used when a resend is allowed.
        if (reset) {
            binding.blackYzmTip.setTextColor(Color.parseColor("#B3B3B3"));
        } else {
            binding.blackYzmTip.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the helper keeps its callbacks from updating views after the activity is
        // destroyed.
        if (countDownHelper != null) {
            countDownHelper.stop();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the transition applies to this exit; onBackPressed does
        // the same.
        applySlideOutAnimation();
    }

    private void applySlideOutAnimation() {
        overridePendingTransition(R.anim.login_slide_in_left, R.anim.login_slide_out_right);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        applySlideOutAnimation();
    }

    @Override
    protected boolean isCanBack() {
        return true;
    }

}
