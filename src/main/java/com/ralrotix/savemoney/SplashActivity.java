/*
 * Runs the launch screen. It shows the policy dialog when the policy isn't agreed, then chains
 * loads through SplashViewHolder from tab icons to app config to the start ad. handleAdvertise
 * turns the ad result into a type (1 for one export bean, 2 for the ad config list, -1 for none)
 * and calls launchWithData. That opens the main screen at once and, after LAUNCH_DELAY, opens the
 * start-ad screen or runs the login and guide checks before finishing. Static flags on
 * MainActivity, StartAdvertiseActivity and BlackLoginActivity carry the outcome to those screens.
 */
package com.ralrotix.savemoney;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.socks.a.a_2;
import com.ralrotix.account.main.BlackLoginActivity;
import com.ralrotix.account.main.PolicyDialog;
import com.ralrotix.account.utils.AccountTextUtils;
import com.ralrotix.account.utils.JgLoginUtils;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.ConfigBean;
import com.ralrotix.base.bean.SdhBaseBean;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.TasksRepository;
import com.ralrotix.base.provider.IMallService;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.PreferencesManager;
import com.ralrotix.base.utils.StatusBarUtil;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.mall.state.MallPageFlag;
import com.ralrotix.mall.state.MallTaskFlag;
import com.ralrotix.savemoney.data.MainLocalDataSource;
import com.ralrotix.savemoney.data.MainRemoteDataSource;
import com.ralrotix.savemoney.main.MainActivity;
import com.ralrotix.savemoney.main.StartAdvertiseActivity;
import com.ralrotix.savemoney.main.StartAdvertiseCache;
import com.ralrotix.savemoney.main.bean.AdScreenBean;
import com.ralrotix.statistics.EventLogger;

import java.util.List;

/**
 * 软件启动页
 */

@Route(path = "/main/splashPage")
public class SplashActivity extends AppCompatActivity {
    /**
     * This delay is passed to ThreadUtils.runInUIThreadDelay and separates opening the main screen
     * from the follow-up step.
     */
    public static final int LAUNCH_DELAY = 30;
    /**
     * The flag is static, so it lasts for the process. After the first creation, any later
     * SplashActivity finishes at once and does nothing else.
     */
    public static boolean isNoFirstLaunch = false;
    private Activity activity;
    private SplashViewHolder viewHolder;
    /**
     * Holds the latest ad result. The ad observer sets it and handleAdvertise reads it.
     */
    private AdScreenBean adScreen;
    public PolicyDialog mAndPolicyDialog;

