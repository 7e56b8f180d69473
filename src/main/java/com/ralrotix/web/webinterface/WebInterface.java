/*
 * Exposes native app features to the script of a page shown in a WebView, and sends results back
 * to that page. Each @JavascriptInterface method reads the page's arguments, usually a JSON
 * string. It then closes, refreshes or restyles the hosting container, opens native pages through
 * ARouter services, or reads device and account state. Replies go back through onCallbackJs, which
 * runs a page-supplied script on the UI thread via ThreadUtils. Because a bridge call may arrive
 * off the main thread, container and view work is posted there rather than run in place. Some
 * calls store callback names or state in public fields for later use, such as location, scan,
 * step, login and share data. onDestroy drops the WebView and the context, so later calls that
 * check them stop early.
 */
package com.ralrotix.web.webinterface;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.socks.a.a_2;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.today.step.lib.ISportStepInterface;
import com.ralrotix.base.base.BaseDialog;
import com.ralrotix.base.bean.LoginResult;
import com.ralrotix.base.bean.ShareBean;
import com.ralrotix.base.bean.UserInfoBean;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.download.DownloadManager;
import com.ralrotix.base.net.NetDataUtil;
import com.ralrotix.base.pay.OnPayResultListener;
import com.ralrotix.base.pay.PaymentManager;
import com.ralrotix.base.pay.PayErrorUtil;
import com.ralrotix.base.provider.IAdverService;
import com.ralrotix.base.provider.IMainService;
import com.ralrotix.base.provider.IMallService;
import com.ralrotix.base.provider.IPushService;
import com.ralrotix.base.provider.IWebService;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.CalendarReminderUtils;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.NativeJumpUtil;
import com.ralrotix.base.utils.NotificationStateUtils;
import com.ralrotix.base.utils.PictureSelectorUtils;
import com.ralrotix.base.utils.StatusBarUtil;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.base.utils.ToastUtils;
import com.ralrotix.base.utils.UmShareUtils;
import com.ralrotix.base.utils.ViewUtil;
import com.ralrotix.base.utils.WxAuthLoginHelper;
import com.ralrotix.web.IBaseWebViewContainer;
import com.ralrotix.web.JsBridgeUtil;
import com.ralrotix.web.JsStringFormatter;
import com.ralrotix.web.R;
import com.ralrotix.zxing.activity.CodeUtils;
import com.ralrotix.zxing.activity.MapSelectDialog;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * webview js回调类
 */
@Keep
public class WebInterface {

    /**
     *
     * 定义js方法名称相关
     *
     **/

    //webview可以回调js的方法

    public static final String CALLBACK_JS_ON_RESUME = "javascript:onResume()";

    /**
     * Like the resume script above, this is a javascript: URL string that calls a global function
     * of the page, here onPause(). The constants are public so code holding this interface can
     * pass them to onCallbackJs.
     */
    public static final String CALLBACK_JS_ON_PAUSE = "javascript:onPause()";

    /**
     * 返回键按下
     */
    public static final String CALLBACK_JS_ON_BACKPRESSED = "javascript:onBackPressed()";

    //以下类型均是回调方法是用

    private Context mContext;

    /**
     * Held weakly, so getWebView returns null once the view has been collected. onDestroy nulls
     * the reference itself, so getWebView also returns null after that.
     */
    protected WeakReference<WebView> webViewReference;

    /**
     * Also weak, but onDestroy leaves this reference in place, so getContainer can still return a
     * live container after onDestroy.
     */
    protected WeakReference<IBaseWebViewContainer> containerReference;

    /**
     * Cached by openAdLoadDialog on the first "open" request and reused for later show and dismiss
     * calls. It stays null if the ad service returns no dialog.
     */
    public BaseDialog mAdLoadDialog;

    /**
     * Holds the value of the "Referer" key from the last successful sdhSetReferer call. It is an
     * empty string when that key was missing.
     */
    public String mJiReferer;

    /**
     * Success and failure script names from the last sdhGetLocation call. They are public so they
     * can be read from outside this class once a location result is known.
     */
    public String mGdLocationCallBack;
    public String mGdLocationFailCallBack;
    /**
     * Script name given to openScanQRCode. It is stored before the container check, so it is kept
     * even when no container is left to start the scan.
     */
    public String mScanQrBack;

    /**
     * 获得webview 对应的容器，容器默认是activity与fragment(继承自IBaseWebViewContainer)
     *
     * @return IBaseWebViewContainer
     */
    protected IBaseWebViewContainer getContainer() {
        // Returns null in two cases: the reference was never set, or its container has been
        // collected.
        if (null != containerReference) {
            return containerReference.get();
        } else {
            return null;
        }
    }

    /**
     * 获得javascript接口的webview
     *
     * @return WebView
     */
    protected WebView getWebView() {
        // After onDestroy the reference field itself is null, so this branch returns null, and any
        // later callbacks reach JsBridgeUtil.evaluateJavascript with a null view.
        if (null != webViewReference) {
            return webViewReference.get();
        } else {
            return null;
        }
    }


