/*
 * Runs the phone-number login screen, which also binds a phone to an existing account or serves as
 * a mall entry, depending on the routed loginType. Click handling checks the phone and code
 * fields, builds a Task and hands it to the LoginViewModel. Results come back through three
 * LiveData observers, which show errors, post bus events and finish the activity. The text
 * watchers keep the clear icons, the code button and the loginEnabled flag in step with the two
 * fields. A slide-and-fade toggle reveals the Taobao login, and the otherLoginClickable flag
 * blocks that toggle while its animation runs.
 */
package com.ralrotix.account.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ralrotix.account.AccountManager;
import com.ralrotix.account.R;
import com.ralrotix.account.ViewModelFactory;
import com.ralrotix.account.databinding.ActivityNewLoginBinding;
import com.ralrotix.account.utils.AccountTextUtils;
import com.ralrotix.base.base.BaseActivity;
import com.ralrotix.base.base.BaseClickListener;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.ConfigBean;
import com.ralrotix.base.bean.LoginResult;
import com.ralrotix.base.bean.TaobaoUser;
import com.ralrotix.base.bean.UserInfo;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.net.NetConstant;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.DeviceUtils;
import com.ralrotix.base.utils.KeyBoardUtils;
import com.ralrotix.base.utils.NativeJumpUtil;
import com.ralrotix.base.utils.StatusBarUtil;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.base.utils.ToastUtils;
import com.ralrotix.base.utils.ViewUtil;
import com.ralrotix.base.widge.NewVerifyCodeTv;

@Route(path = "/account/NewLoginActivity")
public class NewLoginActivity extends BaseActivity implements View.OnClickListener {
    @Autowired
    int loginType = 1; // 1 登录  2 绑定手机号 3 新商城进入
    @Autowired
    int bindSource = 0;
    @Autowired
    String presetPhone;

    ObjectAnimator alphaAnimator;
    ObjectAnimator translationAnimator;
    ActivityNewLoginBinding binding;
    UserInfo userInfo;

    /**
     * Set only by refreshButtonState; true exactly when both the phone and code fields hold text
     * after getInputText.
     */
    boolean loginEnabled;
    /**
     * Toggled by the other-login click; true after the Taobao button has been faded in and the
     * link slid up.
     */
    boolean otherLoginExpanded;
    InputMethodManager inputMethodManager;
    LoginViewModel viewModel;
    /**
     * Read from the remote config switch in onCreate; when true it hides both the Taobao button
     * and the other-login link in every mode.
     */
    boolean tbLoginClosed;
    PolicyDialog policyDialog;
    public static boolean isNoFirstShow;

    /**
     * Time of the last back press that showed the exit toast; a second press within 2000 ms of it
     * closes all activities.
     */
    private long lastBackPressTime = 0;

