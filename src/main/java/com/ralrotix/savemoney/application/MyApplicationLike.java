/*
 * Application class that runs startup once in the main process and tracks when the app moves to
 * the foreground or background. attachBaseContext stores the context and installs MultiDex.
 * onCreate then runs device-ID and network setup, crash reporting, ARouter, initAsync and the
 * lifecycle listener, in that order. SDKs tied to privacy-policy agreement start only when
 * AppUtils.getIsAgreenPolicy() is true. A started-activity counter and a configuration-change
 * flag, touched only by lifecycle callbacks, decide the foreground and background transitions.
 */
package com.ralrotix.savemoney.application;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.m7.imkfsdk.KfStartHelper;
import com.socks.a.a_2;
import com.today.step.lib.TodayStepManager;
import com.ralrotix.account.utils.AccountInitializer;
import com.ralrotix.account.utils.CrashReportHelper;
import com.ralrotix.advertise.utils.AdConfigHelper;
import com.ralrotix.base.net.NetWorkManager;
import com.ralrotix.base.provider.ISearchService;
import com.ralrotix.base.statistics.ExposureStatistics;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.DeviceUtils;
import com.ralrotix.base.utils.OaIdObtainHelper;
import com.ralrotix.base.utils.TestUtil;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.mall.alibc.AlibcTradeHelper;
import com.ralrotix.mall.state.MallState;
import com.ralrotix.net.RetrofitProvider;
import com.ralrotix.performance.PerformanceTools;
import com.ralrotix.push.JPushHelper;
import com.ralrotix.savemoney.main.MainActivity;
import com.ralrotix.savemoney.main.StartAdvertiseCache;
import com.ralrotix.statistics.EventLogger;
import com.ralrotix.statistics.EventUploader;
import com.ralrotix.truetime.TrueTime;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdkx5.YouZanSDKX5Adapter;

import java.io.IOException;
import java.util.concurrent.Executors;

@Keep
public class MyApplicationLike extends Application {
    /**
     * Number of activities between onStart and onStop; 0 means no activity is started.
     */
    private int activityNumber = 0;

    /**
     * Set when an activity stops only to be recreated for a configuration change.
     */
    private boolean isChangingConfiguration = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // 七陌SDK初始化
        if (AppUtils.getIsAgreenPolicy()) {
            // Runs in every process, before the main-process check, whenever the policy has been
            // agreed.
            KfStartHelper.initUnicorn(getApplication());
        }

