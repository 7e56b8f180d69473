/*
 * Wraps the e-commerce trade SDK for the rest of the app: it initialises the SDK, handles login,
 * logout and session checks, and opens trade pages. Pages open either by URL or by suite code. The
 * open methods share one pattern. A show-params object comes from buildShowParams and is tuned per
 * call. Taoke params get the user's relation id when the account service has a user. The stored
 * access token goes into the extension parameters. The SDK callbacks only report the result codes.
 * Every member is static and keeps no state, apart from the global flag set in openUrlAuto.
 */
package com.ralrotix.mall.alibc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.alibclogin.AlibcLogin;
import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;
import com.alibaba.alibcprotocol.param.AlibcBizParams;
import com.alibaba.alibcprotocol.param.AlibcDegradeType;
import com.alibaba.alibcprotocol.param.AlibcShowParams;
import com.alibaba.alibcprotocol.param.AlibcTaokeParams;
import com.alibaba.alibcprotocol.param.OpenType;
import com.alibaba.alibctriver.AlibcImageCenter;
import com.alibaba.alibctriver.AlibcNavigateCenter;
import com.alibaba.baichuan.trade.common.AlibcTradeCommon;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.baichuan.nb_trade.AlibcTrade;
import com.baichuan.nb_trade.callback.AlibcTradeCallback;
import com.baichuan.nb_trade.callback.AlibcTradeInitCallback;
import com.baichuan.nb_trade.core.AlibcTradeBiz;
import com.baichuan.nb_trade.core.AlibcTradeSDK;
import com.ralrotix.base.bean.UserInfo;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.consts.IPreferencesConsts;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.DeviceUtils;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.PreferencesManager;
import com.ralrotix.base.utils.TestUtil;
import com.ralrotix.base.utils.ToastUtils;
import com.ralrotix.bussiness.bean.TbSuiteCodeBean;
import com.ralrotix.mall.ImageImpl;
import com.ralrotix.mall.NavigateUrlHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * AlibcTradeHelper
 * 封装百川电商SDK相关交互
 */
public class AlibcTradeHelper {

    /**
     * Shared constant that fills many slots below: tags for the SDK's AlibcLogger, client type,
     * taoke ids, extension-parameter keys, preference defaults and toast text. Editing it changes
     * all of those uses together.
     */
    private static final String fallbackValue = "";
    private static final String defaultValue = "";

