/*
 * Binds a phone number to the signed-in account through a full-width window docked to the bottom
 * of the screen. onCreate inflates the data-bound layout, injects the routed fields, gets the
 * shared LoginViewModel and then wires the phone watcher, keyboard padding and the bind-result
 * observer. "Get code" sends a get_verify Task to the view model. The bind button checks the input
 * and then calls bindAccount. The result comes back through the observed bind LiveData, which logs
 * statistics and, on success, posts login_success and finishes. The observer records the outcome
 * in bindPhoneSuccess, and onDestroy publishes it on bind_phone_state.
 */
package com.ralrotix.account.main;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.account.AccountManager;
import com.ralrotix.account.R;
import com.ralrotix.account.ViewModelFactory;
import com.ralrotix.account.databinding.ActivityLoginBinding;
import com.ralrotix.base.base.BaseActivity;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.LoginResult;
import com.ralrotix.base.bean.TaobaoUser;
import com.ralrotix.base.bean.UserInfo;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.callback.IGetTaobaoInfoListener;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.provider.IMallService;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.DeviceUtils;
import com.ralrotix.base.utils.DrawUtil;
import com.ralrotix.base.utils.PreferencesManager;
import com.ralrotix.base.utils.StatusBarUtil;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.base.utils.ToastUtils;
import com.ralrotix.base.widge.VerifyCodeButton;

import java.lang.ref.WeakReference;

/**
 * Description: 登录
 */
@Route(path = "/account/LoginActivity")
public class LoginActivity extends BaseActivity {
    /**
     * 验证手机类型
     */
    public static final int PHONE_LOGIN_VERIFY = 1;
    /**
     * 验证绑定手机
     */
    public static final int SOCIAL_BIND_PHONE_VERIFY = 2;

    /**
     * Filled by ARouter from the route extras. It picks the statistics loginType code, and a value
     * equal to PHONE_LOGIN_VERIFY makes a back press record the bind show date.
     */
    @Autowired
    public int clickType;
    /**
     * Only reported to statistics, as 1 when true and 0 when false.
     */
    @Autowired
    public boolean forceLogin;
    /**
     * Stays true unless the route supplies false; together with a first launch it makes onDestroy
     * post show_gender_dialog.
     */
    @Autowired
    public boolean showGender = true;
    /**
     * When true the close icon is hidden and back presses are swallowed, so the window can only be
     * left by finishing it; it is reported to statistics as "1" or "0".
     */
    @Autowired
    public boolean forceLoginPhone;//强制登录手机
    /**
     * Passed as the event label to nearly every statistics call in this activity.
     */
    @Autowired
    public String entryType;

    /**
     * 跳转到关联手机界面
     */
    public static final int TO_ASSOCIATE_PHONE = 3;
    private LoadDataCallback loginCallback;
    private LoadDataCallback taobaoLoginCallback;
    /**
     * Written by the bind observer (true on a non-null result) and published by postBindPhoneState
     * in onDestroy; it stays false if no result ever arrived.
     */
    private boolean bindPhoneSuccess;
    /**
     * Sent with every get_verify task; nothing in this activity changes it from
     * SOCIAL_BIND_PHONE_VERIFY.
     */
    private int verifyType = SOCIAL_BIND_PHONE_VERIFY;
    /**
     * Flipped on each tap by protocolCheckClick.
     */
    public boolean isProtocolChecked = false;
    private Observer<String> bindPhoneObserver;
    private ActivityLoginBinding binding;
    /**
     * Recomputed on every global layout pass from the visible display frame.
     */
    private int keyboardHeight;
    private LoginViewModel viewModel;
    /**
     * Used to schedule the error popup dismissal and attached to associate_taobao tasks.
     */
    private Handler handler = new WeakActivityHandler(this);
    /**
     * Cached by associatePhoneIfNeeded so associatePhone can read the account type.
     */
    private UserInfo userInfo;
    private String loginType;

    /**
     * 绑定或者登录成功
     */
    public static final int ACTIVITY_FINISH = 9999;
    /**
     * 手机淘宝同时登录
     */
    public static final int PHONE_AND_TAOBAO_LOGIN = 1;
    /**
     * 仅淘宝登录
     */
    public static final int ONLY_TAOBAO_LOGIN = 2;

    /**
     * Holds the activity only through a WeakReference, so messages or delayed runnables still
     * queued on this handler do not keep a finished activity reachable through the handler.
     */
    private static class WeakActivityHandler extends Handler {

