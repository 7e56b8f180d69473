/*
 * Shows a non-cancelable new-user login dialog whose login button starts authorization through the
 * mall service and whose close button dismisses it. Background and button images come from remote
 * config URLs through Glide, and config switches decide what follows a login. After onClick opens
 * the mall service with this fragment as the MallCallback, onSuccess registers a listener that
 * passes the returned user to the view model's login. The login LiveData observer then posts
 * login_success, opens either the bind-phone or the gender dialog, and dismisses this one.
 */
package com.ralrotix.account.main.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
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
import com.ralrotix.account.R;
import com.ralrotix.account.main.LoginActivity;
import com.ralrotix.account.main.LoginViewModel;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.ConfigBean;
import com.ralrotix.base.bean.LoginResult;
import com.ralrotix.base.bean.TaobaoUser;
import com.ralrotix.base.bean.UserInfo;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.callback.IGetTaobaoInfoListener;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.provider.IMallService;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.GlideApp;
import com.ralrotix.base.utils.NativeJumpUtil;
import com.ralrotix.base.utils.ToastUtils;

import java.util.Objects;

@Route(path = "/account/NewPeopleAuthFragment")
public class NewPeopleDialogFragment extends DialogFragment implements View.OnClickListener, MallCallback {

    private ImageView loginBg;
    private ImageView loginBtn, closeBtn;


    /**
     * Injected by ARouter in onCreate; true hides the close button, leaving the user no way to
     * close the dialog by button or back key.
     */
    @Autowired
    public boolean forceLogin;
    LoginViewModel model;
    /**
     * Resolved on the first login tap and reused after that.
     */
    IMallService service;

    Observer<LoginResult> loginResultObserver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ARouter.getInstance().inject(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window animation is applied here, once the dialog and its window exist.
        initWindow();
    }

    private void initWindow() {
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.dialogGuildAnim);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View descView = inflater.inflate(R.layout.tao_bao_new_fragment_layout, container, true);
        loginBg = descView.findViewById(R.id.new_people_bg_iv);
        loginBtn = descView.findViewById(R.id.tv_login);
        closeBtn = descView.findViewById(R.id.iv_close);
        TextView userAgreenTv = descView.findViewById(R.id.new_people_user_agreen);
        final SpannableString underlineSP = new SpannableString("登录即代表您同意《乐享集用户协议》");
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // Underlines from the tenth character up to, but not including, the last character;
        // INCLUSIVE_EXCLUSIVE lets text inserted at the span start join the span.
        underlineSP.setSpan(underlineSpan, 9, underlineSP.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        userAgreenTv.setText(underlineSP);
        userAgreenTv.setOnClickListener(this);
        // Shared with the host LoginActivity; requireNonNull throws if the fragment is detached.
        model = LoginActivity.obtainViewModel(Objects.requireNonNull(getActivity()));

        loginBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        // The transparent background lets the image layout define the dialog's visible shape.
        if(getDialog().getWindow()!=null)
           getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setCancelable(false);
        // initConfig runs first so constraintAssociate is loaded before the view event is logged;
        // needBindPhone is still false at that time.
        initConfig();
        doStaticsView();
        return descView;
    }


    /**
     * Without a config or switch block, constraintAssociate and isNeedServeBindPhone both stay
     * false, so a login always leads to the gender dialog.
     */
    private void initConfig() {
        configBean = AppConfigInfo.getIntance().getConfig();
        if (configBean != null && configBean.getConfig_switch() != null) {
            constraintAssociate = configBean.getConfig_switch().isConstraint_associate();
            isNeedServeBindPhone = configBean.getConfig_switch().isNewPeopleNeedBind();
        }

        loginResultObserver = new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleLoginResult((LoginResult) o);
            }