    /**
     * 初始化SDK
     */
    public static void initSdk(Application application) {
        // The debug build flag picks one of two branches, and each switches all three SDK debug
        // and error-log settings together. This runs before the handler registration and asyncInit
        // further down.
        if (TestUtil.isDebugMode()) {
            AlibcTradeCommon.turnOnDebug();
            AlibcTradeCommon.openErrorLog();
            AlibcTradeBiz.turnOnDebug();
        }else {
            AlibcTradeCommon.turnOffDebug();
            AlibcTradeCommon.closeErrorLog();
            AlibcTradeBiz.turnOffDebug();
        }

        // Navigation-URL and image handlers are registered with the SDK's central registries
        // before initialisation starts.
        AlibcNavigateCenter.registerNavigateUrl(new NavigateUrlHandler());
        AlibcImageCenter.registerImage(new ImageImpl(application));

        // Options passed to asyncInit. The only entry is the open4GDownload switch, set to true.
        Map<String, Object> map = new HashMap<>();
        map.put("open4GDownload", true);

        // Initialisation is asynchronous, so initSdk returns before it finishes. Success or
        // failure arrives only through this callback, so callers cannot assume the SDK is ready
        // once initSdk returns.
        AlibcTradeSDK.asyncInit(application, map, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                com.socks.a.a_2.b(fallbackValue, new Object[]{"百川初始化成功！"});
            }

            @Override
            public void onFailure(int code, String msg) {
                com.socks.a.a_2.b(defaultValue, new Object[]{code + "----" + msg});
            }
        });
    }

    /**
     * 检测是否安装淘宝/天猫App
     */
    public static boolean isAppInstalled(Context context) {
        return AppUtils.isAppInstall(context, "");
    }

    /**
     * 检测AlibcLogin初始化后，是否已有有效的Session
     */
    public static boolean isLoggedIn(AlibcLogin alibcLogin) {
        // A session counts as logged in only when it exists and its nick is non-empty. A session
        // object whose nick is null or "" is treated as logged out.
        return alibcLogin.getSession() != null && !TextUtils.isEmpty(alibcLogin.getSession().nick);
    }

    /**
     * Asks the login singleton for its session and discards the return value.
     */
    public static void loadSession() {
        // 仅触发Session加载，结果不使用
        AlibcLogin.getInstance().getSession();
    }

    /**
     * 退出授权
     */
    public static void logout2(Activity activity, final MallCallback callback) {
        // The SDK result string and openId are dropped. Only success or the failure code and
        // message reach the caller's MallCallback, and a null callback is allowed.
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(String result, String openId) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (callback != null) {
                    callback.onFailure(code, message);
                }
            }
        });
    }

    /**
     * 授权
     */
    public static void login(Activity activity, final MallCallback callback) {
        // On failure, the caller's callback is forwarded first and a toast is then shown on the
        // application context, so no live Activity is needed to show it.
        AlibcLoginCallback loginCallback = new AlibcLoginCallback() {
            @Override
            public void onSuccess(String loginResult, String openId) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
                ToastUtils.showSingleToast(ContextUtil.get().getContext(), fallbackValue);
            }
        };
        // get() is called right away while the local variable still holds the callback strongly,
        // so showLogin receives the callback object itself.
        WeakReference<AlibcLoginCallback> loginCallbackWeakReference = new WeakReference<AlibcLoginCallback>(loginCallback);
        AlibcLogin.getInstance().showLogin(loginCallbackWeakReference.get());
    }

    public static void openPage(final Activity activity, final WebView webView, final WebViewClient webViewClient, final WebChromeClient webChromeClient, final String pageType) {
    }

    /**
     * 以Auto方式打开url
     *
     * @param activity 上下文
     * @param url      跳转的淘宝url
     */
    public static void openUrlAuto(Activity activity, String url, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient) {
        // Sets a static flag shared through IPreferencesConsts on every Auto open, before the SDK
        // call is made.
        IPreferencesConsts.mIsOpenSecondAuth = true;
        // Show params are built here by hand rather than through buildShowParams, so the back URL
        // is this constant and not the scheme used by the native paths.
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Auto);
        showParams.setBackUrl(fallbackValue);
        showParams.setClientType(fallbackValue);

        // The taoke params are built with the constant in all three constructor slots, and then
        // pid is assigned that same value again.
        AlibcTaokeParams taokeParams = new AlibcTaokeParams(fallbackValue, fallbackValue, fallbackValue);
        taokeParams.pid = fallbackValue;
        // The extension map is a new empty map. The WebView and client arguments are not passed to
        // the SDK.
        AlibcTrade.openByUrl(activity, url, showParams, taokeParams, new HashMap<>(), new AlibcTradeCallback() {
            @Override
            public void onSuccess(int code) {
                com.socks.a.a_2.c("openTaoBaoAutoPage", "request success");
            }

            @Override
            public void onFailure(int code, String msg) {
                com.socks.a.a_2.e("openTaoBaoAutoPage", "code=" + code + ", msg=" + msg);
            }
        });
    }

    /**
     * url
     */
    public static void openUrl(Activity activity, String url) {
        // Plain URL opens always take the native-first path.
        openUrlNative(activity, url);
    }

    /**
     * 优先尝试native交易
     */
    public static void openUrlNative(final Activity activity, String url) {
        // Starts from the buildShowParams defaults. It forces the Native open type and sets the
        // client type and back URL again to the same values buildShowParams uses.
        AlibcShowParams showParams = buildShowParams();
        showParams.setOpenType(OpenType.Native);
        showParams.setClientType(fallbackValue);
        showParams.setBackUrl("shengdianhua://");
        AlibcTaokeParams taokeParams = new AlibcTaokeParams(
                fallbackValue,
                fallbackValue,
                fallbackValue);// 设置自己的淘客信息
        HashMap<String, String> params = new HashMap<>();// 添加业务扩展参数
        // An empty extension map goes to the SDK, and the callback only passes the result code on.
        AlibcTrade.openByUrl(activity, url, showParams, taokeParams, params, new AlibcTradeCallback() {
            @Override
            public void onSuccess(int code) {
                com.socks.a.a_2.b(fallbackValue, new Object[]{"" + code});
            }

            @Override
            public void onFailure(int code, String msg) {
                com.socks.a.a_2.e(fallbackValue, "code=" + code + ", msg=" + msg);
            }
        });
    }

    /**
     * 按json中的suiteCode打开百川组件化页面
     *
     * @param suiteCode 组件配置的json
     */
    public static void openSuiteCode(Activity activity, String suiteCode) {
        // A null or empty JSON string returns early, and nothing is opened.
        if (TextUtils.isEmpty(suiteCode)) {
            com.socks.a.a_2.b(fallbackValue, new Object[]{"jsonSuite是null"});
            return;
        }
        Context context = ContextUtil.get().getContext();
        // The parsed bean is used without a null check for every field read below.
        TbSuiteCodeBean tbSuiteCodeBean = GsonUtil.fromJson(suiteCode, TbSuiteCodeBean.class);
        AlibcBizParams bizParams = new AlibcBizParams();
        HashMap<String, String> extParams = new HashMap<>();
        extParams.put("couponActivityId", tbSuiteCodeBean.getCouponActivityId());
        extParams.put("pageType", tbSuiteCodeBean.getPageType());
        extParams.put("flRate", tbSuiteCodeBean.getFlRate());
        extParams.put("platform", tbSuiteCodeBean.getPlatform());
        // The access token from the account's private preferences is added. It falls back to the
        // shared constant when no token is stored.
        extParams.put(fallbackValue, PreferencesManager.getAccountPrivatePreference(context).getString("access_token", fallbackValue));

        // The suite type decides where the item id goes. For type 1 it goes into the extension
        // map. For any other type, such as 0 or 2, it becomes the biz-params id.
        if (tbSuiteCodeBean.getSuiteCodeType() == 1) {
            extParams.put(fallbackValue, tbSuiteCodeBean.getItemId());
        } else {
            bizParams.setId(tbSuiteCodeBean.getItemId());
        }
        bizParams.setExtParams(extParams);

        AlibcShowParams showParams = buildShowParams();
        showParams.setOpenType(OpenType.Native);
        // If the native page cannot open, the SDK falls back to an H5 page at the bean's URL.
        showParams.setDegradeUrl(tbSuiteCodeBean.getUrl());
        showParams.setDegradeType(AlibcDegradeType.H5);

        // An empty pid in the bean is replaced with the constant before the taoke params are
        // built. The bean is changed in place.
        if (TextUtils.isEmpty(tbSuiteCodeBean.getPid())) {
            tbSuiteCodeBean.setPid(fallbackValue);
        }
        AlibcTaokeParams taokeParams = new AlibcTaokeParams(tbSuiteCodeBean.getPid());
        taokeParams.pid = tbSuiteCodeBean.getPid();
        taokeParams.unionId = tbSuiteCodeBean.getUnionId();

        // The relation id is added only when the account service returns a user. If it returns
        // none, the field stays unset.
        UserInfo userInfo = ARouterUtils.newAccountService().getUserInfo();
        if (userInfo != null) {
            taokeParams.relationId = userInfo.getTaobao_relation_id();
        }
        taokeParams.materialSourceUrl = tbSuiteCodeBean.getUrl();
        HashMap<String, String> customMap = new HashMap<>(16);
        String suiteCodeStr;
        // This default template is used only when the bean's suiteCode is empty. Example: type 1
        // with an empty suiteCode opens the live-room template, and type 0 with an empty suiteCode
        // opens the basic detail template.
        if (tbSuiteCodeBean.getSuiteCodeType() == 1) {
            suiteCodeStr = "suite://bc.suite.live/baichuan.liveroom.template";
        } else {
            suiteCodeStr = "suite://bc.suite.basic/bc.template.detail";
        }
        // A null activity falls back to the application context from ContextUtil.
        AlibcTrade.openByCode(
                activity == null ? context : activity,
                TextUtils.isEmpty(tbSuiteCodeBean.getSuiteCode()) ? suiteCodeStr : tbSuiteCodeBean.getSuiteCode(),
                bizParams,
                showParams,
                taokeParams,
                customMap,
                new AlibcTradeCallback() {
                    @Override
                    public void onSuccess(int code) {
                        AlibcLogger.i(fallbackValue, "open success: code = " + code);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        AlibcLogger.e(fallbackValue, "open fail: code = " + code + ", msg = " + msg);
                    }
                });
    }

    /**
     * 打开直播列表
     */
    public static void openLiveList(final Activity activity) {
        // Builds the same kind of parameters as openSuiteCode, but with no item id and no degrade
        // URL. Only the H5 degrade type is set.
        Context context = ContextUtil.get().getContext();
        AlibcBizParams bizParams = new AlibcBizParams();
        HashMap<String, String> extParams = new HashMap<>();
        extParams.put(fallbackValue, fallbackValue);

        extParams.put(fallbackValue, PreferencesManager.getAccountPrivatePreference(context).getString("access_token", fallbackValue));

        bizParams.setExtParams(extParams);

        AlibcShowParams showParams = buildShowParams();
        showParams.setOpenType(OpenType.Native);
        showParams.setDegradeType(AlibcDegradeType.H5);

        // The taoke params are built with the single-argument constructor, and no pid or unionId
        // is assigned afterwards.
        AlibcTaokeParams taokeParams = new AlibcTaokeParams(fallbackValue);
        UserInfo userInfo = ARouterUtils.newAccountService().getUserInfo();
        if (userInfo != null) {
            taokeParams.relationId = userInfo.getTaobao_relation_id();
        }

        HashMap<String, String> customMap = new HashMap<>(16);
        // The suite code is fixed to the live-list template, and the custom map is empty.
        AlibcTrade.openByCode(
                activity == null ? context : activity,
                "suite://bc.suite.live/bc.template.live.list",
                bizParams,
                showParams,
                taokeParams,
                customMap,
                new AlibcTradeCallback() {
                    @Override
                    public void onSuccess(int code) {
                        AlibcLogger.i(fallbackValue, "open success: code = " + code);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        AlibcLogger.e(fallbackValue, "open fail: code = " + code + ", msg = " + msg);
                    }
                });
    }

    /**
     * 打开购物车
     */
    public static void openCart(final Activity activity, String json) {
        // An empty cart JSON string returns early, the same way as in openSuiteCode.
        if (TextUtils.isEmpty(json)) {
            com.socks.a.a_2.b(fallbackValue, new Object[]{"jsonSuite是null"});
            return;
        }
        Context context = ContextUtil.get().getContext();
        String suiteCodeStr;

        // The suite code is read from launchParams.data.suiteCode. If launchParams or data is
        // missing, the dereference throws. The catch below then picks the same basic cart template
        // that optString uses when only the key is missing.
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject launchParams = jsonObject.optJSONObject("launchParams");
            JSONObject data = launchParams.optJSONObject("data");
            suiteCodeStr = data.optString("suiteCode", "suite://bc.suite.basic/bc.template.cart");
        } catch (Exception e) {
            e.printStackTrace();
            suiteCodeStr = "suite://bc.suite.basic/bc.template.cart";
        }

        AlibcBizParams bizParams = new AlibcBizParams();
        HashMap<String, String> extParams = new HashMap<>();
        // Only the access token is added here, and there are no page-type or item fields.
        extParams.put(fallbackValue, PreferencesManager.getAccountPrivatePreference(context).getString("access_token", fallbackValue));
        bizParams.setExtParams(extParams);

        AlibcShowParams showParams = buildShowParams();
        showParams.setOpenType(OpenType.Native);
        showParams.setDegradeType(AlibcDegradeType.H5);

        AlibcTaokeParams taokeParams = new AlibcTaokeParams(fallbackValue);
        UserInfo userInfo = ARouterUtils.newAccountService().getUserInfo();
        if (userInfo != null) {
            taokeParams.relationId = userInfo.getTaobao_relation_id();
        }

        HashMap<String, String> customMap = new HashMap<>(16);

        // The opener is either the activity or, when it is null, the application context. It opens
        // the parsed or default cart suite code.
        AlibcTrade.openByCode(
                activity == null ? context : activity,
                suiteCodeStr,
                bizParams,
                showParams,
                taokeParams,
                customMap,
                new AlibcTradeCallback() {
                    @Override
                    public void onSuccess(int code) {
                        AlibcLogger.i(fallbackValue, "open success: code = " + code);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        AlibcLogger.e(fallbackValue, "open fail: code = " + code + ", msg = " + msg);
                    }
                });
    }

    /**
     * Baseline show params shared by the native and suite-code paths. Callers override the open
     * type and sometimes set degrade settings, but the back URL scheme stays fixed.
     */
    public static AlibcShowParams buildShowParams() {
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Auto);
        showParams.setClientType(fallbackValue);
        showParams.setBackUrl("shengdianhua://");
        return showParams;
    }
    /**
     * 检测是否安装淘宝/天猫App
     */
    public static boolean isTaobaoInstalled() {
        // Same check as isAppInstalled, but it uses the application context from ContextUtil, so
        // it needs no caller context.
        return AppUtils.isAppInstall(ContextUtil.get().getContext(), fallbackValue);
    }

    public static void launchApp(Context context) {
        // Launches the package named by the shared constant through launchPackage.
        launchPackage(context, fallbackValue);
    }

    /**
     * If the package has no launch intent, a toast is shown instead. When the context is not an
     * Activity, FLAG_ACTIVITY_NEW_TASK is added, because Android requires a new task when an
     * activity is started from a non-Activity context. Any exception from the package manager or
     * startActivity is caught and printed, so it is never passed on to the caller.
     */
    public static void launchPackage(Context context, String packageName) {
        try {
            PackageManager mPackageManager = context.getPackageManager();
            Intent mainIntent = mPackageManager.getLaunchIntentForPackage(packageName);
            if(mainIntent == null) {
                ToastUtils.showSingleToast( context.getApplicationContext(), fallbackValue);
            } else {
                if (!(context instanceof Activity)) {
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(mainIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void copyToClipboard(String data) {
        // Copies the text through DeviceUtils using the application context.
        DeviceUtils.copyText(ContextUtil.get().getContext(), data);
    }
}