    /**
     * The context is held strongly until onDestroy, while the view and the container are held
     * through weak references. Methods that need an Activity check the context's type at call
     * time.
     */
    public WebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        this.mContext = context;
        this.webViewReference = new WeakReference<>(webView);
        this.containerReference = new WeakReference<>(container);
    }


    /**
     * Only the view reference and the context are cleared. Methods that test mContext for null or
     * for instanceof Activity do nothing afterwards, while those that use only the container keep
     * working.
     */
    public void onDestroy() {
        this.webViewReference = null;
        this.mContext = null;
        isDestory = true;
    }

    /**
     * 回调js方法
     * @param javascript 回调的javascript方法，如果method包含参数，则需要格式化，具体请参照JsStringFormatter
     * @param callBack  回调
     */
    private void onCallbackJs(final String javascript, final String data, final ValueCallback<String> callBack) {
        // Every reply to the page goes through this method. Formatting and evaluation are posted
        // to the UI thread, and the evaluation uses whatever view getWebView returns at that
        // moment.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                String function = javascript;
                // When data is null or empty, the script string is evaluated exactly as given.
                // Otherwise JsStringFormatter combines the script and the data into the final
                // call.
                if (!(data == null || data.isEmpty())) {
                    function = JsStringFormatter.format(javascript, data);
                }
                JsBridgeUtil.evaluateJavascript(getWebView(), function, callBack);
            }
        });
    }

    /**
     * Sends the script unformatted, and the result of the evaluation goes to callBack.
     */
    public void onCallbackJs(final String javascript, final ValueCallback<String> callBack) {
        onCallbackJs(javascript, null, callBack);
    }

    /**
     * Overload picked by calls with a String second argument, for example checkWechatIsExist
     * passing "1" or "0". An empty data string leaves the script unformatted.
     */
    public void onCallbackJs(final String javascript, final String data) {
        onCallbackJs(javascript, data, null);
    }

    /**
     * Sends the script exactly as given, with no data and no result callback; addRightButton's
     * click handler and the success path of nativePay use it.
     */
    public void onCallbackJs(final String javascript) {
        onCallbackJs(javascript, null, null);
    }

    /**
     * Picked for non-String data such as boxed numbers. openNewGuestPop's onCallbackJs(callBack,
     * 0) becomes Integer 0 and lands here. Only null skips formatting, so unlike the String path,
     * any non-null value is formatted in.
     */
    public void onCallbackJs(final String javascript, final Object data) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                String jsString = javascript;
                if (data != null) {
                    jsString = JsStringFormatter.format(javascript, data);
                }
                JsBridgeUtil.evaluateJavascript(getWebView(), jsString, null);
            }
        });
    }

    /**
     * 结束页面，关闭页面
     */
    @JavascriptInterface
    public void finishSelf() {
        // The container is captured before posting, so the close still runs on it even if the weak
        // reference is cleared in the meantime.
        final IBaseWebViewContainer container = getContainer();
        if (null == container) return;
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                container.close();
            }
        });
    }

    /**
     * 发送通知到首页，关闭所有页面除首页
     */
    @JavascriptInterface
    public void finishAll() {
        // Posts the plain string "finishAll" on the default greenrobot EventBus. Subscribers that
        // take a String receive it, and this class has no further part in closing pages.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post("finishAll");
            }
        });
    }

    /**
     * 加载完成，webview可以视情况决定要不要显示webview
     */
    @JavascriptInterface
    public void loadFinish() {

        // Returns quietly when no container is left; otherwise the container's refresh state is
        // ended on the UI thread.
        final IBaseWebViewContainer container = getContainer();
        if (null == container) return;
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                container.onRefreshComplete();
            }
        });

    }

    /**
     * 可刷新webview
     *
     * @param canClick 是否
     *                 可刷新
     *                 可点击刷新
     */
    @JavascriptInterface
    public void enablePullToRefresh(final boolean canClick) {
        // The page's flag is passed straight to the container, which decides what enabling
        // pull-to-refresh means for its view.
        final IBaseWebViewContainer container = getContainer();
        if (null == container) return;
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                container.enablePullToRefresh(canClick);
            }
        });
    }

    /**
     *
     * 获取公共参数json
     *
     */
    @JavascriptInterface
    public void getPheadJsonString(String callBack) {
        // NetDataUtil builds the common-parameter object from the context and Gson turns it into
        // JSON. That JSON is then formatted into the page's callback through the String overload.
        String pheadGsn = GsonUtil.toJson(NetDataUtil.getPheadGson(mContext));
        a_2.e("phead", " getPheadJsonString: ");
        onCallbackJs(callBack, pheadGsn);
    }

    /**
     * Builds the same JSON as getPheadJsonString but returns it directly to a native caller. It
     * has no bridge annotation, so page script cannot call it.
     */
    public String getPhead() {
        return GsonUtil.toJson(NetDataUtil.getPheadGson(mContext));
    }

    /**
     * Delegates with type 0, which makes directlyGotoLogin ask for a dialog.
     */
    @JavascriptInterface
    public void gotoLogin(String callBack) {
        directlyGotoLogin(callBack, 0);
    }

    @JavascriptInterface
    public void directlyGotoLogin(final String paramCallback, int type) {

        // Only type 0 requests a dialog: gotoLogin's 0 gives true, while a page passing 1 or any
        // other value gets false.
        final boolean isNeedDialog = type == 0;
        // An empty or null callback leaves any previously stored phoneLoginCallBack unchanged
        // rather than clearing it.
        if (!TextUtils.isEmpty(paramCallback)) {
            phoneLoginCallBack = paramCallback;
        }
        // Without an Activity context, for example after onDestroy, nothing is opened and the page
        // gets no reply.
        if (mContext instanceof Activity) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    IMallService mallService = (IMallService) ARouter.getInstance().build("/mall/provider/MallService").navigation();
                    mallService.openMallFull(2, (Activity) mContext, new MallCallback() {
                        @Override
                        public void onSuccess() {
                            // On success the page's callback runs with no data; failures produce
                            // no reply at all.
                            onCallbackJs(paramCallback);
                        }

                        @Override
                        public void onFailure(int code, String errMsg) {
                        }
                    }, true, isNeedDialog);
                }
            });
        }
    }

    @JavascriptInterface
    public void launch(final String json) {
        // The policy check comes before the null check, so even a null json triggers the
        // "OPENPOLICY" event when the policy has not been accepted. The page itself is told
        // nothing.
        if (!AppUtils.getIsAgreenPolicy()) {
            EventBus.getDefault().post("OPENPOLICY");
            return;
        }
        if (json == null) {
            return;
        }
        try {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    // The service is looked up on the UI thread just before use, and the whole
                    // json string is passed on to it unparsed.
                    IMainService mainService = (IMainService) ARouter.getInstance().build("/main/provider/MainService").navigation();
                    mainService.openMainPage(mContext, json);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void launchApp(String json) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (AppUtils.isAppInstall(ContextUtil.get().getContext(), "com.tencent.mm")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("weixin://"));
                    // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context
                    // that is not an Activity, such as an application context.
                    if (!(mContext instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    mContext.startActivity(intent);
                }
            }
        }, false);
    }

    /**
     * 原生标题拦设置
     */
    @JavascriptInterface
    public void setActionButtons(String json) throws JSONException {
        // Parsing happens on the calling thread before anything is posted, so malformed JSON makes
        // the bridge method throw JSONException and no container update is scheduled.
        final JSONObject jsonObject = new JSONObject(json);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (null != container) {
                    // The container receives the JSON re-serialised from the parsed object, not
                    // the page's original text.
                    container.setActionButtons(jsonObject.toString());
                }
            }
        }, false);

    }

    /**
     * 获取剪贴板内容
     */
    @JavascriptInterface
    public void getClipboardText(String json) throws JSONException {
        // Parsed up front as in setActionButtons, so bad JSON throws to the caller before the
        // clipboard is read.
        final JSONObject jsonObject = new JSONObject(json);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // After onDestroy the context is null and the page gets no reply.
                if (mContext == null) {
                    return;
                }
                try {
                    // "callbackJs" names the page function; when it is missing, optString yields
                    // an empty string, and the reply is an unformatted evaluation of that empty
                    // script.
                    String callbackJsString = jsonObject.optString("callbackJs");//网页自定义的回调函数名
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    JSONObject jsonGet = new JSONObject();
                    // When the clipboard has no text, getText returns null, and org.json's put
                    // with a null value removes the key. The page then receives "{}" instead of a
                    // clipboardText field.
                    jsonGet.put("clipboardText", clipboard.getText());
                    onCallbackJs(callbackJsString, jsonGet.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);

    }

    /**
     * 拦截物理返回键（手机上的）
     */
    @JavascriptInterface
    public void interceptBackPress(final boolean prevent) {
        // The flag tells the container whether to hand the hardware back key to the page instead
        // of handling it natively.
        final IBaseWebViewContainer container = getContainer();
        if (null != container) {

            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    container.enableOnBackPressed(prevent);
                }
            });

        }

    }

    @JavascriptInterface
    public void enableOnResumeOnPause(boolean enable) {
        // Unlike most container calls, this one is made directly on the calling thread, not posted
        // to the UI thread.
        final IBaseWebViewContainer container = getContainer();
        if (null == container) return;
        container.enableOnResumeOnPause(enable);
    }

    @JavascriptInterface
    public void downloadFile(final String downloadUrl, final String desc) {
        // Returns after onDestroy, when the context has been cleared.
        if (mContext == null) {
            return;
        }

        // A null, empty or whitespace-only desc cancels the download before anything starts.
        if (desc == null || TextUtils.isEmpty(desc.trim())) {
            return;
        }

        // The download is only requested here; progress and completion are left to
        // DownloadManager, and this method returns at once.
        DownloadManager.getInstance(mContext).download(downloadUrl, desc, null, false);

        // The download URL is used both as an argument for the notification and as the prefix of
        // its text, which reads "<url>开始下载".
        AppUtils.showAppNotify(R.drawable.ic_no_net_tip, mContext, downloadUrl, downloadUrl + "开始下载");
        // Shown directly when already on the main looper, otherwise posted there, so the toast
        // call always runs on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.showSysToast("应用安装包已经开始下载，您可以在通知栏点击暂停");
        } else {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showSysToast("应用安装包已经开始下载，您可以在通知栏点击暂停");
                }
            });
        }
    }


    @JavascriptInterface
    public void reloadAll() throws JSONException {
        // The container is looked up inside the Runnable, so a container collected before the post
        // runs is skipped.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (null != container) {
                    container.reload();
                }
            }
        });
    }

    @JavascriptInterface
    public void gotoHomePage(String tab) {
        // The tab string goes unchanged to NativeJumpUtil.jumpHomePage.
        NativeJumpUtil.jumpHomePage(tab);
    }

    @JavascriptInterface
    public void sendMessage(final String message, final String targetTag) {
        // A null or empty message is dropped; targetTag is passed on without any check.
        if (null == message || TextUtils.isEmpty(message)) {
            return;
        }
        // Delivered on the calling thread. The container decides which registered page callbacks
        // receive the message.
        IBaseWebViewContainer container = getContainer();
        if (null != container) {
            container.sendMessage(message, targetTag);
        }
    }

    @JavascriptInterface
    public void registerMessage(String jsCallBack) {
        // A null or empty callback name is ignored, so the container never registers an empty
        // script.
        if (jsCallBack == null || jsCallBack.isEmpty()) {
            return;
        }
        IBaseWebViewContainer container = getContainer();
        if (null != container) {
            container.registerMessage(jsCallBack);
        }

    }


    @JavascriptInterface
    public void unregisterMessage(String ackJsCallBack) {
        // Mirrors registerMessage: the same callback string used to register is expected here to
        // remove it.
        if (ackJsCallBack == null || ackJsCallBack.isEmpty()) {
            return;
        }
        IBaseWebViewContainer container = getContainer();
        if (null != container) {
            container.unregisterMessage(ackJsCallBack);
        }

    }

    @JavascriptInterface
    public void setToolbarStyle(String toolbarStyle) {
        // A missing themeType becomes 0 and a missing backColor becomes "". Parse errors are
        // logged and the style is left as it was.
        IBaseWebViewContainer container = getContainer();
        if (null != container) {
            try {
                JSONObject json = new JSONObject(toolbarStyle);
                final int themeType = json.optInt("themeType");
                final String backColor = json.optString("backColor");
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        container.setBackGround(themeType, backColor);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void addRightButton(String jsonString) {
        final IBaseWebViewContainer container = getContainer();
        if (null != container) {
            try {
                // Each missing key becomes an empty string through optString, and the button is
                // still added with those blanks.
                JSONObject json = new JSONObject(jsonString);
                final String style = json.optString("style");
                final String src = json.optString("src");
                final String srcEnd = json.optString("srcEnd");
                final String callback = json.optString("callback");
                final String color = json.optString("color");
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // The callback script is captured when the button is added, so each click
                        // replays that same script with no data.
                        container.addRightButton(style, src, srcEnd, color, new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                onCallbackJs(callback);
                                // The click is reported to the SensorsData helper after the page
                                // callback has been queued.
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                            }
                        });
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @JavascriptInterface
    public void setTitleStyle(String jsonString) {
        final IBaseWebViewContainer container = getContainer();
        if (null != container) {
            try {
                // A missing gradient key defaults to false and a missing string key to "". Only a
                // parse failure stops the update.
                JSONObject json = new JSONObject(jsonString);
                final String startColor = json.optString("startColor");
                final String endColor = json.optString("endColor");
                final String text = json.optString("text");
                final String gravity = json.optString("gravity");
                final boolean gradient = json.optBoolean("gradient");
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        container.setTitleStyle(startColor, endColor, text, gravity, gradient);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 日志埋点
     *
     * @param jsonString 日志json 内容
     */
    @JavascriptInterface
    public void eventTrack(String jsonString) {
        // An empty or null string is ignored before any parsing.
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        parseEvent(jsonString);
    }

    /**
     * Synchronized on this interface, so concurrent bridge calls parse and upload one event at a
     * time.
     */
    private synchronized void parseEvent(String jsonString) {
        try {
            JSONObject jsonObjectAll = new JSONObject(jsonString);
            // Events without a "trackData" object are dropped silently.
            JSONObject jsonObject = jsonObjectAll.optJSONObject("trackData");
            if (null == jsonObject) {
                return;
            }

            String log_type = jsonObject.optString("log_type");
            String page = jsonObject.optString("page");
            String ck_module = jsonObject.optString("ck_module");
            int position = jsonObject.optInt("position");
            String functionid = jsonObject.optString("functionid");


            // "entrance" sits next to trackData, not inside it. When present, the log level is
            // changed before the upload call, and it stays changed for later events.
            if (jsonObjectAll.has("entrance")) {
                int entrance = jsonObjectAll.optInt("entrance");
                StatisticsManager.getInstance().setLogLevel(entrance);
            }
            // Only the trackData object is uploaded, re-serialised. The top-level JSON, entrance
            // included, is not sent.
            StatisticsManager.getInstance().uploadJson(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void rateApp() {
        // The page can call this without arguments; it delegates with a null type.
        rateApp(null);

    }

    @JavascriptInterface
    public void rateApp(String type) {

        // Reloads main data through the main service. On success it stores the returned user info
        // and auto URL as login info, with a null token and false as the last flag.
        IMainService mainService = (IMainService) ARouter.getInstance().build("/main/provider/MainService").navigation();
        mainService.loadMainData(new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object data) {
                try {
                    UserInfoBean bean = (UserInfoBean) data;
                    ARouterUtils.newAccountService().saveLoginInfo(null, bean.getAutoUrl(), bean.getUserInfo(), false);
                    // Posts on the "freshMember" channel of EventBus2 so listeners can refresh
                    // member data. A failed cast or save is logged and skips this post.
                    EventBus2.getInstance().with("freshMember").postValue(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadingFailed(String s) {

            }
        });

    }

    /**
     * 分享
     */
    @JavascriptInterface
    public void shareComment(String jsonString) {
        // If no WeChat id is stored for the account, the authorisation flow is started instead of
        // the share, and the share data is not parsed.
        if (TextUtils.isEmpty(ARouterUtils.newAccountService().getWechatId())) {
            WxAuthLoginHelper wxAuthLoginHelper = new WxAuthLoginHelper();
            wxAuthLoginHelper.gotoWeiXin();
        } else {
            // An empty jsonString keeps the previously parsed mShareBean, so the last share is
            // repeated.
            if (!TextUtils.isEmpty(jsonString)) {
                mShareBean = GsonUtil.fromJson(jsonString, ShareBean.class);
            }
            openShare();
        }
    }

    @JavascriptInterface
    public void wechatAuthorize(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Both callback names are stored before the id check, so they are replaced even when
            // no authorisation is started.
            wxAuthSuccCallBack = jsonObject.optString("success_callback_js");
            wxAuthFailCallBack = jsonObject.optString("fail_callback_js");
            // Authorisation starts only when no id is stored. With an id already present, neither
            // callback is invoked here.
            if (TextUtils.isEmpty(ARouterUtils.newAccountService().getWechatId())) {
                WxAuthLoginHelper wxAuthLoginHelper = new WxAuthLoginHelper();
                wxAuthLoginHelper.gotoWeiXin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The last share request parsed by shareComment. It stays set after openShare, so a later call
     * with empty JSON reuses it.
     */
    public ShareBean mShareBean;

    public void openShare() {
        // Returns early when no share request has been parsed yet.
        if (mShareBean == null) {
            return;
        }
        // Style "1" treats imgUrl as Base64 image bytes and shares them as a picture. A malformed
        // string makes Base64.decode throw IllegalArgumentException.
        if ("1".equals(mShareBean.getShareStyle())) {
            if (mContext instanceof Activity) {
                byte[] decode = Base64.decode(mShareBean.getImgUrl(), Base64.DEFAULT);
                UmShareUtils.sharePic((Activity) mContext, decode, mShareBean.getPlatform());
            }
        } else if ("2".equals(mShareBean.getShareStyle())) {
            // Style "2" and every other or missing style take the same normal-share path.
            if (mContext instanceof Activity) {
                UmShareUtils.shareNormal((Activity) mContext, mShareBean);
            }
        } else {
            if (mContext instanceof Activity) {
                UmShareUtils.shareNormal((Activity) mContext, mShareBean);
            }
        }
    }

    @JavascriptInterface
    public void launchMiniProgram(String jsonString) {
        // The install check comes first, so a null jsonString still shows the toast when the
        // package is missing.
        if (!AppUtils.isAppInstall(ContextUtil.get().getContext(), "com.tencent.mm")) {
            ToastUtils.showSingleToast(ContextUtil.get().getContext(), "你未安装微信！");
            return;
        }
        if (jsonString == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            String sourceId = jsonObject.optString("sourceId");
            String path = jsonObject.optString("path");
            // A missing miniType becomes 0 through optInt; sourceId and path default to empty
            // strings.
            int miniType = jsonObject.optInt("miniType");
            JsBridgeUtil.launchMiniProgram(mContext, sourceId, path, miniType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void checkWechatIsExist(String callback) {
        // Replies "1" when the package com.tencent.mm is installed and "0" otherwise.
        String callState = "0";
        if (AppUtils.isAppInstall(ContextUtil.get().getContext(), "com.tencent.mm")) {
            callState = "1";
        }
        onCallbackJs(callback, callState);
    }

    @JavascriptInterface
    public void launchThirdApp(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // androidPath is used as a package name for the launch-intent lookup, and tip is the
            // message shown when nothing can be launched.
            String androidPath = jsonObject.optString("androidPath");
            String tip = jsonObject.optString("tip");
            if (TextUtils.isEmpty(tip)) {
                tip = "未找到安装应用";
            }
            // An empty package name shows a fixed network-error toast instead of the tip.
            if (TextUtils.isEmpty(androidPath)) {
                ToastUtils.showSingleToast(mContext.getApplicationContext(), "网络不好，稍后重试！");
                return;
            }
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity, and that case shows the tip.
            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(androidPath);

            if (intent == null) {
                ToastUtils.showSingleToast(mContext.getApplicationContext(), tip);
            } else {
                // setFlags replaces the intent's existing flags with FLAG_ACTIVITY_NEW_TASK, which
                // a non-Activity context needs in order to start it.
                if (!(mContext instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void notifyStatus(String callback) {
        // Replies "1" when notifications are enabled, and logs a view event only in that case;
        // otherwise it replies "0".
        String callState = "0";
        if (NotificationStateUtils.isNotificationEnabled()) {
            callState = "1";
            StatisticsLogger.logViewDouble("task_center_open_system_inform", null, -1.0, null, null);
        }
        onCallbackJs(callback, callState);

    }

    @JavascriptInterface
    public void openNotify() {
        // Opens the notification settings screen through the context; no reply is sent to the
        // page.
        NotificationStateUtils.openDetailSettingIntent(mContext);
    }

    @JavascriptInterface
    public void saveNotifyMessageInfo(String json) {
        // The JSON is passed to the push service unparsed.
        IPushService pushService = (IPushService) ARouter.getInstance().build("/push/provider/PushProviderService").navigation();
        pushService.saveNotifyMessageInfo(json);
    }

    @JavascriptInterface
    public void getNotifyItemId(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // itemId and callback default to empty strings; the push service's answer for that
            // itemId is returned through the callback.
            JSONObject jsonObject = new JSONObject(json);
            String itemId = jsonObject.optString("itemId");
            String callBack = jsonObject.optString("callback");

            IPushService pushService = (IPushService) ARouter.getInstance().build("/push/provider/PushProviderService").navigation();
            String notifyItemId = pushService.getNotifyItemId(itemId);
            onCallbackJs(callBack, notifyItemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void webPosition(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing or non-numeric "type" becomes 0 through optInt, so such a call clears the
            // stored location.
            int optInt = jsonObject.optInt("type");
            if (0 == optInt) {
                AppUtils.clearWebLocation();
            } else if (1 == optInt) {
                String webLocation = AppUtils.getWebLocation();
                String key = jsonObject.optString("key");
                onCallbackJs(key, webLocation);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void launchTask(String json) {
        // The ad service gets the raw JSON and the Activity; without an Activity context nothing
        // happens.
        if (mContext instanceof Activity) {
            IAdverService adService = (IAdverService) ARouter.getInstance().build("/advertise/provider/AdvertiseTaskService").navigation();
            adService.showSplashAd((Activity) mContext, json);
        }

    }

    @JavascriptInterface
    public void openJinDouToast(String json) {
        // The JSON is passed unparsed to the ad service's close call; no context is needed.
        IAdverService adService = (IAdverService) ARouter.getInstance().build("/advertise/provider/AdvertiseTaskService").navigation();
        adService.closeAd(json);
    }

    @JavascriptInterface
    public void openSignNotify(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Only openType "1" turns sign-in notifications on; any other value, a missing key
            // included, turns them off and logs the close event.
            String openType = jsonObject.optString("openType");
            if ("1".equals(openType)) {
                StatisticsLogger.logViewDouble("task_center_open_sign_in_inform", null, -1.0, null, null);
                AppUtils.setOpenSignNotify(true);
            } else {
                StatisticsLogger.logViewDouble("task_center_close_sign_in_inform", null, -1.0, null, null);
                AppUtils.setOpenSignNotify(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void signNotifyStatus(String callback) {
        // Reports the stored setting as "1" or "0".
        String callState = "0";
        if (AppUtils.isOpenSignNotify()) {
            callState = "1";
        }
        onCallbackJs(callback, callState);
    }

    @JavascriptInterface
    public void launchComment(String json) {
        IMainService mDialog = (IMainService) ARouter.getInstance().build("/main/provider/MainService").navigation();
        // An AppCompatActivity is required because the dialog is shown through its support
        // fragment manager.
        if (mContext instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) mContext;
            mDialog.showDialog(appCompatActivity.getSupportFragmentManager(), json);
        }
    }

    @JavascriptInterface
    public void saveUserInfo(final String json) {
        // The token is saved and broadcast on "secondAuth" before the page closes, so listeners
        // get the JSON before finishSelf posts its close.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                ARouterUtils.newAccountService().saveToken(json);
                EventBus2.getInstance().with("secondAuth").postValue(json);
                finishSelf();
            }
        });

    }

    @JavascriptInterface
    public void setActivateLogin(String json) {
        // An empty value is ignored. Otherwise the phone is updated, the gender dialog is
        // triggered, and the page is closed.
        if (!TextUtils.isEmpty(json)) {
            ARouterUtils.newAccountService().updatePhone(json, true);
            AppUtils.notiGenderDialog();
            finishSelf();
        }
    }

    @JavascriptInterface
    public void spiderWeb(String activeId) {

    }

    /**
     * 获取步数
     */
    public ISportStepInterface mStepInterface;
    /**
     * 步数回调给js
     */
    public String mStepCallBack;

    @JavascriptInterface
    public void getUserStep(String json) {
        // Returns without any reply when no request JSON is given.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        String step_callback = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            step_callback = jsonObject.optString("callback_js");
            // With a step source attached, the current count is sent at once as a decimal string,
            // for example 5230 becomes "5230".
            if (null != mStepInterface) {
                int currentTimeSportStep = mStepInterface.getCurrentTimeSportStep();
                String step = String.valueOf(currentTimeSportStep);
                a_2.b("step", "获取步数：" + step);
                onCallbackJs(step_callback, step);
            } else {
                // Without a step source, the callback name is kept in mStepCallBack so the count
                // can be delivered once a source exists.
                mStepCallBack = step_callback;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // A parse failure also stores the name; it is still null then, because the failure
            // happened before callback_js was read.
            mStepCallBack = step_callback;
        }

    }

    /**
     * 给用户加金币
     */
    @JavascriptInterface
    public void addGoldCoin(String json) {
        // An empty or null request is ignored.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            final String goldCoinType = jsonObject.optString("value");
            // current_task_id defaults to 0 and value to an empty string when missing.
            int task_id = jsonObject.optInt("current_task_id");
            final String success_callback_js = jsonObject.optString("success_callback_js");
            final String fail_callback_js = jsonObject.optString("fail_callback_js");
            IAdverService adverService = (IAdverService) ARouter.getInstance().build("/advertise/provider/AdvertiseTaskService").navigation();

            // Runs asynchronously. The success callback receives the loaded data cast to String,
            // while the failure callback gets no data.
            adverService.loadAdDataCached(task_id, goldCoinType, new LoadDataCallback() {
                @Override
                public void onLoadingSuccess(Object data) {
                    onCallbackJs(success_callback_js, (String) data);
                }

                @Override
                public void onLoadingFailed(String failMsg) {
                    onCallbackJs(fail_callback_js);
                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载广告
     */
    @JavascriptInterface
    public void openAdDialog(final String json) {
        // Both empty JSON and a missing container end the call without a reply.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        final IBaseWebViewContainer container = getContainer();
        if (null == container) return;
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                container.addFeedAdLayout(json);
            }
        });

    }

    @JavascriptInterface
    public void openAdVideo(final String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            // "callback_js" receives "1" when the interstitial ad reports success and "0" when it
            // fails.
            JSONObject jsonObject = new JSONObject(data);
            final String callback_js = jsonObject.optString("callback_js");
            String loading_content = "";
            // loading_content is read only from a "taskExtra" object. If that key holds something
            // other than an object, optJSONObject returns null, and the resulting exception is
            // logged by the outer catch.
            if (jsonObject.has("taskExtra")) {
                loading_content = jsonObject.optJSONObject("taskExtra").optString("loading_content");
            }
            final String finalLoading_content = loading_content;

            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    // Without an Activity context the ad is skipped and the page gets no reply.
                    if (mContext instanceof Activity) {
                        IAdverService advertiseService = (IAdverService) ARouter.getInstance().build("/advertise/provider/AdvertiseTaskService").navigation();
                        advertiseService.showInterstitialAd((Activity) mContext, data, finalLoading_content, new LoadDataCallback() {
                            @Override
                            public void onLoadingSuccess(Object data) {
                                onCallbackJs(callback_js, "1");
                            }

                            @Override
                            public void onLoadingFailed(String failMsg) {
                                onCallbackJs(callback_js, "0");
                            }
                        });
                    }
                    ThreadUtils.removeFromUIThread(this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 获取定位信息
     */
    @JavascriptInterface
    public void getLocationInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The page names its callback under "result". The reply is always the fixed string
            // "0", whatever the device state.
            String type = jsonObject.optString("result");
            onCallbackJs(type, "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String mLocationCallBack;

    /**
     * 打开定位信息权限
     */
    @JavascriptInterface
    public void openLocationInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The callback name is stored before the container check, so it is kept even when the
            // container is gone and the permission flow never starts.
            mLocationCallBack = jsonObject.optString("result");
            final IBaseWebViewContainer container = getContainer();
            if (null == container) return;
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    container.openLocationNotiy();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @JavascriptInterface
    public void savePicture(final String jsonStr) {
        // The raw JSON goes to the container on the UI thread; this class does not parse it.
        final IBaseWebViewContainer container = getContainer();
        if (null == container) return;
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                container.savePicture(jsonStr);
            }
        });
    }

    @JavascriptInterface
    public void getContentWidth(final String value) {
        final IBaseWebViewContainer container = getContainer();
        if (null == container) return;
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The value may carry a fraction, so only the part before the first dot is
                    // used. For example, "812.75" gives 812. A non-numeric or null value raises an
                    // exception that the catch logs.
                    String[] split = value.split("[.]");
                    container.getHtmlHeight(Integer.valueOf(split[0]));
                    a_2.b("webHeight", value);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 直接调用淘宝二次授权
     */
    @JavascriptInterface
    public void directlyAssociateTBSecondAuth() {
        try {
            // Nothing happens unless the user is logged in and the context is an Activity.
            if (ARouterUtils.newAccountService().isLogin()) {
                IMallService mallService = ARouterUtils.newIMallService();
                if (mContext instanceof Activity) {
                    mallService.loadMallData((Activity) mContext, new LoadDataCallback() {
                        @Override
                        public void onLoadingSuccess(Object data) {
                            try {
                                ThreadUtils.runInUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoginResult result = (LoginResult) data;
                                        // A non-empty second-authorisation URL is opened in a new
                                        // web page. Otherwise the result's token and user info are
                                        // saved and a success toast is shown.
                                        if (!TextUtils.isEmpty(result.getSecond_auth_url())) {
                                            goAutoWeb(result.getSecond_auth_url());
                                        } else {
                                            ARouterUtils.newAccountService().saveLoginInfo(result.getAccess_token(), result.getSecond_auth_url(), result.getUser_info(), true);
                                            ToastUtils.showSingleToast(ContextUtil.get().getContext(), "淘宝绑定成功！");
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadingFailed(String failMsg) {
                            ThreadUtils.runInUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showSingleToast(ContextUtil.get().getContext(), "淘宝绑定失败，稍后重试！");
                                }
                            });

                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goAutoWeb(String url) {
        try {
            IWebService service = (IWebService) ARouter.getInstance()
                    .build("/web/provider/WebService").navigation();
            // Uses the Activity when there is one; otherwise the web service is given null and the
            // URL.
            if (mContext != null && mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                service.openWebUrl(activity, url);
            } else {
                service.openWebUrl(null, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void getStatusBarHeight(final String callBack) {
        // The application context comes from ContextUtil, not mContext, so this still answers
        // after onDestroy.
        final Context context = ContextUtil.get().getContext();
        if (context == null) {
            // With no context available, the fixed value 28 is returned instead of a measured
            // height.
            onCallbackJs(callBack, String.valueOf(28));
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // The status-bar height is measured in pixels and converted to dp before being
                // sent as a string.
                int statusBarHeightFit = StatusBarUtil.getStatusBarHeightFit(context.getResources());
                int px2dp = ViewUtil.px2dp(statusBarHeightFit);
                onCallbackJs(callBack, String.valueOf(px2dp));
            }
        });

    }


    /**
     * 设置referer
     */
    @JavascriptInterface
    public void sdhSetReferer(String json, String successCallBack, String failedCallBack) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing "Referer" key still counts as success, storing an empty string; only a
            // parse error runs the failure callback.
            mJiReferer = jsonObject.optString("Referer");
            onCallbackJs(successCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            onCallbackJs(failedCallBack);
        }

    }


    @JavascriptInterface
    public void sdhGetLocation(final String json, String successCallBack, String failedCallBack) {
        // With no container, the call returns before storing callbacks, so neither callback ever
        // runs.
        final IBaseWebViewContainer container = getContainer();
        if (null == container) return;
        mGdLocationCallBack = successCallBack;
        mGdLocationFailCallBack = failedCallBack;
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                container.openGdLocation();
            }
        });

    }


    /**
     * 唤起导航
     */
    @JavascriptInterface
    public void sdhLaunchNav(String json, String successCallBack, String failedCallBack) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optDouble gives NaN for a missing toLng or toLat, and that NaN is passed on to the
            // navigation call unchanged.
            final double lng = jsonObject.optDouble("toLng");
            final double lat = jsonObject.optDouble("toLat");
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    CodeUtils.launchNavi(lng, lat);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void openScanQRCode(String callBack) {
        // Stored before the container check, as noted for mScanQrBack.
        mScanQrBack = callBack;
        final IBaseWebViewContainer container = getContainer();
        if (null == container) return;
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                container.openScanQr();
            }
        });
    }


    @JavascriptInterface
    public void openAdLoadDialog(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // type "open" shows the dialog; any other value, a missing one included, dismisses it.
            final String type = jsonObject.optString("type");
            final String title = jsonObject.optString("title");
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (mContext instanceof Activity) {
                        Activity activity = (Activity) mContext;
                        if ("open".equals(type)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("ExtraData", title);
                            // The dialog is created once and cached, so later "open" calls reuse
                            // the same instance.
                            if (null == mAdLoadDialog) {
                                mAdLoadDialog = ARouterUtils.newAdverService().getAdPage(activity);
                            }
                            if (null != mAdLoadDialog && !mAdLoadDialog.isShowing()) {
                                mAdLoadDialog.show();
                            }
                            // The title bundle is set after show, and on every "open" call, so an
                            // already visible dialog also receives the new title.
                            if (null != mAdLoadDialog) {
                                mAdLoadDialog.setBundle(bundle);
                            }
                        } else {
                            // A dismiss request with no dialog, or one that is not showing, does
                            // nothing.
                            if (null != mAdLoadDialog && mAdLoadDialog.isShowing()) {
                                mAdLoadDialog.dismiss();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @JavascriptInterface
    public void nativePay(final String jsonStr) {
        // Requires an Activity context and a non-empty JSON; otherwise no payment starts and the
        // page gets no reply.
        if (mContext != null && mContext instanceof Activity && !TextUtils.isEmpty(jsonStr)) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    synchronized (this) {
                        try {
                            JSONObject json = new JSONObject(jsonStr);
                            final String platform = json.optString("platform");
                            final String orderInfo = json.optString("orderInfo");
                            final String successJs = json.optString("success");
                            final String failureJs = json.optString("failure");
                            PaymentManager.pay((Activity) mContext, platform, orderInfo, new OnPayResultListener() {
                                @Override
                                public void onBackResult(String s, String message) {
                                    // Only the status string "9000" runs the success script. Any
                                    // other status is turned into a message by PayErrorUtil and
                                    // passed to the failure script.
                                    if ("9000".equals(s)) {
                                        onCallbackJs(successJs);
                                    } else {
                                        String wxPayError = PayErrorUtil.getErrorMessage(s, message);
                                        onCallbackJs(failureJs, wxPayError);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }


    @JavascriptInterface
    public void chooseImage(String json, final String callBack) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Missing count or quality become 0 through optInt and are passed to the picker as
            // they are.
            final int count = jsonObject.optInt("count");
            final int quality = jsonObject.optInt("quality");//图片压缩质量
            if (mContext != null && mContext instanceof Activity) {
                final Activity activity = (Activity) mContext;
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        PictureSelectorUtils.openPicSelector(activity, count, quality, new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> list) {
                                // The selected media list is turned into a JSON string by
                                // PictureSelectorUtils and passed to the callback.
                                String s = PictureSelectorUtils.setPicToJson(list);
                                onCallbackJs(callBack, s);
                            }

                            @Override
                            public void onCancel() {
                                // Cancelling sends a fixed JSON object with code 301 to the same
                                // callback used for results.
                                onCallbackJs(callBack, "{\"code\":301,\"errMsg\":\"用户取消\"}");
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @JavascriptInterface
    public void getImageBase64(final String jsonStr, final String callBack) {
        // A new pool is created on each call to run this single read off the calling thread.
        ExecutorService executorService = Executors.newFixedThreadPool(3);
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    String localId = jsonObject.optString("localId");
                    String picBase64 = PictureSelectorUtils.file2Base64(localId);
                    if (TextUtils.isEmpty(picBase64)) {
                        // An empty Base64 result is thrown as an exception so it shares the
                        // parse-error reply with code 300.
                        throw new Exception();
                    }
                    JSONObject json = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(picBase64);
                    // Success replies with code 200 and a one-element array holding the Base64
                    // text.
                    json.put("code", 200);
                    json.put("data", jsonArray);
                    onCallbackJs(callBack, json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    onCallbackJs(callBack, "{\"code\":300,\"errMsg\":\"解析出错\"}");
                }
            }
        });
        // shutdown lets the task already submitted run to completion and then lets the pool's
        // threads end.
        executorService.shutdown();

    }

    @JavascriptInterface
    public void logoutApp() {
        // Only asks the main service to refresh; no account data is cleared in this method.
        IMainService iMainService = ARouterUtils.newIMainService();
        iMainService.refreshMain();


    }

    @JavascriptInterface
    public void initializedApp() {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // Runs only while the context is set. The order is: refresh main, post the
                // finish-all event, open the login page, then close the settings screen through
                // EventBus.
                if (mContext != null) {
                    logoutApp();
                    finishAll();
                    ARouterUtils.launchBlackLogin(null, false, mContext);
                    EventBus.getDefault().post("CloseSettingActivity");

                }

            }
        });
    }

    /**
     * Callback name from the last login request with a non-empty callback; it is public so code
     * outside this class can read it.
     */
    public String phoneLoginCallBack;
    /**
     * 微信授权成功回调
     */
    public String wxAuthSuccCallBack;
    /**
     * 微信授权取消回调
     */
    public String wxAuthFailCallBack;


    /**
     * JSON of the mall config loaded by initNewGuestPop. It stays null until that load succeeds
     * and gates openNewGuestPop.
     */
    private String mHotProJson;

    private boolean mInterceptBackPress;

    @JavascriptInterface
    public void initNewGuestPop() {
        IMallService iMallService = ARouterUtils.newIMallService();
        // Loads the config asynchronously. A null result or a failure leaves any earlier value in
        // place.
        iMallService.loadMallConfig(new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object data) {
                if (data != null) {
                    mHotProJson = GsonUtil.toJson(data);
                }
            }

            @Override
            public void onLoadingFailed(String failMsg) {

            }
        });


    }

    @JavascriptInterface
    public void openNewGuestPop(final String callBack) {
        // Without config from a successful initNewGuestPop, the callback gets 0 at once, so
        // initNewGuestPop has to finish first.
        if (TextUtils.isEmpty(mHotProJson)) {
            onCallbackJs(callBack, 0);
            return;
        }

        if (mContext != null && mContext instanceof Activity) {

            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    IMallService iMallService = ARouterUtils.newIMallService();
                    // Opens the mall page with the cached config and type 1. The boxed result 1 or
                    // 0 reaches the page through the Object overload.
                    iMallService.loadMallPage((Activity) mContext, mHotProJson, 1, new LoadDataCallback() {
                        @Override
                        public void onLoadingSuccess(Object data) {
                            onCallbackJs(callBack, 1);
                        }

                        @Override
                        public void onLoadingFailed(String failMsg) {
                            onCallbackJs(callBack, 0);
                        }
                    });

                }
            });

        }

    }


    /**
     * 添加日程在日历中
     */
    @JavascriptInterface
    public void addCalendarEvent(String json) {
        // The raw JSON is handed to the container on the calling thread; nothing happens without a
        // container.
        IBaseWebViewContainer container = getContainer();
        if (null != container) {
            container.addCalendarEvent(json);
        }

    }

    /**
     * 打开系统日历页面
     */
    @JavascriptInterface
    public void launchCalendar() {
        // Skipped after onDestroy, when the context is null.
        if (null != mContext) {
            CalendarReminderUtils.openCalendarActivity(mContext);
        }


    }


    /**
     * 获取红包任务ID
     */
    @JavascriptInterface
    public void getRedPacketOrder(String callBack) {
        // Sends the stored red-packet order value through the String overload; an empty value is
        // sent as an unformatted call.
        String redBagOrder = AppUtils.getRedBagOrder();
        onCallbackJs(callBack, redBagOrder);
    }

    @JavascriptInterface
    public void openMapNavi(final String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            final double lng = jsonObject.optDouble("toLng");
            final double lat = jsonObject.optDouble("toLat");
            String callBack = jsonObject.optString("callBack");
            // When CodeUtils detects neither map app, the callback runs with no data. Otherwise a
            // selection dialog is shown and the page gets no reply.
            if (!CodeUtils.isInstallBd() && !CodeUtils.isInstallGd()) {
                onCallbackJs(callBack);
            } else {

                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog needs an Activity context; without one, nothing is shown.
                        if (mContext != null && mContext instanceof Activity) {
                            MapSelectDialog dialog = new MapSelectDialog(mContext, lng, lat);
                            dialog.show();
                        }
                    }
                });
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set to true by onDestroy and never reset; it is public so outside code can check whether
     * this interface was destroyed.
     */
    public boolean isDestory;

}
