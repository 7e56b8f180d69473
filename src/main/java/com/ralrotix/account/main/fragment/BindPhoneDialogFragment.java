/*
 * Shows a non-cancelable dialog that collects an 11-digit phone number, requests a verification
 * code for it and, once a 4-digit code is typed, asks the shared LoginViewModel to bind that phone
 * to the signed-in account. Typed values reach phoneNumber and phoneCode through the
 * LoginEditTextLayout callbacks, and the LoginButtonLayout callbacks switch to code entry and
 * dispatch the code request. Results return through two LiveData observers set up in initObserver;
 * a non-null bind result shows a toast, posts login_success and dismisses. Dismissal then
 * publishes bus events and clears the view model.
 */
package com.ralrotix.account.main.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.socks.a.a_2;
import com.ralrotix.account.AccountManager;
import com.ralrotix.account.R;
import com.ralrotix.account.main.LoginActivity;
import com.ralrotix.account.main.LoginViewModel;
import com.ralrotix.account.widget.LoginButtonLayout;
import com.ralrotix.account.widget.LoginEditTextLayout;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.ConfigBean;
import com.ralrotix.base.bean.LoginResult;
import com.ralrotix.base.bean.UserInfo;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.provider.IMallService;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.ToastUtils;

import java.util.Objects;

@Route(path = "/account/BindingPhoneFragment")
public class BindPhoneDialogFragment extends DialogFragment implements View.OnClickListener {

    private LoginButtonLayout loginButtonLayout;
    private LoginEditTextLayout editTextLayout;
    private TextView numberText, titleText, hintText;
    private ImageView closeBtn;
    private TextView loginBtn;

    private String phoneNumber, phoneCode;
    /**
     * Sent with every verification-code request and never changed in this class.
     */
    private int verifyType = 2;
    /**
     * Written by the bind observer and published on bind_phone_state at dismissal when clickType
     * is 1.
     */
    private boolean hasBindingSuccess;

    /**
     * Injected by ARouter in onCreate; when true the close button is hidden, and with
     * setCancelable(false) neither the button nor the back key can close the dialog.
     */
    @Autowired
    public boolean forceLoginPhone;
    /**
     * Chooses the wording and the param5 statistics value: 1 means verify-for-withdrawal and also
     * publishes the bind state on dismiss; 2 and any other value both use the bind wording.
     */
    @Autowired
    public int clickType;
    /**
     * Used as the event name in the view and click statistics logged here.
     */
    @Autowired
    public String entryType;
    LoginViewModel mViewModel;

    @Autowired
    public boolean forceLogin;

    @Autowired
    IMallService service;

    /**
     * Extra trailing field on the register_bindphone_results events, set once in onCreateView from
     * clickType.
     */
    private String param5;
    private UserInfo mUserInfo;

    Observer<LoginResult> loginResultObserver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to run before onCreateView, which reads forceLoginPhone and clickType.
        ARouter.getInstance().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View descView = inflater.inflate(R.layout.binding_phone_login_layout, container);
        loginButtonLayout = descView.findViewById(R.id.login_btn);
        editTextLayout = descView.findViewById(R.id.et_input);
        numberText = descView.findViewById(R.id.tv_number);
        titleText = descView.findViewById(R.id.tv_title);
        hintText = descView.findViewById(R.id.tv_hint);
        closeBtn = descView.findViewById(R.id.iv_close);

        editTextLayout.setListener(new LoginEditTextLayout.OnInputListener() {
            @Override
            public void onNumberInput(final String number) {
                if (number == null) {
                    return;
                }
                phoneNumber = number;
                // The get-code button is enabled only at exactly 11 characters; 10 or 12 leave it
                // disabled.
                loginButtonLayout.enableNumberLayout(number.length() == 11);
            }

            @Override
            public void onCodeInput(String code) {
                if (code == null) {
                    return;
                }
                phoneCode = code;
                // Binding starts by itself when the fourth code character arrives, with no button
                // press; any other length is only stored.
                if (code.length() == 4) {
                    login();
                }
            }
        });

