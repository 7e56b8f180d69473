/*
 * Implements the mall provider registered with ARouter under the @Route path, so other modules get
 * it through ARouter navigation instead of constructing it. Most methods delegate:
 * AlibcTradeHelper handles login and opening pages, IAccountService binds the user and fetches
 * orders, a fresh MallRemoteDataSource runs a Task keyed by an IMallConsts string, and ARouter
 * routes move between screens. The usual flow is a login first, after which setTaobaoInfoListener
 * copies the Alibc session into a TaobaoUser and passes it synchronously to a listener that binds
 * the user or fetches orders. Configuration is read from the AppConfigInfo singleton, and the
 * static HotProductDialog.isShowing flag is read by loadMallPage and reset by clearMallCache.
 */
package com.ralrotix.mall.state;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

import com.ali.auth.third.core.model.Session;
import com.alibaba.alibclogin.AlibcLogin;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.socks.a.a_2;
import com.ralrotix.base.base.BaseDialog;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.ConfigBean;
import com.ralrotix.base.bean.EvokeJumpBean;
import com.ralrotix.base.bean.LoginResult;
import com.ralrotix.base.bean.TaobaoUser;
import com.ralrotix.base.callback.IGetTaobaoInfoListener;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.callback.MallCallbackTwo;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.provider.IAccountService;
import com.ralrotix.base.provider.IMainService;
import com.ralrotix.base.provider.IMallService;
import com.ralrotix.base.provider.IWebService;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.RSAUtils;
import com.ralrotix.base.utils.ToastUtils;
import com.ralrotix.bussiness.ProductItemUtils;
import com.ralrotix.mall.Const.IMallConsts;
import com.ralrotix.mall.alibc.AlibcTradeHelper;
import com.ralrotix.mall.bean.HotGoodsBean;
import com.ralrotix.mall.data.MallRemoteDataSource;
import com.ralrotix.mall.detail.fragment.LoginResultDialog;
import com.ralrotix.mall.detail.view.WebLoadingDialog;
import com.ralrotix.mall.search.dialog.HotProductDialog;

import org.json.JSONObject;

@Route(path = "/mall/provider/MallService")
public class MallServiceImpl implements IMallService {
    @Override
    public void init(Context context) {

    }