    /**
     * Set false when a toggle animation starts and true when it ends, so a tap during the 1200 ms
     * animation is ignored.
     */
    boolean otherLoginClickable=true;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Injection must run before any branch reads loginType, bindSource or presetPhone, or
        // those branches see the field defaults.
        ARouter.getInstance().inject(this);
        StatusBarUtil.setTranslate(this,false);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_login);
        viewModel = obtainViewModel(this);
        binding.setViewModel(viewModel);
        binding.closeBtn.setVisibility(View.INVISIBLE);
        binding.loginBtn.setOnClickListener(this);
        binding.agreementTv.setOnClickListener(this);
        binding.taobaoLogin.setOnClickListener(this);
        binding.otherLoginTv.setOnClickListener(this);
        binding.getCodeTv.setOnClickListener(this);
        binding.phoneClear.setOnClickListener(this);
        binding.codeClear.setOnClickListener(this);
        // The agreement string is a resource with HTML markup, so it is rendered through
        // Html.fromHtml rather than set as plain text.
        binding.agreementTv.setText(Html.fromHtml(getResources().getString(R.string.login_user_agree)));
        observeViewModel();
        // Mall entry mode hides the other login options and fills in a phone number passed by the
        // caller, putting the cursor after its last digit.
        if (loginType == 3) {
            binding.taobaoLogin.setVisibility(View.GONE);
            binding.otherLoginTv.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(presetPhone)) {
                binding.phoneEt.setText(presetPhone);
                binding.phoneEt.setSelection(presetPhone.length());
            }
        }else if(loginType==2){
            binding.titleTv.setText("绑定手机号");
            binding.loginBtn.setText("手机号一键绑定");
            binding.agreementTv.setVisibility(View.GONE);
            binding.taobaoLogin.setVisibility(View.GONE);
            binding.otherLoginTv.setVisibility(View.GONE);
        }
        // Config may be absent or lack a switch block, and then tbLoginClosed stays false and the
        // Taobao option keeps its mode's visibility.
        ConfigBean configBean = AppConfigInfo.getIntance().getConfig();
        if (null != configBean && configBean.getConfig_switch() != null) {
            tbLoginClosed = configBean.getConfig_switch().isClose_tb_login_type();
        }
        if (tbLoginClosed) {
            binding.taobaoLogin.setVisibility(View.GONE);
            binding.otherLoginTv.setVisibility(View.GONE);
        }
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        StatisticsLogger.logViewDouble("new_phone_login", null, -1.0, null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so the keyboard hides once per touch on the background and
        // not on every move event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideKeyboard();
        }
        return super.onTouchEvent(event);
    }

    private void hideKeyboard() {
        // With no focused view or no window token there is nothing to hide from, so the call is
        // skipped.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Wires the three result observers and the two text watchers, starts the layout listener, and
     * then decides whether the keyboard opens at once or only after the policy dialog.
     */
    private void observeViewModel() {
        viewModel.getBindLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleLoginSuccess((String) o);
            }

            // Any non-empty message counts as a successful bind: it posts login_success and then
            // either the bind state event (bindSource 1) or a success statistic, and shows the
            // message. The activity finishes even when the message is empty or null.
            public void handleLoginSuccess(@Nullable String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    EventBus2.get().with("login_success").setValue(null);
                    if (bindSource == 1) {
                        EventBus2.get().with("bind_phone_state").setValue(true);
                    }else{
                        StatisticsLogger.trackEvent("new_phone_login_success", null, -1.0, null, null);
                    }
                    ToastUtils.showSingleToast(NewLoginActivity.this.getApplicationContext(),msg);
                }
                finish();
            }
        });
        viewModel.getVerifyCodeLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object s) {
                handleVerifyCode((String) s);
            }

            public void handleVerifyCode(String msg) {
                // Any value other than the exact success marker, null included, shows the code
                // error line.
                if (!"yzmSuccess".equals(msg)) {
                    setVerifyCodeError(true);
                } else {
                    setVerifyCodeError(false);
                }
            }
        });
        viewModel.getLoginLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleLoginResult((LoginResult) o);
            }

            public void handleLoginResult(LoginResult result) {
                // A null result is ignored. Status -3 means a rejected code, so the screen stays
                // open with the server message. Any other status is treated as success, which
                // shows the toast and the gender dialog and closes the screen.
                if (result != null) {
                    if (result.getStatus() == -3) {
                        setVerifyCodeError(true);
                        ToastUtils.showSingleToast(NewLoginActivity.this.getApplicationContext(),result.getMsg());
                    } else {
                        setVerifyCodeError(false);
                        ToastUtils.showSingleToast(NewLoginActivity.this.getApplicationContext(),"登录成功！");
                        AppUtils.notiGenderDialog();
                        finish();
                    }
                }
            }
        });
        binding.codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields share one refresh, so a change in either recomputes the clear icons
                // and the login button together.
                refreshButtonState();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        listenKeyboardLayout();
        // Outside bind mode the policy must be accepted before the keyboard opens. Without
        // acceptance the dialog shows first, its pageShow callback opens the keyboard, and its
        // pageClick callback closes every activity.
        if(loginType!=2){
            if (AppUtils.getIsAgreenPolicy()) {
                KeyBoardUtils.showKeyBoard(this, binding.phoneEt);
            }else{
                policyDialog = new PolicyDialog(mActivity);
                policyDialog.setListener(new BaseClickListener() {
                    @Override
                    public void pageShow() {
                        KeyBoardUtils.showKeyBoard(mActivity, binding.phoneEt);
                    }

                    @Override
                    public void pageClick() {
                        closeAllActivity();
                    }
                });
                policyDialog.show();
            }
        }else{
            KeyBoardUtils.showKeyBoard(this,binding.phoneEt);
        }
    }

    private void listenKeyboardLayout() {
        final View decorView = getWindow().getDecorView();
        // Runs on every layout pass of the window.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取屏幕的高度
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = decorView.getRootView().getHeight();
                // Root height minus the bottom of the visible frame gives the height covered at
                // the bottom, for example 2000 - 1200 = 800 px while the keyboard is up.
                int heightDifference = screenHeight - rect.bottom;
                DeviceUtils.getNavigationBarHeight(NewLoginActivity.this);
            }
        });
    }

    /**
     * Derives all button state from the current text. For example, phone "138" with an empty code
     * shows the phone clear icon and the get-code button, hides the code clear icon, and leaves
     * login disabled with the grey background.
     */
    private void refreshButtonState() {
        String verify_code = AccountTextUtils.getInputText(binding.codeEt);
        String phone_number = AccountTextUtils.getInputText(binding.phoneEt);
        if (TextUtils.isEmpty(phone_number)) {
            binding.phoneClear.setVisibility(View.GONE);
        } else {
            binding.phoneClear.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(verify_code)) {
            binding.codeClear.setVisibility(View.GONE);
            // The get-code button and the code clear icon share a spot, so exactly one of them
            // shows.
            binding.getCodeTv.setVisibility(View.VISIBLE);
        } else {
            binding.codeClear.setVisibility(View.VISIBLE);
            binding.getCodeTv.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(verify_code) || TextUtils.isEmpty(phone_number)) {
            loginEnabled = false;
            binding.loginBtn.setBackgroundResource(R.drawable.bg_no_login_result_go);
        } else {
            loginEnabled = true;
            binding.loginBtn.setBackgroundResource(R.drawable.bg_login_result_go);
        }

    }


    @NonNull
    public static LoginViewModel obtainViewModel(FragmentActivity activity) {
        // Use a Factory to inject dependencies into the ViewModel
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(LoginViewModel.class);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Closing logs the event, and in mall entry mode reopens the mall for a result before
        // posting floorGuide and finishing.
        if(v==binding.closeBtn){
            StatisticsLogger.trackEvent("new_phone_login", "to_close", -1.0, null, null);
            hideKeyboard();
            if(loginType==3){
                ARouterUtils.newIMallService().openMallForResult(2,this,null);
            }
            EventBus2.get().with("floorGuide").postValue(null);
            finish();
        }else if (v == binding.phoneClear) {
            binding.phoneEt.setText("");
            // The phone error is reset only when it is showing, which also restores the 20dp gap
            // above the code row.
            if(binding.phoneError.isShown()){
                setPhoneError(false);
            }
        } else if (v == binding.codeClear) {
            binding.codeEt.setText("");
            if(binding.codeError.isShown()){
                setVerifyCodeError(false);
            }
        } else if (v == binding.loginBtn) {
            // A disabled button still takes the click but does nothing beyond recording it.
            if (!loginEnabled) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            String phoneNumber = AccountTextUtils.getInputText(binding.phoneEt);
            // validatePhone returns true when the number fails, so true means stop here.
            if (validatePhone(phoneNumber)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            String verifyCode = AccountTextUtils.getInputText(binding.codeEt);
            // A guard that toasts if the code field is empty, even though loginEnabled already
            // requires the code.
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.showSingleToast(NewLoginActivity.this.getApplicationContext(),"请输入验证码！");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The keyboard is hidden and focus moved back to the phone field before the request,
            // so no field is left mid-edit while the result is pending.
            KeyBoardUtils.hideKeyBoardIfActivie(this, binding.phoneEt);
            binding.phoneEt.requestFocus();
            binding.phoneEt.setSelection(0);
            // Bind mode links the phone to the current account; every other mode performs a code
            // login.
            if(loginType==2){
                associatePhone(verifyCode,phoneNumber);
                StatisticsLogger.trackEvent("new_phone_login","to_bind", -1.0, null, null);
            }else{
                login(verifyCode, phoneNumber);
                StatisticsLogger.trackEvent("new_phone_login","to_login", -1.0, null, null);
            }
            hideKeyboard();
        }else if(v==binding.agreementTv){
            NativeJumpUtil.jumpProtocalPage();
            StatisticsLogger.trackEvent("new_phone_login","agreement", -1.0, null, null);
        }else if(v==binding.taobaoLogin){
            //淘宝登录
            ARouterUtils.newIMallService().openMallWithRefresh(2, NewLoginActivity.this, new
                    MallCallback() {
                        @Override
                        public void onSuccess() {
                            ThreadUtils.runInUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Success refreshes account state, shows the toast and gender
                                    // dialog, posts login_success with the value oldLogin, logs
                                    // and closes.
                                    ARouterUtils.newAccountService().notifyAccountChanged();
                                    ToastUtils.showSingleToast(NewLoginActivity.this.getApplicationContext(),"登录成功！");
                                    AppUtils.notiGenderDialog();
                                    EventBus2.get().with("login_success").postValue("oldLogin");
                                    StatisticsLogger.trackEvent("new_phone_login_success", null, -1.0, null, null);
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            ThreadUtils.runInUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On failure the mall is opened again for a result with empty
                                    // callbacks, and the screen stays open after the failure
                                    // toast.
                                    ARouterUtils.newIMallService().openMallForResult(2, NewLoginActivity.this, new MallCallback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onFailure(int code, String message) {

                                        }
                                    });
                                    ToastUtils.showSingleToast(NewLoginActivity.this.getApplicationContext(),"登录失败！");
                                }
                            });
                        }
                    }, true);
            StatisticsLogger.trackEvent("new_phone_login","taobao_login", -1.0, null, null);
        }else if(v==binding.getCodeTv){
            // A code is only requested for a number that passes validatePhone, and focus moves to
            // the code field so it can be typed right away.
            if (validatePhone(AccountTextUtils.getInputText(binding.phoneEt))) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            binding.codeEt.requestFocus();
            binding.codeEt.setSelection(0);
            getVerifyCode();
            StatisticsLogger.trackEvent("new_phone_login","get_code", -1.0, null, null);
        }else if(v==binding.otherLoginTv){
           // Drops taps while a toggle animation is running, because the animator listeners own
           // this flag.
           if(!otherLoginClickable){
               SensorsDataAutoTrackHelper.trackViewOnClick(v);
               return;
           }
            StatisticsLogger.trackEvent("new_phone_login","other_login", -1.0, null, null);
            // Both directions move the link by 60dp upward from its resting place.
            int startTransitionY = -ViewUtil.dp2px(60);
            // Collapsing slides the link back down from -60dp to 0 while the Taobao button fades
            // from 1 to 0 over the same 1200 ms. The button is set GONE only when the slide ends,
            // so it stays visible while it fades.
            if(otherLoginExpanded){
                translationAnimator = ObjectAnimator.ofFloat(binding.otherLoginTv, "translationY",
                        startTransitionY, 0);
                translationAnimator.setDuration(1200);
                translationAnimator.setRepeatCount(0);
                translationAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        otherLoginClickable=true;
                        binding.taobaoLogin.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        otherLoginClickable=false;
                    }
                });
                translationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                translationAnimator.start();

                alphaAnimator = ObjectAnimator.ofFloat(binding.taobaoLogin, "alpha", 1f, 0.5f,0.3f,0.2f,0.1f,0f);
                alphaAnimator.setDuration(1200);
                alphaAnimator.setRepeatCount(0);
                alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                alphaAnimator.start();
                otherLoginExpanded=false;
            }else{
                // Expanding makes the button visible first, because the alpha animation alone
                // would not show a GONE view.
                binding.taobaoLogin.setVisibility(View.VISIBLE);
                alphaAnimator = ObjectAnimator.ofFloat(binding.taobaoLogin, "alpha", 0f,0.1f,0.2f,0.3f, 0.5f,1f);
                alphaAnimator.setDuration(1200);
                alphaAnimator.setRepeatCount(0);
                alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                alphaAnimator.start();
                // Six values give evenly spaced keyframes, so the link reaches -60dp after the
                // first fifth of the animation's progress and then holds there.
                translationAnimator = ObjectAnimator.ofFloat(binding.otherLoginTv, "translationY", 0,startTransitionY,startTransitionY,startTransitionY,startTransitionY,startTransitionY);
                translationAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        otherLoginClickable=true;
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        otherLoginClickable=false;
                    }
                });
                translationAnimator.setDuration(1200);
                translationAnimator.setRepeatCount(0);
                translationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                translationAnimator.start();
                // The flag flips as soon as the animations start, so the next permitted tap takes
                // the other branch.
                otherLoginExpanded=true;
            }

        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Returns true on failure. An empty number only toasts and leaves the error line as it was. An
     * invalid number shows the phone error. A valid number clears that error.
     */
    private boolean validatePhone(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showSingleToast(NewLoginActivity.this.getApplicationContext(),"请输入手机号码！");
            return true;
        } else if (!AccountTextUtils.isMobileNumber(phoneNumber)) {
            setPhoneError(true);
            return true;
        } else {
            setPhoneError(false);
        }
        return false;
    }

    private void setVerifyCodeError(boolean isError) {
        // With an error the login button sits 10dp below the code row, and without one it sits
        // 30dp below, so the error text takes up the space it frees.
        int topMarin = 0;
        if (isError) {
            binding.codeError.setVisibility(View.VISIBLE);
            topMarin = ViewUtil.dp2px(10);
        } else {
            topMarin = ViewUtil.dp2px(30);
            binding.codeError.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.loginBtn.getLayoutParams();
        layoutParams.topMargin = topMarin;
        binding.loginBtn.setLayoutParams(layoutParams);
    }
    private void setPhoneError(boolean isError) {
        // The code row gap is 0 while the phone error shows and 20dp otherwise, balancing the
        // height the error line adds.
        int topMarin = 0;
        if (isError) {
            binding.phoneError.setVisibility(View.VISIBLE);
        } else {
            binding.phoneError.setVisibility(View.GONE);
            topMarin = ViewUtil.dp2px(20);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.codeLayout.getLayoutParams();
        layoutParams.topMargin = topMarin;
        binding.codeLayout.setLayoutParams(layoutParams);
    }

    private void associatePhone(String code,String phoneNumber){
        // The cached user is required. A null user or account type 3 dispatches nothing, and the
        // screen stays as it is.
        userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.getAccount_type() != 3) {
            requestAssociate(code, phoneNumber);
        }
    }

    /**
     * The code and number travel inside a TaobaoUser object set on the task, and bindAccount
     * reports back through the bind LiveData.
     */
    private void requestAssociate(String code, String phoneNumber) {
        Task task = new Task();
        task.setLoadingType("newUserAssociate");
        task.setAccount_type(NetConstant.NetParams.ASSOCIATE_PHONE);
        TaobaoUser tbUser = new TaobaoUser();
        tbUser.code = code;
        tbUser.phoneNumber = phoneNumber;
        task.setObject(tbUser);
        viewModel.bindAccount(task);
    }

    /**
     * Dispatches a phone-number login task, and the outcome arrives on the login LiveData.
     */
    public void login(String verify, String telphone) {

        Task task = new Task();
        task.setLoadingType("phone_number_login");
        task.setUsername(telphone);
        task.setCode(verify);
        viewModel.dispatchTask(task);
    }

    public void getVerifyCode() {
        // The countdown starts and the toast shows before the request is dispatched, so both
        // appear even if sending later fails; when the countdown ends, the button text is reset.
        binding.getCodeTv.refreshTime();
        binding.getCodeTv.setTimeListener(new NewVerifyCodeTv.ITimeListener() {
            @Override
            public void onTimeFinish() {
                binding.getCodeTv.setText("获取验证码");
            }
        });
        ToastUtils.showSingleToast(NewLoginActivity.this.getApplicationContext(),"验证码已发送");
        Task task = new Task();
        task.setLoadingType("get_verify");
        // Reads the raw field text trimmed here, while the click handler checked the value from
        // getInputText.
        task.setUsername(binding.phoneEt.getText().toString().trim());
        // Verify type 1 with the get_verify loading type selects the code request; the reply
        // arrives on the verify-code LiveData.
        task.setVerifyType(1);
        viewModel.dispatchTask(task);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a bind opened with bindSource 1 records the show date, whether the bind succeeded
        // or not.
        if(loginType==2&&bindSource==1){
            AppUtils.setBindShowDate();
        }
        // Running animators are cancelled and released so their listeners no longer drive views
        // once the activity is gone.
        if(alphaAnimator!=null){
            alphaAnimator.cancel();
            alphaAnimator=null;
        }
        if(translationAnimator!=null){
            translationAnimator.cancel();
            translationAnimator=null;
        }
        // A policy dialog still showing is dismissed so it does not outlive its activity window.
        if(policyDialog!=null&&policyDialog.isShowing()){
            policyDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        long currentTime = System.currentTimeMillis();
        // The first press, or any press more than 2000 ms after the last toast, only warns. For
        // example, presses at 10000 and 11500 ms give a gap of 1500, so the second closes all; a
        // press at 12500 instead gives 2500 and warns again.
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtils.showSysToast("连续点击，退出登录！");
            lastBackPressTime = currentTime;
        } else {
            closeAllActivity();
        }
    }
}