    /**
     * Stays true while the policy dialog opened here waits. It holds back ad handling so the
     * screen doesn't move on before the user agrees.
     */
    private boolean policyDialogShowing=false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = SplashActivity.this;
        if (isNoFirstLaunch) {
            finish();
            return;
        }
        if (!AppUtils.getIsAgreenPolicy() && mAndPolicyDialog == null) {
            mAndPolicyDialog = new PolicyDialog(activity);
        }
        isNoFirstLaunch = true;
        StatusBarUtil.setFullScreen(this);
        setContentView(R.layout.activity_splash);
        a_2.b("YLHTAG", new Object[]{"SplashActivity！开始进来"});
        if (viewHolder == null) {
            viewHolder = new SplashViewHolder(getApplication(),
                    new TasksRepository(getApplicationContext(), new MainRemoteDataSource(), new MainLocalDataSource()));
        }
        // The observers are registered before the dialog shows, so the agree event and the load
        // results are caught whichever comes first.
        observeAgreePolicy();
        observeLiveData();
        //若未同意隐私协议，弹出框
        if (!AppUtils.getIsAgreenPolicy() && mAndPolicyDialog != null && !mAndPolicyDialog.isShowing()) {
            // This is set before show, so an ad result arriving while the dialog is up is stored
            // but not acted on.
            policyDialogShowing=true;
            mAndPolicyDialog.show();
        }
    }

    private void observeAgreePolicy() {
        EventBus2.get().with("agreeUserPolicy").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Clearing the flag and starting a fresh ad load means that load's result passes
                // the check in onAdScreenLoaded.
                policyDialogShowing=false;
                //同意协议获取开屏广告
                viewHolder.loadStartAdvertise(false);
            }
        });
    }

    private void observeLiveData() {
        // 获取开屏广告数据
        viewHolder.getAdLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onAdScreenLoaded((AdScreenBean) o);
            }

            public void onAdScreenLoaded(AdScreenBean adScreenBean) {
                adScreen = adScreenBean;
                // Both conditions are needed. Before agreement the result is only stored, and the
                // later load started by observeAgreePolicy delivers the one that gets handled.
                if (AppUtils.getIsAgreenPolicy() && !policyDialogShowing) {
                    handleAdvertise();
                }
            }
        });
        //获取tab
        viewHolder.loadTabIcon().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onTabLoaded((Boolean) o);
            }

            // Tab loading posts true on both success and failure, so the chain always goes on to
            // the config load.
            public void onTabLoaded(Boolean isFinish) {
                a_2.b("YLHTAG", new Object[]{"SplashActivity！getTabList"});
                // The config request starts only after tab loading has reported, so the two
                // requests run one after the other.
                viewHolder.loadAppConfig().observe(SplashActivity.this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        onConfigLoaded((ConfigBean) o);
                    }

                    // This runs even when the config is null, so the ad load always starts.
                    // isNeedJgLogin reads the config saved in AppConfigInfo, not this argument.
                    public void onConfigLoaded(ConfigBean configBean) {
                        // 需要一键登录时先拉起极光一键登录
                        if (AppUtils.getIsAgreenPolicy() && isNeedJgLogin()) {
                            JgLoginUtils.startLogin();
                            a_2.b("APPINIT", new Object[]{"极光进不来"});
                        }
                        a_2.b("YLHTAG", new Object[]{"SplashActivity！getConfigLiveData"});
                        // isCache false makes the view model pass mode 4 to the repository, the
                        // same as in observeAgreePolicy.
                        viewHolder.loadStartAdvertise(false);
                    }
                });
            }
        });
    }

    //加载MainActivity
    private void launchMainActivity() {
        // This activity is the navigation context; the splash is finished later by the delayed
        // task, not here.
        ARouter.getInstance().build("/main/MainActivity").navigation(activity);
        a_2.b("YLHTAG", new Object[]{"SplashActivity！启动主页"});
    }

    /**
     * 数据拉取回来，处理开屏数据
     */
    private void handleAdvertise() {
        // Export beans take priority: the first one allowed to show becomes type 1. Without a
        // showable bean the ad config list becomes type 2, and with neither the app goes straight
        // to main. Any exception also falls back to skipToMain. Example: a null export list and an
        // ad config list of two items give launchWithData(2, the JSON of that list).
        try {
            if (adScreen == null || (adScreen.getAd_config_list() == null && adScreen.getExport_response_list() == null)) {
                //跳过开屏页面
                skipToMain();
                return;
            }
            // An empty export list is handled the same way as a missing one.
            if (adScreen.getExport_response_list() == null || adScreen.getExport_response_list().size() < 1) {
                if (adScreen.getAd_config_list() == null || adScreen.getAd_config_list().size() < 1) {
                    skipToMain();
                } else {
                    //跳转MainActivity,之后跳转广告页面
                    launchWithData(2, GsonUtil.toJson(adScreen.getAd_config_list()));
                    MainActivity.isShowFloorGuide = true;
                }
            } else {
                List<SdhBaseBean> sdhBaseBeans = adScreen.getExport_response_list();
                if (sdhBaseBeans == null || sdhBaseBeans.size() <= 0) {
                    skipToMain();
                    return;
                }
                PreferencesManager preferencesManager = PreferencesManager.getDialogPreference(getApplicationContext());
                SdhBaseBean bean = null;
                boolean isNeedShow = false;
                // The first bean allowed to show wins. A limit of -1 always shows. Otherwise the
                // stored count must be below the limit, and, unless the duration is -1, more
                // seconds than the duration must have passed since the stored time. Example: limit
                // 3, duration 3600, count 2, last shown 7200 s ago: 7200 > 3600, so it shows.
                for (int i = 0; i < sdhBaseBeans.size(); i++) {
                    bean = sdhBaseBeans.get(i);
                    //保存list顺位的position
                    bean.setListPositon(i);
                    // Both keys are suffixed with the bean id and default to 0. A bean never
                    // recorded has count 0 and a time far in the past, so it passes both checks
                    // unless its limit is 0.
                    int num = preferencesManager.getInt("startAdvertiseNum".concat(bean.getId()), 0);
                    //当-1时为长期有效
                    if (bean.getDisplay_limit_time() != -1) {
                        //判读显示次数
                        if (num < bean.getDisplay_limit_time()) {
                            //上一次的显示时间，与指定时间段对比
                            if (bean.getDisplay_limit_time_duration() != -1) {
                                long cacheTime = preferencesManager.getLong("startAdvertiseInter".concat(bean.getId()), 0);
                                // countTime is in milliseconds since the stored time. Dividing by
                                // 1000 gives whole seconds to compare with the duration.
                                long countTime = System.currentTimeMillis() - cacheTime;
                                if ((countTime / (1000L)) > bean.getDisplay_limit_time_duration()) {
                                    isNeedShow = true;
                                    break;
                                }
                            } else {
                                isNeedShow = true;
                                break;
                            }
                        }
                    } else {
                        isNeedShow = true;
                        break;
                    }
                }
                // This check comes after the loop, so list positions are still written. While
                // either mall flag is active, the app goes to main whatever the loop found.
                if(MallPageFlag.active ||MallTaskFlag.active){
                    skipToMain();
                    return;
                }
                // If no bean qualifies, bean still holds the last one checked, so isNeedShow alone
                // decides.
                if (isNeedShow && bean != null) {
                    //跳转MainActivity,之后跳转专属广告页面
                    launchWithData(1, GsonUtil.toJson(bean));
                    MainActivity.isShowFloorGuide = true;
                } else {
                    if (adScreen.getAd_config_list() == null || adScreen.getAd_config_list().size() < 1) {
                        skipToMain();
                    } else {
                        //跳转MainActivity,之后跳转广告页面
                        launchWithData(2, GsonUtil.toJson(adScreen.getAd_config_list()));
                        MainActivity.isShowFloorGuide = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            skipToMain();
        }
    }

    private void skipToMain() {
        launchWithData(-1, null);
    }

    /**
     * @return 是否需要一键登录
     */
    public static boolean isNeedJgLogin() {
        // Static so the delayed tasks and the config observer can share it. It returns true only
        // when the user is logged out, the login type is 6, the one-click switch is on and service
        // login is on. A missing config or config part counts as login type 0 with the switch off,
        // giving false.
        boolean isLogin = ARouterUtils.newAccountService().isLogin();
        ConfigBean configBean = AppConfigInfo.getIntance().getConfig();
        int loginType = configBean != null && configBean.getConfig_constant() != null ? configBean.getConfig_constant().getLoginType() : 0;
        boolean OneLoginOpen = configBean != null && configBean.getConfig_switch() != null ? configBean.getConfig_switch().isOpen_one_click_login() : false;
        boolean serverLoginOpen = AppConfigInfo.getIntance().getServiceLogin();
        if (!isLogin && loginType == 6 && OneLoginOpen && serverLoginOpen) {
            return true;
        }
        return false;
    }

    /**
     * @param type 广告类型
     * @param data 广告数据
     */
    private void launchWithData(int type, String data) {
        // Non-empty data takes the ad path: the main screen opens, and after LAUNCH_DELAY the
        // guide check runs unless one-click login is needed, then the start-ad screen opens with
        // the data and type. Without data, the delayed task runs loginFromLaunch or
        // checkGuideState instead. Both paths finish this screen. skipToMain always passes null
        // data, so type -1 takes the second path.
        if (!TextUtils.isEmpty(data)) {
            // This is set before the main screen opens and before checkGuideState reads it, so the
            // guide is not marked done when an ad follows.
            StartAdvertiseActivity.isHaveAdver = true;
            launchMainActivity();
            ThreadUtils.runInUIThreadDelay(new Runnable() {
                @Override
                public void run() {
                    //导航跳转启动广告
                    if (!isNeedJgLogin()) {
                        checkGuideState();
                    }
                    ARouter.getInstance().build(Uri.parse("/main/StartAdvertiseActivity"))
                            .withString("startAdvertiseData", data)
                            .withInt("ExtraData", type).navigation();
                    finish();
                }
            }, LAUNCH_DELAY);
            // The cache is filled at once, before the delayed task runs; only the data path fills
            // it.
            StartAdvertiseCache.getInstance().setType(type).setData(data);
        } else {
            launchMainActivity();
            ThreadUtils.runInUIThreadDelay(new Runnable() {
                @Override
                public void run() {
                    if (isNeedJgLogin()) {
                        loginFromLaunch();
                    }else {
                        checkGuideState();
                    }
                    finish();
                }
            }, LAUNCH_DELAY);
        }
    }

    private void loginFromLaunch() {
        // Nothing happens until the policy is agreed. Both outcomes of loadOrders open the login
        // page; on failure, launchBlackLogin is also called first.
        if (!AppUtils.getIsAgreenPolicy()) {
            return;
        }
        ARouterUtils.newAccountService().loadOrders(new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object data) {
                AccountTextUtils.openLoginPage(SplashActivity.this.activity);
            }

            @Override
            public void onLoadingFailed(String msg) {
                ARouterUtils.launchBlackLogin(null, false, SplashActivity.this.activity);
                AccountTextUtils.openLoginPage(SplashActivity.this.activity);
            }
        });
    }

    // 未登录且服务端开启登录时拉起登录，否则在没有广告时标记引导完成
    private void checkGuideState() {
        boolean isLogin = ARouterUtils.newAccountService().isLogin();
        boolean config = AppConfigInfo.getIntance().getServiceLogin();
        if (!isLogin && config) {
            if (!AppUtils.getIsAgreenPolicy()) {
                return;
            }
            IMallService api = ARouterUtils.newIMallService();
            // This call passes a null activity and false and ignores both callbacks. The two
            // static flags are set right after the call, not from a callback.
            api.openMallForResultRefresh(2, null, new MallCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(int errorCode, String msg) {

                }
            },false);
            MainActivity.isShowFloorGuide = true;
            BlackLoginActivity.isOpenLogin = true;
        } else if (!StartAdvertiseActivity.isHaveAdver) {
            AppConfigInfo.getIntance().setHasShowGuideDone(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A click is logged for each touch event the activity receives, including moves and lifts,
        // and the default handling still runs.
        EventLogger.logClick("1002", "app_start", "to_click");
        return super.onTouchEvent(event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to the policy dialog whenever one exists.
        if (mAndPolicyDialog != null) {
            mAndPolicyDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