        loginButtonLayout.setListener(new LoginButtonLayout.OnLoginListener() {
            @Override
            public void onGetCode() {
                // The layout switches first so the number label shows the phoneNumber captured by
                // the input listener.
                showVerifyCodeStyle();
                getVerifyCode();
            }

            @Override
            public void onResendCode() {
                // Clearing the code field means characters from an earlier code cannot mix with
                // the new one.
                editTextLayout.resetToEmpty();
                editTextLayout.resetInputText();
                getVerifyCode();
            }
        });
        // The view model comes from the host activity, so it is shared with LoginActivity;
        // requireNonNull throws if the fragment is not attached.
        mViewModel = LoginActivity.obtainViewModel(Objects.requireNonNull(getActivity()));

        closeBtn.setOnClickListener(this);


        // Window features must be requested before the dialog content is installed, so this has to
        // run here rather than after the view is returned.
        if(getDialog().getWindow()!=null){
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_fill_round_rect_two);
        }

        setCancelable(false);
        closeBtn.setVisibility(forceLoginPhone ? View.GONE : View.VISIBLE);
        doStaticsView();
        initObserver();
        // Example: clickType 1 gives param5 "2", clickType 2 gives "4", and clickType 0 gives "3".
        if (clickType == 1) {
            titleText.setText("验证手机号提现");
            hintText.setVisibility(View.GONE);
            param5 = "2";
        } else {
            titleText.setText("绑定手机号");
            hintText.setVisibility(View.VISIBLE);
            param5 = clickType == 2 ? "4" : "3";
        }
        return descView;
    }


    /**
     * Both observers are bound to this fragment's lifecycle, so they receive results only while it
     * is active and are dropped when it is destroyed.
     */
    private void initObserver() {
        associalNumberObserver = new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleBindResult((String) o);
            }

            public void handleBindResult(@Nullable String bindingResult) {
                a_2.c(bindingResult);
                // Any non-null result, even an empty string, counts as success; null is the only
                // failure.
                hasBindingSuccess = bindingResult != null;
                if (bindingResult == null) {
                    // A failure is logged twice, once under entryType and once under
                    // register_bindphone_results with param5, both carrying the view model's
                    // errorMsg.
                    StatisticsManager.getInstance().logEventDouble("view", "0", entryType, forceLogin ? 1.0 : 0.0, forceLoginPhone ? "1" : "0", null,
                            new String[]{null, null, null, mViewModel.errorMsg, "0"});
                    StatisticsManager.getInstance().logEventDouble("view", "0", "register_bindphone_results", forceLogin ? 1.0 : 0.0, forceLoginPhone ? "1" : "0", null,
                            new String[]{null, null, null, mViewModel.errorMsg, "0", param5});
                    return;
                }
                ToastUtils.showSingleToast(getContext(), "手机关联成功");
                ARouterUtils.newAdverService().loadAdSlot(2);
                StatisticsManager.getInstance().logEventDouble("view", "1", entryType, forceLogin ? 1.0 : 0.0, forceLoginPhone ? "1" : "0", null,
                        new String[]{null, null, null, null, "0"});
                StatisticsManager.getInstance().logEventDouble("view", "1", "register_bindphone_results", forceLogin ? 1.0 : 0.0, forceLoginPhone ? "1" : "0", null,
                        new String[]{null, null, null, null, "0", param5});
                postLoginSuccessMsg();
                // Dismissing runs onDismiss, which publishes the close, bind-state and gender
                // events.
                dismissAllowingStateLoss();
            }
        };
        getVerifyCodeObserver = new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleVerifyCodeResult((String) o);
            }

            public void handleVerifyCodeResult(@Nullable String result) {
                // Null and empty strings both count as a failed send.
                if (result == null || result.isEmpty())
                    ToastUtils.showSingleToast(getContext(), "验证码发送失败");
                else
                    ToastUtils.showSingleToast(getContext(), "验证码发送成功");
            }
        };
        mViewModel.getVerifyCodeLiveData().removeObserver(getVerifyCodeObserver);
        mViewModel.getVerifyCodeLiveData().observe(this, getVerifyCodeObserver);

        mViewModel.getBindLiveData().removeObserver(associalNumberObserver);
        mViewModel.getBindLiveData().observe(this, associalNumberObserver);
    }

    private Observer<String> associalNumberObserver, getVerifyCodeObserver;

    /**
     * Sends the current phoneNumber as a get_verify task; the outcome arrives at
     * getVerifyCodeObserver, and the click is logged whatever the outcome.
     */
    private void getVerifyCode() {
        Task task = new Task();
        task.setLoadingType("get_verify");
        task.setUsername(phoneNumber);
        task.setVerifyType(verifyType);
        mViewModel.dispatchTask(task);
        StatisticsManager.getInstance().logEventDouble("click", "get_code", entryType, forceLogin ? 1.0 : 0.0, forceLoginPhone ? "1" : "0", null,
                new String[]{null, null, null, null, "0"});
    }

    /**
     * Returns silently when there is no user or the account type is 3, so no bind result is posted
     * and the dialog stays open.
     */
    private void login() {
        mUserInfo = AccountManager.getInstance().getUserInfo();
        if (mUserInfo == null || mUserInfo.getAccount_type() == 3) {
            return;
        }
        Task task = new Task();
        task.setLoadingType("associate_phone");
        // The current account type goes with the number and code so the view model knows which
        // account the phone is tied to.
        task.setAccount_type(mUserInfo.getAccount_type());
        task.setUsername(phoneNumber);
        task.setCode(phoneCode);
        mViewModel.bindAccount(task);
    }

    private ConfigBean configBean;

    private boolean needBindPhone;
    private boolean constraintAssociate;


    private void doStaticsView() {
        StatisticsManager.getInstance().logEventDouble("view", null, "register_taobao", forceLogin ? 1.0 : 0.0, needBindPhone ? "1" : "0",
                constraintAssociate ? "1" : "0", new String[]{null, null, null, null, "0"});
    }

    /**
     * Posted on every dismissal; NewPeopleDialogFragment observes this key and dismisses itself on
     * it.
     */
    private void postCloseAuthDialog() {
        EventBus2.getInstance().with("close_tao_bao_auth_dialog").postValue(null);
    }

    private void postLoginSuccessMsg() {
        EventBus2.getInstance().with("login_success").postValue(null);
    }

    /**
     * Defaults to true unless the route supplies false; it gates the gender dialog on first
     * launch.
     */
    @Autowired
    public boolean showGender = true;

    /**
     * Order on dismiss: close event, bind state for clickType 1, super, gender dialog on first
     * launch, then view model cleanup.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        postCloseAuthDialog();
        if (clickType == 1) {
            postBindingStateMsg();
        }
        super.onDismiss(dialog);
        if (AppConfigInfo.getIntance().isFirstLaunch() && showGender) {
            // setValue delivers at once and must be called on the main thread, where onDismiss
            // runs.
            EventBus2.getInstance().with("show_gender_dialog").setValue(null);
        }
        // mViewModel is null if the dialog is dismissed before onCreateView ran.
        if (mViewModel != null) {
            mViewModel.clear();
        }

    }

    /**
     * Restores the number-entry layout and the get-code button style.
     */
    private void showPhoneNumberStyle() {
        numberText.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        titleText.setText("绑定手机号");
        editTextLayout.showInputNumberLayout();
        loginButtonLayout.changeStyle(true);
    }

    /**
     * Puts the dialog into code-entry mode, showing the chosen number and an empty code field.
     */
    private void showVerifyCodeStyle() {
        numberText.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.GONE);
        numberText.setText(phoneNumber);
        titleText.setText("填写验证码");
        editTextLayout.showVerifyCodeLayout();
        editTextLayout.resetToEmpty();
        loginButtonLayout.changeStyle(false);
    }

    private void postBindingStateMsg() {
        EventBus2.getInstance().with("bind_phone_state").setValue(hasBindingSuccess);
    }

    /**
     * The close button shows a failure toast and dismisses; for clickType 1 it also records the
     * date the bind prompt was shown.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_login) {
        } else if (id == R.id.iv_close) {
            ToastUtils.showSingleToast(getContext(), "手机验证失败！");
            dismissAllowingStateLoss();
            if (clickType == 1) {
                AppUtils.setBindShowDate();
            }

        }
    }


}