    /**
     * Parses payBack as JSON and reads launchParams.mustRelationRecord, which defaults to false.
     * It returns true only when that flag is true and the account service reports a logged-in
     * user, after starting initMall. Example: {"launchParams":{"mustRelationRecord":true}} returns
     * true for a logged-in user and false for a logged-out one. A parse error or a missing
     * launchParams object lands in the catch block and returns false.
     */
    @Override
    public boolean canOpenMall(Activity activity, String payBack) {
        try {
            JSONObject obj = new JSONObject(payBack);
            JSONObject object = obj.optJSONObject("launchParams");
            boolean needLogin = object.optBoolean("mustRelationRecord", false);
            IAccountService iAccountService = ARouterUtils.newAccountService();
            boolean isLogin = iAccountService.isLoggedIn();

            if (needLogin && isLogin) {
                // The call goes through the instance ARouter returns for this route rather than
                // calling this.initMall directly.
                IMallService iMallService = (IMallService) ARouter.getInstance().build("/mall/provider/MallService").navigation();
                iMallService.initMall(activity);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void initMall(final Activity activity) {
        // Loads the first tab and casts the result to LoginResult. If a second auth URL is
        // present, that URL opens in the web service and login does not finish here; otherwise the
        // account service logs in with the access token and user info, and a toast reports
        // success. A failed cast or any other exception is only logged.
        loadMallTab(activity, IMallConsts.TAB_ID.TAB_ID_ONE, new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object o) {
                try {
                    LoginResult result = (LoginResult) o;
                    if (!TextUtils.isEmpty(result.getSecond_auth_url())) {
                        IWebService iWebService = (IWebService) ARouter.getInstance().build("/web/provider/WebService").navigation();
                        iWebService.openWebUrl(activity, result.getSecond_auth_url());
                    } else {
                        ARouterUtils.newAccountService().login(result.getAccess_token(), result.getSecond_auth_url(), result.getUser_info(), true);
                        ToastUtils.showSingleToast(activity.getApplicationContext(), "授权成功！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    a_2.e("饿了么，口碑授权失败");
                }
            }

            @Override
            public void onLoadingFailed(String hint) {
                a_2.e("饿了么，口碑授权失败");
            }
        });
    }

    @Override
    public void loadMallData(Activity activity, LoadDataCallback loadDataCallback) {
        // Uses tab id -1 and otherwise behaves exactly like loadMallTab.
        loadMallTab(activity, -1, loadDataCallback);
    }

    @Override
    public void loadMallTab(Activity activity, final int tabId, final LoadDataCallback loadDataCallback) {
        // VIP accounts skip the Alibc login and bind the current session user at once; all other
        // accounts log in first and bind only after success. bindTaobaoUser receives tabId and the
        // caller's callback, so the account service decides what the callback receives. If ARouter
        // returns no account service or the user is null, nothing is called and the callback never
        // fires.
        if (ARouterUtils.newAccountService().isVip()) {
            setTaobaoInfoListener(new IGetTaobaoInfoListener() {
                @Override
                public void onTaobaoUser(TaobaoUser user) {
                    IAccountService iAccountService = (IAccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();
                    if (iAccountService != null && user != null)
                        iAccountService.bindTaobaoUser(user, tabId, loadDataCallback);
                }
            });
        } else {
            AlibcTradeHelper.login(activity, new MallCallback() {
                @Override
                public void onSuccess() {
                    setTaobaoInfoListener(new IGetTaobaoInfoListener() {
                        @Override
                        public void onTaobaoUser(TaobaoUser user) {
                            IAccountService iAccountService = (IAccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();
                            if (iAccountService != null && user != null)
                                iAccountService.bindTaobaoUser(user, tabId, loadDataCallback);

                        }
                    });
                }

                @Override
                public void onFailure(int code, String msg) {
                    // A failed login passes the SDK message to the callback, if there is one.
                    if (loadDataCallback != null) {
                        loadDataCallback.onLoadingFailed(msg);
                    }
                }
            });
        }
    }

    @Override
    public void openMall(int type, Activity activity, MallCallback mallCallback) {
        // Same as openMallWithRefresh with refresh set to false.
        openMallWithRefresh(type, activity, mallCallback, false);
    }

    @Override
    public void openMallWithRefresh(int type, Activity activity, final MallCallback mallCallback, final boolean refresh) {
        // This only acts when AppUtils.isHaveTaoBao() is true: type 2 logs in and then fetches
        // orders, type 3 only logs in with the caller's callback, and any other type does nothing.
        // Otherwise the configured newcomer URL opens through the main service, but only when the
        // config, its urls block and that URL are all present. If any of them is missing, nothing
        // happens and mallCallback is never called.
        if (AppUtils.isHaveTaoBao()) {
            if (type == 2) {
                AlibcTradeHelper.login(activity, new MallCallback() {
                    @Override
                    public void onSuccess() {
                        setTaobaoInfoListener(new IGetTaobaoInfoListener() {
                            @Override
                            public void onTaobaoUser(TaobaoUser user) {
                                IAccountService iAccountService = (IAccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();
                                if (iAccountService != null && user != null) {
                                    // With refresh, the caller's callback goes to
                                    // fetchTaobaoOrders, so it reports that fetch's outcome.
                                    // Without refresh, the fetch gets no callback and success is
                                    // reported right after the fetch is started, whatever its
                                    // result.
                                    if (refresh) {
                                        iAccountService.fetchTaobaoOrders(user, mallCallback);
                                    } else {
                                        iAccountService.fetchTaobaoOrders(user, null);
                                        if (mallCallback != null) {
                                            mallCallback.onSuccess();
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        if (mallCallback != null) {
                            // Login failures always reach the caller as code 1000 with a fixed
                            // message; the SDK's own code and text are discarded.
                            mallCallback.onFailure(1000, "登录失败");
                        }
                    }
                });
            } else if (type == 3) {
                AlibcTradeHelper.login(activity, mallCallback);
            }
        } else if (AppConfigInfo.getIntance().getConfig() != null && AppConfigInfo.getIntance().getConfig().getUrls() != null &&
                !TextUtils.isEmpty(AppConfigInfo.getIntance().getConfig().getUrls().getTaobao_newer_url())) {
            //未安装淘宝时打开配置的淘宝新人链接
            IMainService iMainService = (IMainService) ARouter.getInstance().build("/main/provider/MainService").navigation();
            iMainService.openMainPage(activity, AppConfigInfo.getIntance().getConfig().getUrls().getTaobao_newer_url());
        }
    }

    @Override
    public void openMallCallbackTwo(int type, String url, Activity activity, MallCallbackTwo mallCallbackTwo) {
        // Only type 2 opens the URL natively; mallCallbackTwo is not invoked here.
        if (type == 2) {
            AlibcTradeHelper.openUrlNative(activity, url);
        }

    }

    @Override
    public boolean isMallEnabled(int type) {
        // Returns true only for type 2 with a logged-in Alibc session.
        if (type == 2) {
            return AlibcTradeHelper.isLoggedIn(AlibcLogin.getInstance());
        } else {
            return false;
        }
    }

    @Override
    public void openMallForResult(int type, Activity activity, MallCallback mallCallback) {
        // Type 2 logs out through logout2 with the caller's callback; other types return without
        // calling it.
        if (type == 2) {
            AlibcTradeHelper.logout2(activity, mallCallback);
        }
    }

    @Override
    public void openMallWebView(int type, Activity activity, WebView webView, WebChromeClient webChromeClient,
                                WebViewClient webViewClient, String url, MallCallback mallCallback) {
        // Type 2 loads url into the supplied WebView with the given clients; mallCallback is not
        // passed on.
        if (type == 2) {
            AlibcTradeHelper.openPage(activity, webView, webViewClient, webChromeClient, url);
        }
    }

    @Override
    public void setTaobaoInfoListener(IGetTaobaoInfoListener listener) {
        // Reads the Alibc session at call time and copies its fields into a new TaobaoUser. The
        // listener is then called synchronously on the same thread before this method returns. A
        // null listener throws NullPointerException.
        Session session = AlibcLogin.getInstance().getSession();
        TaobaoUser user = new TaobaoUser();
        user.avatarUrl = session.avatarUrl;
        user.nick = session.nick;
        user.userid = session.userid;
        user.openId = session.openId;
        user.openSid = session.openSid;
        user.topAccessToken = session.topAccessToken;
        user.topAuthCode = session.topAuthCode;
        user.topExpireTime = session.topExpireTime;
        listener.onTaobaoUser(user);
    }

    @Override
    public DialogFragment getMallDialog() {
        // Returns a new dialog instance on every call.
        return new WebLoadingDialog();
    }

    @Override
    public void loadMallWebView(int type, Activity activity, WebView webView, MallCallback mallCallback) {

    }

    @Override
    public void bindMallWebView(Activity activity, String url, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient) {
        // Hands the WebView and both clients to AlibcTradeHelper so it chooses how the URL is
        // opened.
        AlibcTradeHelper.openUrlAuto(activity, url, webView, webViewClient, webChromeClient);
    }

    @Override
    public void openMallLink(Activity activity, String url) {
        // Delegates the URL to AlibcTradeHelper.openSuiteCode.
        AlibcTradeHelper.openSuiteCode(activity, url);
    }

    @Override
    public void shareMall(Activity activity, String url) {
        // Delegates the URL to AlibcTradeHelper.openCart.
        AlibcTradeHelper.openCart(activity, url);
    }

    @Override
    public void openMallUrl(int type, Activity activity, String smsCode) {
        if (type == 2) {
            // Only type 2 acts; smsCode is passed on as the URL to open.
            AlibcTradeHelper.openUrl(activity, smsCode);
        }
    }

    /**
     * 购后回调，参数经RSA加密后上报
     */
    @Override
    public void loadMallByUrl(String pid, int type, final LoadDataCallback callback) {
        // Each call builds a new data source and a CALLBACK_AFTER_BUY task whose payload is a
        // Bundle.
        MallRemoteDataSource remoteDataSource = new MallRemoteDataSource();
        Task task = new Task();
        task.setLoadingType(IMallConsts.PRODUCT_DETAIL_PAGE.CALLBACK_AFTER_BUY);
        Bundle bundle = new Bundle();

        // Plain text joined as order id, -1 and type; for example, pid "A1" with type 3 gives
        // "A1,-1,3". It is encrypted below with the embedded Base64 public key.
        String prams = pid + "," + "-1" + "," + type;

        // The same values are also sent unencrypted. The type goes under two keys, and
        // order_data_type is fixed at 3.
        bundle.putString("order_id", pid);
        bundle.putString("product_id", String.valueOf(-1));
        bundle.putInt("special_topic_id", type);
        bundle.putInt("topicId", type);
        bundle.putInt("order_data_type", 3);
        String encrypt = RSAUtils.encrypt("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCdDC3Jm23ruHn4bZJLEPq6/ql/+2hvMMTJBzCprv37zxsSmMMHOgxraG/1k4pbw/GWft5dH209TXKSM+Bi5Iv0tj6fHsZwVClyEwKORMjImEA+R0W3AoazzhRX9mfe6Wp+x9gP7TAJyvOMSHe7gog5noNZaLMQvd8JcWMXh77xtQIDAQAB", prams);
        bundle.putString("encrypt", encrypt);
        task.setObject(bundle);
        // The caller's callback receives whatever the data source reports for this task.
        remoteDataSource.beginTask(task, callback);


    }

    @Override
    public void closeMall(Activity activity) {
        // Opens the login screen with an empty old phone and login type 1.
        openMallPage(activity, "", 1);
    }

    @Override
    public void openMallPage(Activity activity, String oldPhone, int loginType) {
        // Falls back to the application context when activity is null, so the route can still open
        // without an Activity.
        Context context = activity == null ? ContextUtil.get().getContext() : activity;
        ARouter.getInstance()
                .build("/account/NewLoginActivity")
                .withInt("loginType", loginType)
                .withString("oldPhone", oldPhone)
                .navigation(context);

    }


    @Override
    public void downloadMall(Activity activity, String oldPhone) {

        // A missing config or config_constant block gives login type 0.
        ConfigBean configBean = AppConfigInfo.getIntance().getConfig();
        int loginType;
        if (configBean != null && configBean.getConfig_constant() != null) {
            loginType = configBean.getConfig_constant().getLoginType();
        } else {
            loginType = 0;
        }

        Context context = activity == null ? ContextUtil.get().getContext() : activity;

        // Login type 6 goes to the alternative login flow and stops there; every other type opens
        // the login screen with type 3.
        if (loginType == 6) {
            ARouterUtils.launchBlackLogin(oldPhone, context);
            return;
        }

        openMallPage(activity, oldPhone, 3);
    }

    @Override
    public void openMallTabPosition(Activity activity, int type, int tabId) {
        // Opens the login screen with the given login type, passing tabId as clickType.
        ARouter.getInstance()
                .build("/account/NewLoginActivity")
                .withInt("loginType", type)
                .withInt("clickType", tabId)
                .navigation(activity);
    }

    @Override
    public void openMallTab(Activity activity, int tabId) {
        // Uses login type 2 for the tab-specific login screen.
        openMallTabPosition(activity, 2, tabId);
    }

    @Override
    public void openMallForResultRefresh(int type, Activity activity, MallCallback mallCallback, boolean refresh) {
        // Same as openMallFull with the member dialog enabled.
        openMallFull(type, activity, mallCallback, refresh, true);

    }

    @Override
    public void openMallFull(int type, Activity activity, MallCallback mallCallback, boolean refresh,
                             boolean isShowDialog) {
        // When isMallReady is false, this falls through to openMallWithRefresh. Otherwise the path
        // depends on the configured login type. With type 6, orders are loaded first if one-click
        // login is on, and only a failure leads to downloadMall; if one-click login is off,
        // downloadMall runs directly. Any other type shows the membership dialog when isShowDialog
        // is true and the type is not 3, and calls closeMall otherwise. Example: type 3 with
        // isShowDialog true sets isShowMember to false, so closeMall runs.
        if (isMallReady()) {
            ConfigBean configBean = AppConfigInfo.getIntance().getConfig();
            int loginType;
            boolean isOneClick = false;
            boolean isShowMember;

            if (configBean != null && configBean.getConfig_constant() != null) {
                loginType = configBean.getConfig_constant().getLoginType();
                if (configBean.getConfig_constant().getLoginType() == 3) {
                    isShowMember = false;
                } else {
                    isShowMember = true;
                }
            } else {
                // Without config, the login type is 0 and the member dialog stays allowed.
                loginType = 0;
                isShowMember = true;
            }

            if (configBean != null && configBean.getConfig_switch() != null) {
                isOneClick = configBean.getConfig_switch().isOpen_one_click_login();
            }

            if (loginType == 6) {


                if (isOneClick) {

                    // On success nothing more happens here; only a failed order load falls back to
                    // the login flow.
                    ARouterUtils.newAccountService().loadOrders(new LoadDataCallback() {
                        @Override
                        public void onLoadingSuccess(Object o) {

                        }

                        @Override
                        public void onLoadingFailed(String hint) {

                            downloadMall(activity, "");
                        }
                    });

                    return;
                }

                downloadMall(activity, "");
                return;
            }


            if (isShowDialog && isShowMember) {
                // Without an Activity, the dialog route opens from the application context.
                if (activity == null) {
                    ARouter.getInstance()
                            .build("/account/MemberShipDialog")
                            .navigation(ContextUtil.get().getContext());
                } else {
                    ARouter.getInstance()
                            .build("/account/MemberShipDialog")
                            .navigation(activity);
                }
            } else {
                closeMall(activity);
            }
        } else {
            openMallWithRefresh(type, activity, mallCallback, refresh);
        }
    }

    @Override
    public boolean isMallReady() {
        // True when the config or its switch block is missing, or when the account is not a member
        // and config_switch.login_type is not 2. This login_type is a different field from
        // config_constant's login type used elsewhere. The & is not short-circuit, so once
        // evaluation reaches it, both isMember() and the login_type check run. Example: a member
        // with login_type 1 gets false, so openMallFull goes to openMallWithRefresh.
        IAccountService accountService = ARouterUtils.newAccountService();
        return AppConfigInfo.getIntance().getConfig() == null
                || AppConfigInfo.getIntance().getConfig().getConfig_switch() == null
                || (!accountService.isMember()
                & AppConfigInfo.getIntance().getConfig().getConfig_switch().getLogin_type() != 2);
    }

    @Override
    public BaseDialog getMallPage(Activity context, String url) {
        // Returns a new LoginResultDialog bound to the given Activity and URL.
        return new LoginResultDialog(context, url);
    }

    @Override
    public void clearMallCache() {
        // Resetting the static flag lets loadMallPage show the hot product dialog again.
        HotProductDialog.isShowing = false;
    }

    @Override
    public void loadMallConfig(LoadDataCallback loadDataCallback) {
        // Starts a HOT_GOODS task with no payload on a fresh data source and reports its result to
        // the callback.
        Task task = new Task();
        task.setLoadingType(IMallConsts.PRODUCT_DETAIL_PAGE.HOT_GOODS);
        MallRemoteDataSource remoteDataSource = new MallRemoteDataSource();
        remoteDataSource.beginTask(task, loadDataCallback);
    }

    @Override
    public void loadMallPage(Activity activity, String response, int type, LoadDataCallback callback) {
        // While the static flag is set, this reports failure with a null hint without parsing the
        // response. Otherwise it parses the response into HotGoodsBean. A non-empty product list
        // shows a dialog built from the raw response and reports success with null; a null bean or
        // an empty list reports failure. Every callback call is skipped when the callback is null.
        if (HotProductDialog.isShowing) {
            if (callback != null) {
                callback.onLoadingFailed(null);
            }
            return;
        }
        HotGoodsBean hotGoodsBean = GsonUtil.fromJson(response, HotGoodsBean.class);
        if (hotGoodsBean != null && hotGoodsBean.getProducts() != null && hotGoodsBean.getProducts().size() > 0) {
            HotProductDialog hotProductDialog = new HotProductDialog(activity, response, type);
            hotProductDialog.show();
            if (callback != null) {
                callback.onLoadingSuccess(null);
            }
        } else {
            if (callback != null) {
                callback.onLoadingFailed(null);
            }
        }
    }

    @Override
    public void copyMallLink(Activity activity, String response) {
        // Delegates the copy to ProductItemUtils.copyLink.
        ProductItemUtils.copyLink(activity, response);
    }

    @Override
    public void jumpByEvoke(EvokeJumpBean evokeJumpBean) {
        Task task = new Task();
        task.setLoadingType(IMallConsts.PRODUCT_DETAIL_PAGE.EVOKE_JUMP);
        // The log type is set only on a non-null bean; a null bean is still sent as the task
        // object.
        if (evokeJumpBean != null) {
            evokeJumpBean.setLogType("state");
        }
        task.setObject(evokeJumpBean);

        MallRemoteDataSource remoteDataSource = new MallRemoteDataSource();

        // Both outcomes are ignored, so the caller gets no result.
        remoteDataSource.beginTask(task, new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object o) {

            }

            @Override
            public void onLoadingFailed(String hint) {

            }
        });

    }

    @Override
    public void openJdPage(Activity activity, String action) {
        // Delegates the action to ProductItemUtils.openJdPage.
        ProductItemUtils.openJdPage(activity, action);
    }

    @Override
    public boolean needShowPolicy() {
        // True while AppUtils reports that the policy has not been agreed to.
        return !AppUtils.getIsAgreenPolicy();
    }
}