        private final WeakReference<Activity> activityRef;

        public WeakActivityHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() == null) {
                return;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(LoginActivity.this, R.layout.activity_login);
        // Must run before setupPhoneInputWatcher and observeViewModel, because setupViews reads
        // forceLoginPhone and observeViewModel reads clickType.
        ARouter.getInstance().inject(this);
        // Hands this activity to the layout's data-binding variable.
        binding.setLa(this);
        viewModel = obtainViewModel(this);
        setupStatusBar();
        setupPhoneInputWatcher();
        initLoadCallbacks();
        setupKeyboardListener();
        observeViewModel();
        // Widening the window to MATCH_PARENT and setting BOTTOM gravity makes the activity sit as
        // a full-width panel at the bottom edge.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        //绑定手机入口
        StatisticsManager.getInstance().logEventDouble("view", null, entryType, forceLogin ? 1 : 0, forceLoginPhone ? "1" : "0", null, new String[]{null, null, null, null, "1"});
    }

    private void observeViewModel() {
        // Maps clickType to the loginType statistics code. For example, 1 gives "2" and 2 gives
        // "4", while an unsupplied clickType (0) or any other value gives "3".
        if (clickType == PHONE_LOGIN_VERIFY) {
            loginType = "2";
        } else if (clickType == SOCIAL_BIND_PHONE_VERIFY) {
            loginType = "4";
        } else {
            loginType = "3";
        }
        // A null string means the bind failed and a non-null one means it succeeded. The button is
        // restored in both cases before branching.
        bindPhoneObserver = new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                com.socks.a.a_2.c(s);
                resetLoginButton();
                bindPhoneSuccess = s != null;
                if (s == null) {
                    // Failure events carry viewModel.errorMsg in the fourth slot, and the results
                    // event also carries loginType in the sixth slot.
                    StatisticsManager.getInstance().logEventDouble("view", "0", entryType, forceLogin ? 1 : 0, forceLoginPhone ? "1" : "0", null, new String[]{null, null, null, viewModel.errorMsg, "1"});
                    StatisticsManager.getInstance().logEventDouble("view", "0", "register_bindphone_results", forceLogin ? 1 : 0, forceLoginPhone ? "1" : "0", null, new String[]{null, null, null, viewModel.errorMsg, "0", loginType});
                } else {
                    ToastUtils.showSingleToast(getApplicationContext(), "手机关联成功");
                    ARouterUtils.newAdverService().loadAdSlot(SOCIAL_BIND_PHONE_VERIFY);
                    StatisticsManager.getInstance().logEventDouble("view", "1", entryType, forceLogin ? 1 : 0, forceLoginPhone ? "1" : "0", null, new String[]{null, null, null, null, "1"});
                    StatisticsManager.getInstance().logEventDouble("view", "1", "register_bindphone_results", forceLogin ? 1 : 0, forceLoginPhone ? "1" : "0", null, new String[]{null, null, null, null, "0", loginType});
                    // setValue is used because LiveData observers are called on the main thread.
                    EventBus2.getInstance().with("login_success").setValue(null);
                    // Finishing leads to onDestroy, which then publishes bind_phone_state as true.
                    finish();
                }
            }
        };
        // Observing with the activity as lifecycle owner removes the observer automatically when
        // the activity is destroyed.
        viewModel.getBindLiveData().observe(this, bindPhoneObserver);
    }

    /**
     * 键盘监听
     */
    private void setupKeyboardListener() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前窗口可视区
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                //获取整个布局的高度
                int screenHeight = decorView.getRootView().getHeight();
                // The keyboard height is the root height minus the bottom of the visible frame.
                // For example, a root of 2340 px and a visible bottom of 1500 px give 840 px.
                keyboardHeight = screenHeight - rect.bottom;
                int nav = DeviceUtils.getNavigationBarHeight(LoginActivity.this);
                // When the keyboard is hidden, the difference is at most the navigation bar
                // height, so the padding is cleared. Otherwise the content is lifted by the
                // keyboard height plus 48 dp; e.g. 840 px plus 48 dp converted to px.
                if (keyboardHeight <= nav) {
                    binding.layoutContent.setPadding(0, 0, 0, 0);
                } else {
                    binding.layoutContent.setPadding(0, 0, 0, keyboardHeight + DrawUtil.dip2px(48));
                }
            }
        });

    }

    @NonNull
    public static LoginViewModel obtainViewModel(FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(LoginViewModel.class);
    }

    public void showProtocol(View view) {
    }

    private void setupPhoneInputWatcher() {
        // The views are configured before the watcher is attached, so the close icon and labels
        // are set first.
        setupViews();
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String s1 = s.toString();
                // Exactly 11 characters hides the error and enables the code button. An empty
                // field hides the error but leaves the button as it was. Any other length shows
                // the error and disables the button. For example, typing "138" shows the error,
                // and clearing it back to "" hides the error but keeps the button disabled.
                if (s1.length() == 11 || s1.length() == 0) {
                    binding.tvPhoneError.setVisibility(View.GONE);
                    if (s1.length() == 11) {
                        binding.btnGetCode.setEnabled(true);
                    }
                } else {
                    binding.tvPhoneError.setVisibility(View.VISIBLE);
                    binding.btnGetCode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 初始化布局
     */
    private void setupViews() {
        if (forceLoginPhone) {
            binding.ivClose.setVisibility(View.GONE);
        } else {
            binding.ivClose.setVisibility(View.VISIBLE);
            binding.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // Both the phone row and the code row are always shown, since this screen only handles
        // binding.
        binding.layoutPhone.setVisibility(View.VISIBLE);//手机
        binding.layoutCode.setVisibility(View.VISIBLE);//验证码
        binding.btnLogin.setText("立即绑定");
    }

    /**
     * 清除手机号码
     *
     * @param view
     */
    public void clickDeleteIcon(View view) {
        // Clearing the text fires the watcher with length 0, which hides the phone error.
        binding.etPhone.setText("");
    }

    /**
     * 勾选隐私协议点击
     *
     * @param view
     */
    public void protocolCheckClick(View view) {
        isProtocolChecked = !isProtocolChecked;
    }

    /**
     * 获取验证码
     *
     * @param view
     */
    public void getVerifyCode(View view) {
        // Starts the button countdown; the listener relabels the button once the countdown ends.
        binding.btnGetCode.refreshTime();
        binding.btnGetCode.setTimeListener(new VerifyCodeButton.ITimeListener() {
            @Override
            public void onTimeFinish() {
                binding.btnGetCode.setText("重新获取");
            }
        });
        // Shown before the task is dispatched; no result of the get_verify task is awaited here.
        ToastUtils.showSingleToast(getApplicationContext(), "验证码已发送");
        Task task = new Task();
        task.setLoadingType("get_verify");
        // The number is read at tap time, so later edits to the field do not change this request.
        task.setUsername(binding.etPhone.getText().toString());
        task.setVerifyType(verifyType);
        viewModel.dispatchTask(task);
        //点击获取验证码
        StatisticsManager.getInstance().logEventDouble("click", "get_code", entryType, forceLogin ? 1 : 0, forceLoginPhone ? "1" : "0", null, new String[]{null, null, null, null, "1"});
    }

    /**
     * 点击去登录
     *
     * @param view
     */
    public void clickToLogin(View view) {
        // The checks run in order: an empty field first, then a phone length below 11. A 10-digit
        // number stops at the second check, while 11 or more passes it.
        if (isInputIncomplete()) {
            ToastUtils.showSingleToast(this, "请完善信息后重试");
            return;
        }
        if (binding.etPhone.getText().toString().length() < 11) {
            ToastUtils.showSingleToast(this, "请输入正确的手机号码");
            return;
        }
        if (binding.etCode.getText().toString().equals("")) {
            ToastUtils.showSingleToast(this, "请输入验证码");
            return;
        }

        // The button shows progress and is disabled to block repeat taps until resetLoginButton
        // runs, either from the bind observer or from associatePhoneIfNeeded.
        binding.btnLogin.setText("正在绑定");
        binding.btnLogin.showProgress(true);
        binding.btnLogin.setEnabled(false);
        associatePhoneIfNeeded();
        //点击去登录
        StatisticsManager.getInstance().logEventDouble("click", "to_bind", entryType, forceLogin ? 1 : 0, forceLoginPhone ? "1" : "0", null, new String[]{null, null, null, null, "1"});
    }

    private boolean isInputIncomplete() {
        // The null checks come before toString so that a null Editable cannot throw here.
        return binding.etPhone.getText() == null || binding.etCode.getText() == null ||
                binding.etPhone.getText().toString().isEmpty() || binding.etCode.getText().toString().isEmpty();
    }

    private void resetLoginButton() {
        binding.btnLogin.showProgress(false);
        binding.btnLogin.setEnabled(true);
        binding.btnLogin.setText("立即绑定");

    }

    /**
     * 关联淘宝
     */
    private void associateTaobao(final UserInfo userInfo) {
        // Opens the mall service in mode 2. Only after it reports success is a user listener
        // registered, and that listener sends an associate_taobao task carrying the handler, the
        // account type and the received user object.
        IMallService newMallService = ARouter.getInstance().navigation(IMallService.class);
        newMallService.openMall(
                2, LoginActivity.this, new MallCallback() {
                    @Override
                    public void onSuccess() {
                        IMallService newMallService = ARouter.getInstance().navigation(IMallService.class);
                        newMallService.setTaobaoInfoListener(new IGetTaobaoInfoListener() {
                            @Override
                            public void onTaobaoUser(TaobaoUser taobaoUser) {
                                Task task = new Task();
                                task.setHandle(handler);
                                task.setLoadingType("associate_taobao");
                                task.setAccount_type(userInfo.getAccount_type());
                                task.setObject(taobaoUser);
                                viewModel.dispatchTask(task);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        // Authorization failure only shows a toast; no task is sent.
                        ToastUtils.showSingleToast(LoginActivity.this, "淘宝授权失败");
                    }
                });
    }

    /**
     * 关联手机
     */
    private void associatePhone() {
        // Relies on userInfo already being set by associatePhoneIfNeeded. The bind outcome comes
        // back through the bind LiveData, not a return value.
        Task task = new Task();
        task.setLoadingType("associate_phone");
        task.setAccount_type(userInfo.getAccount_type());
        task.setUsername(binding.etPhone.getText().toString());
        task.setCode(binding.etCode.getText().toString());
        viewModel.bindAccount(task);
    }

    @Override
    public void onBackPressed() {
        // Logged before the checks below, so a close tap is recorded even when forceLoginPhone
        // then ignores it.
        StatisticsManager.getInstance().logEventDouble("click", "to_close", entryType, forceLogin ? 1 : 0, forceLoginPhone ? "1" : "0", null, new String[]{null, null, null, null, "1"});
        if (clickType == PHONE_LOGIN_VERIFY) {
            // The bind show date is recorded only for the phone-login verify entry.
            AppUtils.setBindShowDate();
        }
        if (forceLoginPhone) {
            return;
        }
        super.onBackPressed();
    }

    private void setupStatusBar() {
        // Before Lollipop the status bar is left untouched. Otherwise it is painted white, and the
        // root is pushed down by the status bar height. The cast relies on the root sitting in a
        // FrameLayout parent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        } else {
            StatusBarUtil.setTranslateByColor(this, Color.WHITE);
            int statusHeight = StatusBarUtil.getStatusBarHeightFit(getResources());
            ((FrameLayout.LayoutParams) binding.getRoot().getLayoutParams()).setMargins(0, statusHeight, 0, 0);
        }
    }

    private void initLoadCallbacks() {
        // On success with user info, the access token is copied into the user info, stored in the
        // account-private preferences and the second-auth URL is set. The user is then saved, and
        // the flow branches on the account type.
        loginCallback = new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(final Object data) {
                LoginResult loginResult = (LoginResult) data;
                // A null result, or one without user_info, falls through with no action.
                if (loginResult != null && loginResult.getUser_info() != null) {
                    loginResult.getUser_info().setAccess_token(loginResult.getAccess_token());
                    PreferencesManager preferenceManager = PreferencesManager.getAccountPrivatePreference(LoginActivity.this);
                    preferenceManager.putString("access_token", loginResult.getAccess_token());
                    preferenceManager.commitImmediate();
                    AccountManager.getInstance().setSecondAuthUrl(loginResult.getSecond_auth_url());

                    saveUserInfo(loginResult.getUser_info());
                    // Account type 1 goes to associateTaobao. Any other type opens the mall and,
                    // once a user arrives, posts login_success and finishes.
                    if (loginResult.getUser_info().getAccount_type() == 1) {
                        associateTaobao(loginResult.getUser_info());
                    } else {
                        ARouter.getInstance().navigation(IMallService.class).openMall(
                                2, LoginActivity.this, new MallCallback() {
                                    @Override
                                    public void onSuccess() {
                                        IMallService newMallService = ARouter.getInstance().navigation(IMallService.class);
                                        newMallService.setTaobaoInfoListener(new IGetTaobaoInfoListener() {
                                            @Override
                                            public void onTaobaoUser(TaobaoUser taobaoUser) {
                                                postLoginSuccess();
                                                // Finishing is moved to the UI thread because the
                                                // mall listener's calling thread is not assumed.
                                                ThreadUtils.runInUIThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        LoginActivity.this.finish();
                                                    }
                                                });
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(int i, String s) {
                                        ToastUtils.showSingleToast(LoginActivity.this, "淘宝授权失败");
                                    }
                                });
                    }
                    // The callback's thread is not assumed either, so the button reset is posted
                    // to the UI thread.
                    LoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.btnLogin.showProgress(false);
                            binding.btnLogin.setEnabled(true);
                            binding.btnLogin.setText("立即登录");
                        }
                    });
                }
            }

            @Override
            public void onLoadingFailed(final String errorMsg) {
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showErrorTip(errorMsg);
                        binding.btnLogin.setEnabled(true);
                        binding.btnLogin.showProgress(false);
                        binding.btnLogin.setText("立即登录");
                    }
                });

            }
        };
        // Posts login_success before looking at the result, so subscribers are notified even when
        // the result is null. It then persists the token and user the same way as loginCallback
        // and finishes.
        taobaoLoginCallback = new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object data) {
                LoginResult loginResult = (LoginResult) data;
                com.socks.a.a_2.c("淘宝登录成功");
                postLoginSuccess();
                if (loginResult != null && loginResult.getUser_info() != null) {
                    loginResult.getUser_info().setAccess_token(loginResult.getAccess_token());
                    PreferencesManager preferenceManager = PreferencesManager.getAccountPrivatePreference(getApplicationContext());
                    preferenceManager.putString("access_token", loginResult.getAccess_token());
                    preferenceManager.commitImmediate();
                    AccountManager.getInstance().setSecondAuthUrl(loginResult.getSecond_auth_url());

                    saveUserInfo(loginResult.getUser_info());
                    LoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.btnLogin.showProgress(false);
                            binding.btnLogin.setEnabled(true);
                            binding.btnLogin.setText("立即登录");
                        }
                    });
                    finish();
                }
            }

            @Override
            public void onLoadingFailed(final String errorMsg) {
                // Unlike loginCallback's failure path, the button label is left unchanged here.
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showErrorTip(errorMsg);
                        binding.btnLogin.setEnabled(true);
                        binding.btnLogin.showProgress(false);
                    }
                });
            }
        };
    }

    private void postLoginSuccess() {
        // postValue can be called from any thread, which suits callbacks whose thread is not
        // known.
        EventBus2.getInstance().with("login_success").postValue(null);
    }

    private void postLogoutSuccess() {
        EventBus2.getInstance().with("logout_success").postValue(null);
    }

    private void showErrorTip(String errorMsg) {
        // The popup is inflated with a null root, given full width and wrapped height, and
        // anchored to the top of layoutRoot.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_login_tip, null, false);
        TextView contentTv = contentView.findViewById(R.id.tv_login_err_tip);
        contentTv.setText(errorMsg);
        final PopupWindow popupWindow = new PopupWindow();
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(binding.layoutRoot, Gravity.TOP, 0, 0);
        // The popup is dismissed 2000 ms later through the weak-reference handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        }, 2000);
    }

    private void saveUserInfo(UserInfo userInfo) {
        // Passes the user to the AccountManager singleton, which associatePhoneIfNeeded reads from
        // later.
        AccountManager.getInstance().setUserInfo(userInfo);
    }

    private void associatePhoneIfNeeded() {
        // With no stored user, or an account type of 3, no bind request is sent and the button is
        // simply restored, without a toast.
        userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.getAccount_type() != 3) {
            associatePhone();
        } else {
            resetLoginButton();
        }
    }

    @Override
    protected void onDestroy() {
        // The gender dialog is requested only on first launch, and only when the route did not set
        // showGender to false.
        if (AppConfigInfo.getIntance().isFirstLaunch() && showGender) {
            EventBus2.getInstance().with("show_gender_dialog").setValue(null);
        }
        // Runs on every destroy, so a close without binding publishes false.
        postBindPhoneState();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void postBindPhoneState() {
        // setValue is valid here because onDestroy runs on the main thread.
        EventBus2.getInstance().with("bind_phone_state").setValue(bindPhoneSuccess);
    }
}