            public void handleLoginResult(@Nullable LoginResult result) {
                // A null result or user is ignored and the dialog stays open.
                if (result == null) return;
                UserInfo userInfo = result.getUser_info();
                if (userInfo == null) return;
                postLoginSuccessMsg();
                // Example: account type 3 makes needBindPhone false, so the gender dialog opens
                // even when the server asks new users to bind.
                needBindPhone = userInfo.getAccount_type() != 3;
                if (needBindPhone && isNeedServeBindPhone) {
                    EventBus2.getInstance().with("show_bind_phone_dialog").setValue(null);
                } else {
                    EventBus2.getInstance().with("show_gender_dialog").setValue(null);
                }
                dismissAllowingStateLoss();
            }
        };
        model.getLoginLiveData().observe(this, loginResultObserver);
        closeBtn.setVisibility(forceLogin ? View.GONE : View.VISIBLE);
        // Dismisses when another screen, such as BindPhoneDialogFragment on its own dismissal,
        // posts this key.
        EventBus2.getInstance().with("close_tao_bao_auth_dialog").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                dismissAllowingStateLoss();
            }
        });

        // The observers and switches are already set, so this early return skips only the image
        // loading.
        if (configBean == null || configBean.getUrls() == null) return;

        String bgLogin = configBean.getUrls().getNewPeopleBg();
        String btnLogin = configBean.getUrls().getNewPeopleBtnBg();
        if (!TextUtils.isEmpty(bgLogin)) {
            GlideApp.with(this).load(bgLogin).into(loginBg);
        }
        if (!TextUtils.isEmpty(btnLogin)) {
            GlideApp.with(this).load(btnLogin).into(loginBtn);
        }
    }

    private ConfigBean configBean;

    private boolean needBindPhone;
    private boolean constraintAssociate, isNeedServeBindPhone;

    private void doStaticsView() {
        StatisticsManager.getInstance().logEventDouble("view", null, "register_taobao", forceLogin ? 1.0 : 0.0, needBindPhone ? "1" : "0",
                constraintAssociate ? "1" : "0", new String[]{null, null, null, null, "0"});
    }

    private void postLoginSuccessMsg() {
        EventBus2.getInstance().with("login_success").postValue(null);
    }

    /**
     * Shows a toast, logs result "0" with the failure message, and closes the dialog.
     */
    @Override
    public void onFailure(int code, final String msg) {
        ToastUtils.showSingleToast(getContext(), "哎呀～淘宝授权失败");
        StatisticsManager.getInstance().logEventDouble("view", "0", "register_results", forceLogin ? 1.0 : 0.0, constraintAssociate ? "1" : "0", "0"
                , new String[]{null, null, null, msg, "0"});
        dismissAllowingStateLoss();
    }

    /**
     * Authorization has succeeded, but the user data arrives later through the listener, which
     * passes it to the view model; the service here comes from a separate ARouter lookup, not the
     * service field.
     */
    @Override
    public void onSuccess() {
        ARouter.getInstance().navigation(IMallService.class).setTaobaoInfoListener(new IGetTaobaoInfoListener() {
            @Override
            public void onTaobaoUser(final TaobaoUser taobaoUser) {
                if (model != null) {
                    model.loginWithTaobao(taobaoUser);
                }
            }
        });
        // Logs result "1" as soon as authorization succeeds, before the login completes.
        StatisticsManager.getInstance().logEventDouble("view", "0", "register_results", forceLogin ? 1.0 : 0.0, constraintAssociate ? "1" : "0", "1"
                , new String[]{null, null, null, null, "0"});
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_login) {
            if (service == null) {
                service = (IMallService) ARouter.getInstance().build("/mall/provider/MallService").navigation();
            }
            if (service != null) {
                // Passes this fragment as the callback, so onSuccess or onFailure receives the
                // outcome.
                service.openMallForResultRefresh(3, getActivity(), this, false);
            }
            StatisticsManager.getInstance().logEventDouble("click", "to_register", "register_taobao", forceLogin ? 1.0 : 0.0, constraintAssociate ? "1" : "0", null
                    , new String[]{null, null, null, null, "0"});
        } else if (id == R.id.iv_close) {
            // The floorGuide event is posted before the dialog closes.
            EventBus2.getInstance().with("floorGuide").postValue(null);
            dismissAllowingStateLoss();
        } else if (id == R.id.new_people_user_agreen) {
            NativeJumpUtil.jumpProtocalPage();
            StatisticsManager.getInstance().logEventDouble("click", "agreement", "register_taobao", forceLogin ? 1.0 : 0.0, constraintAssociate ? "1" : "0", null
                    , new String[]{null, null, null, null, "1"});

        }
    }


}
