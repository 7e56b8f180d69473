/*
 * Runs an authorization login through the mall service and turns its result into an account login.
 * The auth button opens the mall for a result, with this activity as the MallCallback. onSuccess
 * registers a user listener that hands the user to LoginViewModel.loginWithTaobao. The login
 * LiveData observer then finishes the page, either routing to LoginActivity to bind a phone or
 * posting show_gender_dialog. forceLogin blocks the back button, and constraintAssociate from
 * remote config is passed on as forceLoginPhone.
 */
package com.ralrotix.account.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ralrotix.account.R;
import com.ralrotix.account.databinding.ActivityTaoBaoAuthLoginBinding;
import com.ralrotix.base.base.BaseActivity;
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
import com.ralrotix.base.utils.NativeJumpUtil;
import com.ralrotix.base.utils.StatusBarUtil;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.base.utils.ToastUtils;

@Route(path = "/account/TaoBaoLoginActivity")
public class TaoBaoAuthLoginActivity extends BaseActivity implements MallCallback {

    /**
     * Package-private so the generated injector can set it in onCreate; the auth button checks it
     * for null before use.
     */
    @Autowired
    IMallService mallService;

    @Autowired
    boolean forceLogin;

    LoginViewModel viewModel;

    ActivityTaoBaoAuthLoginBinding binding;

    Observer<LoginResult> loginObserver;

    private ConfigBean config;

    /**
     * Set only when a login result with user info arrives: true unless account_type is 3.
     */
    private boolean needBindPhone;

    /**
     * Read once from config in onCreate; stays false when the config or its switch block is
     * missing.
     */
    private boolean constraintAssociate; //是否强制关联

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before reportViewEvent and the click handlers read forceLogin and
        // mallService.
        ARouter.getInstance().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tao_bao_auth_login);
        viewModel = LoginActivity.obtainViewModel(this);
        StatusBarUtil.setTranslate(this,false);
        config = AppConfigInfo.getIntance().getConfig();
        if(config!=null && config.getConfig_switch()!=null){
            constraintAssociate = config.getConfig_switch().isConstraint_associate();
        }
        binding.authButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mallService != null) {
                    // Uses request code 3 with this activity as the MallCallback; the outcome
                    // arrives in onSuccess or onFailure.
                    mallService.openMallForResultRefresh(3, TaoBaoAuthLoginActivity.this, TaoBaoAuthLoginActivity.this,false);
                }
                StatisticsManager.getInstance().logEventDouble("click", "to_register", "register_taobao",
                        forceLogin ? 1 : 0, constraintAssociate?"1":"0", null, new String[]{null, null, null, null, "1"});
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NativeJumpUtil.jumpProtocalPage();
                StatisticsManager.getInstance().logEventDouble("click", "agreement", "register_taobao",
                        forceLogin ? 1 : 0,  constraintAssociate?"1":"0", null, new String[]{null, null, null, null, "1"});
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        loginObserver = new Observer<LoginResult>(){

            @Override
            public void onChanged(@Nullable LoginResult loginResult) {
                handleLoginResult(loginResult);
            }

            public void handleLoginResult(@Nullable LoginResult loginResult) {
                // Results without a user are ignored, and the page stays open.
                if (loginResult == null)
                    return;
                UserInfo userInfo = loginResult.getUser_info();
                if (userInfo == null)
                    return;
                // login_success is posted before the bind decision, so both branches send it.
                notifyLoginSuccess();
                //手机号绑定
                needBindPhone = userInfo.getAccount_type()!=3;
                if(needBindPhone) { //未绑定手机，跳转登录页绑定手机号
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // Opens LoginActivity with entryType register_bindphone, passing
                            // constraintAssociate as forceLoginPhone and forceLogin unchanged.
                            ARouter.getInstance()
                                    .build("/account/LoginActivity")
                                    .withBoolean("forceLoginPhone", constraintAssociate)
                                    .withBoolean("forceLogin", forceLogin)
                                    .withString("entryType", "register_bindphone")
                                    .withTransition(R.anim.enter_anim, R.anim.exit_anim)

                                    .navigation();
                        }
                    });
                }else{ //已绑定手机
                    EventBus2.getInstance().getChannel("show_gender_dialog").setValue(null);
                }
                // finish() runs in both branches, right after the navigation is handed to
                // runInUIThread.
                finish();
            }
        };
        // Runs before any login result, so needBindPhone is still false and its slot is logged as
        // "0".
        reportViewEvent();
        // With this activity as lifecycle owner, the observer is removed when the activity is
        // destroyed.
        viewModel.getLoginLiveData().observe(this,loginObserver);
    }


    private void reportViewEvent() {
        StatisticsManager.getInstance().logEventDouble("view", null, "register_taobao",
                forceLogin?1:0, needBindPhone ? "1" : "0", constraintAssociate?"1":"0", new String[]{null, null, null, null, "1"});
    }
    @Override
    public void onSuccess() {
        // Looks the mall service up again through ARouter rather than using the injected field.
        // The listener may fire later, and when it does, a null viewModel skips the login.
        ARouter.getInstance().navigation(IMallService.class).setTaobaoInfoListener(new IGetTaobaoInfoListener() {
            @Override
            public void onTaobaoUser(TaobaoUser taobaoUser) {
                if (viewModel != null) {
                    viewModel.loginWithTaobao(taobaoUser);
                }
            }
        });
        StatisticsManager.getInstance().logEventDouble("view", "0", "register_results",
                forceLogin ? 1 : 0,  constraintAssociate?"1":"0", "1", new String[]{null, null, null, null, "1"});
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        ToastUtils.showSingleToast(getApplicationContext(), "哎呀～淘宝授权失败");
        binding.loginBackground.setImageResource(R.drawable.bg_login_fail_background);//错误页面背景
        // errMsg goes into the fourth slot of the extra string array, and "0" marks failure where
        // onSuccess sends "1".
        StatisticsManager.getInstance().logEventDouble("view", "0", "register_results",
                forceLogin ? 1 : 0,  constraintAssociate?"1":"0", "0", new String[]{null, null, null, errMsg, "1"});
    }
    @Override
    public void onBackPressed() {
        StatisticsManager.getInstance().logEventDouble("click", "to_close", "register_taobao",
                forceLogin ? 1 : 0, constraintAssociate?"1":"0", null, new String[]{null, null, null, null, "1"});
        // The close click is logged even when back is blocked; with forceLogin true, the back key
        // cannot leave the page.
        if (forceLogin) //强绑淘，不可返回
            return;
        super.onBackPressed();
        // Posted only after a real back, and it is the same signal the already-bound login branch
        // sends.
        EventBus2.getInstance().getChannel("show_gender_dialog").setValue(null);//通知展示性别弹窗
    }

    private void notifyLoginSuccess() {
        EventBus2.getInstance().getChannel("login_success").postValue(null);
    }
}