        // 主进程初始化，只初始化一次
        if (DeviceUtils.isAppMainProcess(getApplication())) {

            //①初始化一些同步操作
            // 获取唯一id操作、日志统计上报配置等
            initRetrofit2();

            // 全局捕获异常配置
            initBugly();

            //① 初始化Arouter
            initARouter();

            //② 第三方SDK、三方登录、一些服务等，放在initAsync()中去初始化
            initAsync();

            //③ APP 生命周期回调监听
            initLifecleCallbacks();

            ThreadUtils.initMainHandler();
            a_2.b("APPTAGSDK", "第一次初始化主进程");
        } else {
            // Secondary processes skip all of the setup above and only log this.
            a_2.b("APPTAGSDK", "多次初始化");
        }
    }

    /**
     * Runs first, inside initRetrofit2 and before the network clients are set up: it starts
     * device-ID retrieval and logs the "app_start" view event.
     */
    private void initWork() {
        OaIdObtainHelper oaIdObtainHelper = new OaIdObtainHelper(null);
        oaIdObtainHelper.getDeviceIds(getApplication());
        //初始化上报
        EventLogger.logView("1001", "app_start", null);
    }

    private void initAdverte() {
        // Statistics and JPush share a try block, so a statistics failure leaves JPush
        // uninitialized.
        try {
            //初始化U-Meng统计
            initUMeng();
            //初始JPush模块
            JPushHelper.initJPush(getApplication());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPerformanceTools() {
        PerformanceTools.init(getApplication());
    }

    private void initBugly() {
        // Sets up crash reporting, logs the "app_init" event and sets the log switch; any
        // exception is printed and onCreate continues.
        try {
            CrashReportHelper.getInstance().init(getApplication());
            EventLogger.logView("1000", "app_init", null);
            a_2.a(TestUtil.isDebugMode());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // ARouter初始设置
    private void initARouter() {
        ARouter.init(getApplication());
        if (TestUtil.isDebugMode()) {
            ARouter.openDebug();    // 开启调试模式
            ARouter.openLog();
        }

    }

    private void initUMeng() {
        ExposureStatistics.Companion.init(getApplication());
    }

    private void initX5() {
        try {
            com.ralrotix.web.WebInitializer.init(getApplication());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Retrofit2初始设置
    private void initRetrofit2() {
        // An exception here is printed and skips only the remaining network steps; onCreate still
        // goes on to crash reporting and routing.
        try {
            //获取设备标识
            initWork();

            //初始化Retrofit
            NetWorkManager.getInstance().init();
            RetrofitProvider.getInstance().init();

            //点位统计 Manager初始化 配置参数
            EventUploader.getInstance();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTaoBao() {
        AlibcTradeHelper.initSdk(getApplication());
    }

    private void initLifecleCallbacks() {

        registerActivityLifecycleCallback(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            // Foreground is reported only when the count is 0 and the last stop was not a
            // configuration change. With one activity, Home stops it (1 to 0) and returning starts
            // it at 0 with the flag false, so foreground fires. Rotating stops it with the flag
            // set, and the recreated activity starts at 0 with the flag true, so nothing fires.
            @Override
            public void onActivityStarted(Activity activity) {
                //弄一个计数器

                if (activityNumber == 0 && !isChangingConfiguration) {//说明app回到前台时间
                    a_2.c("app回到前台");
                    // Foreground work needs MainActivity.isFirstOpen, and the search service is
                    // notified only after policy agreement.
                    if (MainActivity.isFirstOpen) {
                        MallState.backFromBackground = true;
                        if (AppUtils.getIsAgreenPolicy()) {
                            ARouter.getInstance().navigation(ISearchService.class).onAppForeground();
                            a_2.b("appCome", "进来了");
                        }
                        StartAdvertiseCache.getInstance().onAppForeground();
                    }
                    a_2.b("appCome", "再次进来：" + MainActivity.isFirstOpen);
                }
                // Cleared on every start, so the flag suppresses only the first start after a
                // configuration-change stop.
                isChangingConfiguration = false;
                activityNumber++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {


            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The configuration-change branch is tested before the zero test, so a recreated
                // activity never triggers onAppBackground, even when the count hits 0.
                activityNumber--;
                a_2.c("activityNumber = " + activityNumber);
                // Going from 1 to 0 started activities is treated as the app moving to the
                // background, unless the activity is being recreated for a configuration change.
                if (activity.isChangingConfigurations()) {
                    isChangingConfiguration = true;
                } else if (activityNumber == 0) {//说明app回到后台时间
                    a_2.c("app回到后台");
                    StartAdvertiseCache.getInstance().onAppBackground();
                }

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // ContextUtil is filled before onCreate runs. MultiDex.install must run this early, before
        // classes from secondary dex files are loaded.
        ContextUtil.get().initContext(getApplication());
        MultiDex.install(base);

    }

    @TargetApi(14)
    public void registerActivityLifecycleCallback(ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }


    public void initAsync() {
        // Main-thread part of startup: SDKs tied to policy agreement start first, then
        // AdConfigHelper, which runs regardless of agreement.
        if (AppUtils.getIsAgreenPolicy()) {
            //启动七陌
            KfStartHelper.initUnicorn(getApplication());
            // 初始化计步服务
            TodayStepManager.startTodayStepService(getApplication());
            // 有赞商城初始化
            YouzanSDK.init(getApplication(), "YOUZAN_CLIENT_ID", new YouZanSDKX5Adapter());
            a_2.b("APPINIT", "首次不进来");
        }
        AdConfigHelper.init(getApplication());
        // A new cached thread pool runs the rest off the main thread. One try block covers all of
        // it, so an uncaught failure in account or Alibc setup also skips the cached-event upload
        // and network-time setup, which otherwise run on every start.
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (AppUtils.getIsAgreenPolicy()) {
                        // 初始化账号服务
                        AccountInitializer.init(getApplication());

                        // 初始化淘宝服务
                        initTaoBao();

                        // 初始化X5服务
                        initX5();

                        // 初始化性能检测
                        if (TestUtil.isDebugMode()) {
                            initPerformanceTools();
                        }
                        //初始化统计与推送服务
                        initAdverte();

                        a_2.b("APPINIT", "首次不进来");
                    }
                    //上报缓存
                    EventUploader.getInstance().uploadCachedOnStart();
                    //初始化网络时间
                    initTrueTime();

                    a_2.b("APPINIT", "首次不进来11111");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    private void initTrueTime() {
        // Builds TrueTime with SharedPreferences caching and a 31428 connection timeout. An
        // IOException is logged under "EventLog" and is not rethrown.
        try {
            TrueTime.build()
                    .withNtpHost("ntp.aliyun.com")
                    .withLoggingEnabled(false)
                    .withSharedPreferencesCache(getApplication())
                    .withConnectionTimeout(31428)
                    .initialize();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("EventLog", "something went wrong when trying to initialize TrueTime", e);
        }
    }

    private Application getApplication() {
        // Returns this instance, so every SDK above receives the application itself.
        return this;
    }
}
