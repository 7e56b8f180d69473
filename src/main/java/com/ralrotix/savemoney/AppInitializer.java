/*
 * Starts the app's modules and third-party SDKs on the calling thread in a fixed order: step
 * counting, customer service, the Youzan shop, accounts, the log switch, mall, web, debug-only
 * performance tools, then statistics and push. None of these steps checks for privacy-policy
 * agreement, so the caller decides when this may run. Only the web step and the
 * statistics-and-push step catch exceptions. An exception from any other step propagates and skips
 * every step after it.
 */
package com.ralrotix.savemoney;

import android.app.Application;
import android.util.Log;

import com.m7.imkfsdk.KfStartHelper;
import com.socks.a.a_2;
import com.today.step.lib.TodayStepManager;
import com.ralrotix.account.utils.AccountInitializer;
import com.ralrotix.base.statistics.ExposureStatistics;
import com.ralrotix.base.utils.TestUtil;
import com.ralrotix.mall.alibc.AlibcTradeHelper;
import com.ralrotix.performance.PerformanceTools;
import com.ralrotix.push.JPushHelper;
import com.ralrotix.truetime.TrueTime;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdkx5.YouZanSDKX5Adapter;

import java.io.IOException;

public class AppInitializer {

    //初始化App
    public static void init(final Application application) {
        //启动获取步数的服务
        TodayStepManager.startTodayStepService(application);
        //初始化七陌
        KfStartHelper.initUnicorn(application);
        //有赞商城初始化
        YouzanSDK.init(application, "YOUZAN_CLIENT_ID", new YouZanSDKX5Adapter());
        //初始化账户模块
        AccountInitializer.init(application);
        //日志开关
        a_2.a(TestUtil.isDebugMode());
        //初始化商城配置
        initMall(application);
        //初始化WEB
        initWeb(application);
        //初始化性能检测
        if (TestUtil.isDebugMode()) {
            // Performance tooling is attached only when TestUtil reports debug mode, so release
            // runs skip it.
            initPerformance(application);
        }
        //初始化统计与推送
        initPush(application);

    }


    private static void initStatistics(Application application) {
        ExposureStatistics.Companion.init(application);
    }


    private static void initPush(Application application) {
        // Statistics and JPush share one try block, so an exception while initializing statistics
        // means JPush is never initialized; the error is only printed.
        try {
            // 初始化友盟统计组件
            initStatistics(application);
            // 初始化Jpush推送组件
            JPushHelper.initJPush(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initPerformance(Application application) {
        PerformanceTools.init(application);
    }

    private static void initWeb(Application application) {
        try {
            // Errors from web setup are printed and swallowed, so the statistics and push step
            // below still runs.
            com.ralrotix.web.WebInitializer.init(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void initMall(Application application) {
        AlibcTradeHelper.initSdk(application);
    }


    private static void initTrueTime(Application application) {
        try {
                TrueTime.build()
                        .withNtpHost("ntp.aliyun.com")
                        .withLoggingEnabled(false)
                        .withSharedPreferencesCache(application)
                        .withConnectionTimeout(31428)
                        .initialize();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("EventLog", "something went wrong when trying to initialize TrueTime", e);
       }
    }

}
