/*
 * Hosts an X5 web page inside an Activity and connects it to native features. The constructor
 * stores the Activity. setContentView binds the views, wires the toolbar and retry actions, and
 * registers the event observers. It then configures the WebView and its JavaScript bridges, starts
 * the optional step service, creates the timeout handler and loads the configured URL. Page loads
 * started here go through the private loadUrl, which resets the load flags, shows the loading
 * view, arms a 30-second timeout and adds headers or a POST body; progress reaching 100 cancels
 * the timeout. Location, QR scanning and calendar requests share one PermissionRequester, and
 * their results reach the page as JavaScript through WebInterface.onCallbackJs.
 */
package com.ralrotix.web.delegate;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.TodayStepService;
import com.ralrotix.base.base.BaseClickListener;
import com.ralrotix.base.base.BaseFeedAdLayout;
import com.ralrotix.base.bean.CalendarEventBean;
import com.ralrotix.base.bean.ConfigParams;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.callback.BaseAvatar;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.callback.PicCallBackListener;
import com.ralrotix.base.permissions.PermissionRequester;
import com.ralrotix.base.permissions.PermissionsListener;
import com.ralrotix.base.provider.IAdverService;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.CalendarReminderUtils;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.ImageUtil;
import com.ralrotix.base.utils.Machine;
import com.ralrotix.base.utils.StatusBarUtil;
import com.ralrotix.base.utils.TestUtil;
import com.ralrotix.base.utils.ToastUtils;
import com.ralrotix.base.widge.CommonWebToolbar;
import com.ralrotix.base.widge.NoDataView;
import com.ralrotix.web.IBaseWebViewContainer;
import com.ralrotix.web.JsBridgeUtil;
import com.ralrotix.web.JsStringFormatter;
import com.ralrotix.web.R;
import com.ralrotix.web.X5WebChromeClientExt;
import com.ralrotix.web.callback.WebCallbackCenter;
import com.ralrotix.web.view.OnScrollChangedCallback;
import com.ralrotix.web.view.X5WebView;
import com.ralrotix.web.webinterface.OnStartScanQrListener;
import com.ralrotix.web.webinterface.TakeTaxiJsBridge;
import com.ralrotix.web.webinterface.WebInterface;
import com.ralrotix.web.webinterface.WebJsBridge;
import com.ralrotix.zxing.activity.CodeUtils;
import com.ralrotix.zxing.activity.ScanActivity;
import com.umeng.socialize.UMShareAPI;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements the container, file-chooser and taxi-container callbacks, so the bridge objects
 * created in setUpWebView can all call back into this one delegate. Each instance is tied to one
 * Activity and one X5WebView. The owning Activity must forward onResume, onPause,
 * onActivityResult, onRequestPermissionsResult and onDestroy.
 */
public class X5WebViewDelegate implements IBaseWebViewContainer, X5WebChromeClientExt.OpenFileChooserCallBack, BaseWebDelegate, TakeTaxiContainer {
    /**
     * JavaScript URL that JsStringFormatter.formatCallback turns into the page call for messages
     * delivered through WebCallbackCenter; see handlerWebCallback.
     */
    public static final String CALLBACK_JS_HANDLE_MESSAGE = "javascript:handleMessage()";
    /**
     * Run in the page when the pull-to-refresh gesture fires, so the page reloads its own content
     * instead of the WebView reloading the URL.
     */
    private static final String JS_RELOAD_METHOD_NAME = "javascript:reloadXML()";
    /**
     * Milliseconds loadUrl waits before mTimeoutRunnable marks the load as failed; 30000 ms is 30
     * seconds.
     */
    private static final int LOAD_TIME_OUT = 30000;
    /**
     * Set true once a page load first reaches 100 percent progress without being swallowed by a
     * timeout; read through hasInit().
     */
    public boolean hasInit;
    /**
     * Created lazily by initGdLocation and then reused; its interval and once-only flag are
     * rewritten on every later location request.
     */
    public AMapLocationClientOption mLocationOption;
    /**
     * Activity that owns the page; dialogs, intents, service bindings and permission requests all
     * go through it.
     */
    private Activity mHost;
    private RelativeLayout mWebRoot;
    private X5WebView mWebView;
    private NoDataView mNoDataView;
    private CommonWebToolbar mToolbar;
    private SmartRefreshLayout smartRefreshLayout;
    private PermissionRequester permissionsUtils;
    /**
     * Extra request headers for GET loads; cleared at the start of every non-POST loadUrl so
     * headers chosen for the previous URL are not sent again.
     */
    private HashMap<String, String> mDatas = new HashMap<>();
    private PermissionsListener mPermissionsListener;
    private boolean mIsDestory;
    /**
     * Counts back steps taken inside the WebView history; from the second one the toolbar's close
     * button is shown.
     */
    private int mWebBackCount;
    /**
     * Incremented for each URL the WebView client intercepts and decremented on every back press.
     * While it is zero, onReceivedTitle keeps the configured title instead of the page title.
     */
    private int mWebTitleCount;
    private WebInterface webInterface;
    private WebJsBridge mWebJsBridge;
    private BaseFeedAdLayout mFeedAdLayout;
    private BaseAvatar mBaseAvatar;
    private Handler mHandler;
    /**
     * Set by the timeout runnable so the next 100 percent progress event returns early once and
     * cannot hide the error view.
     */
    private Runnable mTimeoutRunnable;
    private boolean timeout;
    /**
     * loadSuccess records the outcome of the last load, hasError forces the error view; loadUrl
     * resets both before each request.
     */
    private boolean loadSuccess;
    private boolean hasError = false;
    /**
     * Read directly by most methods without a null check, so it must be set before setContentView
     * runs.
     */
    private ConfigParams configParams;
    private BaseClickListener mClickListener;
    /**
     * Scripts run when the feed ad is shown or clicked; overwritten on each addFeedAdLayout call,
     * so the single click listener always runs the latest ones.
     */
    private String mFeedShowJs;
    private String mFeedClickJs;
    /**
     * 0 when the scan was started by WebJsBridge and 1 when started through openScanQr;
     * onActivityResult uses it to pick which JavaScript callback receives the result.
     */
    private int mScanOpenType;
    /**
     * Main-thread handler registered with WebCallbackCenter; it turns delivered messages into
     * JavaScript calls for each matching registered tag.
     */
    private Handler handlerWebCallback;
    /**
     * Set after a location error sends the user to the settings screen; onResume then checks GPS
     * once and clears it.
     */
    private boolean isOpenGdLocation;
    /**
     * Event data kept across a permission request so the grant handler can still add it
     * afterwards.
     */
    private CalendarEventBean mCalendarEvent;
    /**
     * Tags the page registered through registerMessage; null until the first registration, and
     * duplicates are kept.
     */
    private ArrayList<String> mRegisterMessages = null;
    /**
     * True when the current file-chooser request accepts video; makes showOptions skip the choice
     * dialog.
     */
    private boolean isVideoType = false;
    /**
     * Pending chooser callbacks: the single-Uri form from openFileChooserCallBack and the
     * Uri-array form from showFileChooserCallBack. Each is answered once and then set to null.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ValueCallback<Uri> mUploadMsg;
    private String mReferer;
    private ValueCallback<Uri[]> mUploadMsg5Plus;
    private TakeTaxiJsBridge mWebTaxiJsBridge;
    /**
     * timeTick of the latest location request: -1 marks a single result, any other value repeating
     * updates. The location listener uses it to pick the taxi bridge method.
     */
    private int mInterval;
    /**
     * Created empty in setUpWebView and cleared and nulled in onDestroy.
     */
    private Map<String, Observer> msgObservers;
    public AMapLocationClient mlocationClient;
    /**
     * Connection to TodayStepService, created on first use and kept so stopStepService can unbind
     * the same object.
     */
    private ServiceConnection mStepService;

    /**
     * Stores only the Activity: configParams stays null and this instance is not registered with
     * EventBus, so setConfigParams must be called before setContentView.
     */
    public X5WebViewDelegate(Context context) {
        if (context instanceof Activity) {
            initData(((Activity) context));
        } else {
            throw new IllegalArgumentException("context must be extend Activity");
        }
    }

    /**
     * Stores the Activity and config, then registers with the default EventBus so finishAll can
     * receive posted strings; onDestroy unregisters it.
     */
    public X5WebViewDelegate(Context context, ConfigParams params) {
        if (context instanceof Activity) {
            initData(((Activity) context));
        } else {
            throw new IllegalArgumentException("context must be extend Activity");
        }
        this.configParams = params;
        EventBus.getDefault().register(this);
    }

    public ConfigParams getConfigParams() {
        return configParams;
    }

    private void initData(Activity activity) {
        mHost = activity;
    }

    /**
     * Receives every String posted on the default EventBus, on the main thread, but finishes the
     * host Activity only for the value finishAll.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishAll(String message) {
        if ("finishAll".equals(message)) {
            if (mHost != null) {
                mHost.finish();
            }
        }
    }

    /**
     * Requires setContentView to have bound mWebView, smartRefreshLayout and mToolbar first.
     * Builds the chrome and page clients, sets the user agent, creates the three JavaScript
     * bridges and registers them under the names the page script calls.
     */
    @Override
    public void setUpWebView() {
        X5WebChromeClientExt mWebChromeClient = new X5WebChromeClientExt(this) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress 100 ends a load. If the timeout runnable already fired, this one event
                // is swallowed and the timeout flag cleared, so the error view stays on screen.
                if (newProgress >= 100) {
                    if (timeout) {
                        timeout = false;
                        return;
                    }
                    hideLoadingPage();
                    // hasError may have been set earlier in the same load, for example by the
                    // network check below; in that case the error view replaces the loading view.
                    if (!hasError) {
                        loadSuccess = true;
                    } else {
                        loadSuccess = false;
                        hasError = true;
                        showErrorPage();
                    }
                    // Cancels the pending 30-second timeout, since the load has finished either
                    // way.
                    if (mHandler != null && mTimeoutRunnable != null) {
                        mHandler.removeCallbacks(mTimeoutRunnable);
                    }
                    hasInit = true;
                } else {
                    // Checked on every intermediate progress event, so a lost connection switches
                    // to the error view without waiting for the timeout.
                    if (!Machine.isNetworkOK(mHost.getApplicationContext())) {
                        hasError = true;
                        showErrorPage();
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Zero means no intercepted navigation yet, or as many back presses as
                // navigations, so the configured title is used rather than the page's own.
                if (mWebTitleCount == 0) {
                    if (mToolbar != null) {
                        if (!TextUtils.isEmpty(configParams.getTitle())){
                            mToolbar.setTitle(configParams.getTitle());
                        }
                    }
                }else {
                    if (!TextUtils.isEmpty(title) && mToolbar != null) {
                        if (title.contains("组件")) {//如果加载的组件，不显示title，只显示上一次的
                            if (!TextUtils.isEmpty(configParams.getTitle())) {
                                mToolbar.setTitle(configParams.getTitle());
                            }
                        } else {
                            // Titles longer than 11 characters are ignored and the previous
                            // toolbar title stays; a 12-character title, for example, leaves it
                            // unchanged.
                            if (title.length()<=11){
                                mToolbar.setTitle(title);
                            }
                        }
                    }
                }
            }
        };
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                //证书有误时不继续加载
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every intercepted URL counts as a new page for title handling. handle then
                // always returns true, so the WebView never navigates on its own.
                mWebTitleCount++;
                return handle(view, url);
            }

        };
        // A user agent from the config data replaces the default one completely; without one,
        // setSdhUa appends a product token and the app version.
        if (configParams != null && configParams.getData() != null) {
            String ua = configParams.getData().getUa();
            if (!TextUtils.isEmpty(ua)) {
                mWebView.getSettings().setUserAgentString(ua);
                mWebView.getSettings().setUserAgent(ua);
            } else {
                setSdhUa();
            }
        } else {
            setSdhUa();
        }

        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The Platform and TakeTaxi bridges share the host and WebView; WebJsBridge gets only the
        // application context and reports scan requests through its listener.
        webInterface = new WebInterface(mHost, mWebView, this);
        mWebJsBridge = new WebJsBridge(mHost.getApplicationContext());
        mWebTaxiJsBridge = new TakeTaxiJsBridge(mHost, mWebView, this);
        mWebJsBridge.setOnStartScanQrListener(new OnStartScanQrListener() {
            @Override
            public void onStartScanQr() {
                // openScanQr sets type 1, and the reset to 0 afterwards routes the scan result to
                // WebJsBridge's callback instead of WebInterface's.
                openScanQr();
                mScanOpenType = 0;
            }
        });

        // Drops the searchBoxJavaBridge_ interface before the bridges are exposed as Platform,
        // TakeTaxi and dadaInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        mWebView.addJavascriptInterface(webInterface, "Platform");
        mWebView.addJavascriptInterface(mWebTaxiJsBridge, "TakeTaxi");
        mWebView.addJavascriptInterface(mWebJsBridge, "dadaInfo");
        JsBridgeUtil.initWebView(mHost.getApplicationContext(), mWebView, TestUtil.isDebugMode());
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(webViewClient);
        mWebView.setmSwipeLayout(smartRefreshLayout);
        // Refresh and load-more start disabled. The page can turn refresh on through
        // enablePullToRefresh and must end the gesture through onRefreshComplete.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The page reloads itself through reloadXML; the URL is not requested again.
                if (webInterface != null) {
                    webInterface.onCallbackJs(JS_RELOAD_METHOD_NAME);
                }
            }
        });
        mWebView.setOnScrollChangedCallback(new OnScrollChangedCallback() {
            @Override
            public void onScroll(int distance) {
                // Only immersive title bars react to scrolling, with the toolbar alpha following
                // the scroll distance.
                if (configParams.isTitleBarImmerse()) {
                    mToolbar.alphaToolbar(distance, getActivity());
                }
            }
        });
        msgObservers = new HashMap<>();
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // APK links are handed to the system through ACTION_VIEW. Other URLs containing
                // http go through WebInterface.downloadFile, and anything else is ignored.
                if (url.endsWith(".apk")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mHost.startActivity(intent);
                } else {
                    if (url.contains("http") && webInterface != null) {
                        webInterface.downloadFile(url, "合作平台");
                    }
                }
            }
        });
    }

    /**
     * Appends a fixed product token and the current app version to the WebView's existing user
     * agent, then writes the same string through both setters.
     */
    private void setSdhUa() {
        WebSettings webSettings = mWebView.getSettings();
        String sdhUa = webSettings.getUserAgentString();
        String uaVersion = " shengdianhua/";
        String userAgentString = sdhUa.concat(uaVersion).concat(AppUtils.getCurrentAppVersion(mHost.getApplication()));
        webSettings.setUserAgentString(userAgentString);
        webSettings.setUserAgent(userAgentString);
        com.socks.a.a_2.b("网页的ua: " + userAgentString);
    }


    /**
     * Routes URLs the WebView wants to open. Anything not starting with http becomes an external
     * ACTION_VIEW intent; if the URL also contains tbopen, the page is backed out of. http and
     * https URLs are loaded through loadUrl so headers and the timeout apply. A failed intent
     * launch is ignored, and the result is always true.
     */
    public boolean handle(WebView view, String url) {
        if (!url.startsWith("http")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                mHost.startActivity(intent);
                if (url.contains("tbopen")) {
                    mHost.onBackPressed();
                }
            } catch (Exception e) {

            }

            return true;
        }
        loadUrl(url);
        return true;
    }

    @Override
    public void setContentView(View contentView, boolean isOrderTabsWebStyle) {
        // Must run before any other method that touches mWebView, mToolbar, mNoDataView or
        // smartRefreshLayout, since they are only bound here.
        mWebRoot = contentView.findViewById(R.id.web_root);
        mWebView = contentView.findViewById(R.id.web_view);
        smartRefreshLayout = contentView.findViewById(R.id.smart_layout);
        mToolbar = contentView.findViewById(R.id.toolbar);
        mToolbar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHost != null) {
                    mHost.onBackPressed();
                }
            }
        });
        mToolbar.getCloseIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        mNoDataView = contentView.findViewById(R.id.no_data_view);
        // Retry always reloads the configured URL, not the page that failed.
        mNoDataView.setmListener(new NoDataView.OnRetryListener() {
            @Override
            public void onReload() {
                loadUrl(configParams.getHtmlUrl());
            }
        });
        // Checked after the listeners are set but before the WebView is configured, so an empty
        // URL finishes the Activity with nothing else initialised.
        if (TextUtils.isEmpty(configParams.getHtmlUrl())) {
            com.socks.a.a_2.e("webView", "网页链接为空！");
            mHost.finish();
            return;
        }
        // Order matters: setUpWebView creates webInterface, which the step-service callback and
        // loadUrl need, and initHandleAndRunnable creates the handler loadUrl uses to arm the
        // timeout.
        handleToolbarTitle();
        setUpReloadWhenLogin();
        setUpWebView();
        initStepService();
        initHandleAndRunnable();
        // In the order-tabs style no page is loaded here; loading happens later through loadUrl()
        // or reload().
        if (isOrderTabsWebStyle) {
            mToolbar.setTabWebStyle();
        } else {
            loadUrl(configParams.getHtmlUrl());
        }
    }

    private void initStepService() {
        // Runs only when the config data enables steps. Starting the service before binding keeps
        // it alive after unbinding; on connection the step count is sent once to
        // WebInterface.mStepCallBack.
        if (configParams.getData() != null && configParams.getData().getStep_init()) {
            Intent intent = new Intent(mHost, TodayStepService.class);
            mHost.startService(intent);
            if (mStepService == null) {
                mStepService = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        // The binder is wrapped only once; later connections leave the existing
                        // interface in place.
                        if (webInterface != null && webInterface.mStepInterface == null) {
                            ISportStepInterface iSportStepInterface = ISportStepInterface
                                    .Stub.asInterface(service);
                            webInterface.mStepInterface = iSportStepInterface;
                            try {
                                int stepSum = iSportStepInterface.getCurrentTimeSportStep();
                                if (!TextUtils.isEmpty(webInterface.mStepCallBack)) {
                                    webInterface.onCallbackJs(webInterface.mStepCallBack, String.valueOf(stepSum));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {

                    }
                };
            }
            mHost.bindService(intent, mStepService, Context.BIND_AUTO_CREATE);
        }
    }

    private void stopStepService() {
        // Unbinds under the same conditions that bound it; mStepService is only created when
        // getData() was non-null.
        if (configParams != null && mStepService != null && configParams.getData().getStep_init() && mHost != null) {
            mHost.unbindService(mStepService);
        }
    }

    private void setUpReloadWhenLogin() {
        // The observers are bound to the Activity's lifecycle, so the host must be a
        // LifecycleOwner. Login, logout and member refresh reload the configured URL only when
        // isReloadWhenLogin is set.
        if (configParams.isReloadWhenLogin()) {
            EventBus2.getInstance().with("login_success").observe(((LifecycleOwner) getActivity()),
                    new Observer<Object>() {
                        @Override
                        public void onChanged(@Nullable Object object) {
                            if (mWebView != null) {
                                loadUrl(configParams.getHtmlUrl());
                            }
                            // After a login the page's own login callback runs too, if one was
                            // set.
                            if (webInterface != null && !TextUtils.isEmpty(webInterface.phoneLoginCallBack)) {
                                webInterface.onCallbackJs(webInterface.phoneLoginCallBack);
                            }
                        }
                    });
            EventBus2.getInstance().with("logout_success").observe(((LifecycleOwner) getActivity()),
                    new Observer<Object>() {
                        @Override
                        public void onChanged(@Nullable Object object) {
                            if (mWebView != null) {
                                loadUrl(configParams.getHtmlUrl());
                            }
                        }
                    });
            EventBus2.getInstance().with("freshMember").observe(((LifecycleOwner) getActivity()),
                    new Observer<Object>() {
                        @Override
                        public void onChanged(@Nullable Object object) {
                            if (mWebView != null) {
                                loadUrl(configParams.getHtmlUrl());
                            }
                        }
                    });
        }
        // Task success reloads the page only when the config asks for it, while the two sdhWxAuth
        // results below are always forwarded to their page callbacks.
        if (configParams.isReloadWhenAddCoin()) {
            EventBus2.getInstance().with("taskSuccess").observe(((LifecycleOwner) getActivity()),
                    new Observer<Object>() {
                        @Override
                        public void onChanged(@Nullable Object object) {
                            if (mWebView != null) {
                                loadUrl(configParams.getHtmlUrl());
                            }
                        }
                    });
        }
        EventBus2.getInstance().with("sdhWxAuthSuccess").observe(((LifecycleOwner) getActivity()),
                new Observer<Object>() {
                    @Override
                    public void onChanged(@Nullable Object object) {
                        if (webInterface != null && !TextUtils.isEmpty(webInterface.wxAuthSuccCallBack)) {
                            webInterface.onCallbackJs(webInterface.wxAuthSuccCallBack);
                        }
                    }
                });
        EventBus2.getInstance().with("sdhWxAuthFail").observe(((LifecycleOwner) getActivity()),
                new Observer<Object>() {
                    @Override
                    public void onChanged(@Nullable Object object) {
                        if (webInterface != null && !TextUtils.isEmpty(webInterface.wxAuthFailCallBack)) {
                            webInterface.onCallbackJs(webInterface.wxAuthFailCallBack);
                        }
                    }
                });
    }

    private void handleToolbarTitle() {
        // When the toolbar is shown, it either lies over a transparent status bar in immersive
        // mode or sits above the refresh layout in normal mode with the light theme colour and
        // dark back icon.
        if (configParams.isShowToolbar()) {
            mToolbar.setVisibility(View.VISIBLE);
            mToolbar.showTitle(configParams.isShowTitle());
            mToolbar.setTitleBarImmerse(configParams.isTitleBarImmerse());
            if (!TextUtils.isEmpty(configParams.getTitle())) {
                mToolbar.setTitle(configParams.getTitle());
            }
            StatusBarUtil.setTranslate(getActivity(), false);
            if (configParams.isTitleBarImmerse()) {
                mToolbar.openImmerseTransparentPaddingMode(getActivity());
            } else {
                mToolbar.openNormalMode(smartRefreshLayout);
                mToolbar.setBackgroundResource(R.color.web_theme_light);
                mToolbar.backButton.setBackgroundResource(R.drawable.ic_web_back_dart);
                mToolbar.setVisibility(View.VISIBLE);
            }
        } else {
            mToolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the load timeout runnable and the message handler. The no-argument Handler binds to
     * the calling thread's looper, so this must run on the main thread.
     */
    private void initHandleAndRunnable() {
        mHandler = new Handler();
        mTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Marks the load failed. The timeout flag makes the next 100 percent progress
                // event return early, so it cannot hide the error view.
                timeout = true;
                hasError = true;
                showErrorPage();
            }
        };
        handlerWebCallback = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Ignores messages after close(), so no JavaScript runs in a finishing page.
                if (mIsDestory) {
                    return;
                }
                int what = msg.what;
                // Each registered tag whose derived message code equals msg.what gets its own
                // callback, so a tag registered twice calls the page twice.
                if (mRegisterMessages != null && !mRegisterMessages.isEmpty()) {
                    for (String message : mRegisterMessages) {
                        if (message != null && !TextUtils.isEmpty(message.trim()) && what == JsStringFormatter.getMessageWhat(message)) {
                            callBackJsMethod(JsStringFormatter.formatCallback(CALLBACK_JS_HANDLE_MESSAGE, message, msg.obj));
                        }
                    }
                }
            }
        };
    }

    /**
     * 在网页中执行传入的js
     */
    private void callBackJsMethod(String js) {
        // Null or blank scripts are skipped, and any exception from loading the script is
        // swallowed.
        try {
            if (mWebView != null) {
                if (js != null && !TextUtils.isEmpty(js.trim())) {
                    mWebView.loadUrl(js);
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * On every load it resets the flags, shows the loading view and restarts the 30-second
     * timeout, then sends either a POST with a JSON body or a GET with optional headers. If the
     * WebView or webInterface was released, for example by onDestroy, nothing is requested and no
     * timeout is armed.
     */
    private void loadUrl(String url) {
        com.socks.a.a_2.c(url);
        if (mWebView != null && webInterface != null) {
            loadSuccess = false;
            hasError = false;
            showLoadingPage();
            // Removing before posting keeps one timeout pending, so a second load restarts the
            // 30-second window instead of adding another.
            if (mHandler != null && mTimeoutRunnable != null) {
                mHandler.removeCallbacks(mTimeoutRunnable);
                mHandler.postDelayed(mTimeoutRunnable, LOAD_TIME_OUT);
            }
            //如果是post请求
            if (configParams.isUsePost()) {
                JSONObject jsonObject = new JSONObject();
                //如果包含请求头，则加上phead
                if (configParams.isWithHead() && TextUtils.equals(getHost(url), getHost(configParams.getHtmlUrl()))) {
                    // phead and the configured post data go into the body only when the URL has
                    // the configured page's scheme and host; other hosts get an empty body. A
                    // postData key named phead overwrites the header value because it is put
                    // later.
                    try {
                        jsonObject.put("phead", webInterface.getPhead());
                        if (configParams.getPostData() != null) {
                            JSONObject postData = new JSONObject(configParams.getPostData());
                            Iterator iterator = postData.keys();
                            while (iterator.hasNext()) {
                                Object key = iterator.next();
                                jsonObject.put((String) key, postData.get((String) key));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                JsBridgeUtil.postUrl(mWebView, url, jsonObject);
            } else {
                // Cleared first so a header added for the previous URL is not reused for this one.
                mDatas.clear();
                //如果包含请求头，则加上phead
                if (configParams.isWithHead() && TextUtils.equals(getHost(url), getHost(configParams.getHtmlUrl()))) {
                    mDatas.put("phead", webInterface.getPhead());
                }
                if (!"https://wx.tenpay.com/".equals(getHost(url))) {
                    mReferer = getHost(url);
                }
                //判断是否是微信支付的网页
                if (url.contains("wx.tenpay.com") && !TextUtils.isEmpty(mReferer)) {
                    String refer = null;
                    if (configParams.getData()!=null&&!TextUtils.isEmpty(configParams.getData().getWechat_pay_domain())){
                        refer = configParams.getData().getWechat_pay_domain();
                    }
                    // Referer priority, lowest to highest: last page host, configured payment
                    // domain, WebInterface.mJiReferer; each later put replaces the earlier value.
                    mDatas.put("Referer", TextUtils.isEmpty(refer)?mReferer:refer);
                    if (webInterface != null&&!TextUtils.isEmpty(webInterface.mJiReferer)){
                        mDatas.put("Referer", webInterface.mJiReferer);
                    }
                    // Header name and value supplied by WebJsBridge, added only when a name is
                    // set.
                    if (mWebJsBridge != null && !TextUtils.isEmpty(mWebJsBridge.getKey())) {
                        mDatas.put(mWebJsBridge.getKey(), mWebJsBridge.getValue());
                    }
                }
                // The header form of loadUrl is used only when at least one header was collected.
                if (mDatas.isEmpty()) {
                    mWebView.loadUrl(url);
                } else {
                    mWebView.loadUrl(url, mDatas);
                }
            }
        } else {
            // Reached when the WebView or bridge was released.
            loadSuccess = true;
            hasError = true;
        }
    }

    @Override
    public boolean isOpenedHost(String url) {
        return TextUtils.equals(getHost(url), getHost(configParams.getHtmlUrl()));
    }

    private String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            String result = null;
            try {
                URL netUrl = new URL(url);
                result = netUrl.getHost();
                String headLazy = "https://";
                String httpsLazy = "https";
                String footLazy = "/";
                if (httpsLazy.equalsIgnoreCase(netUrl.getProtocol())) {
                    result = headLazy.concat(result).concat(footLazy);
                } else {
                    headLazy = "http://";
                    result = headLazy.concat(result).concat(footLazy);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(mHost).onActivityResult(requestCode, resultCode, data);
        if (mBaseAvatar != null) {
            mBaseAvatar.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == ScanActivity.REQUEST_CODE) {
            if (data == null)
                return;
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                String result = bundle.getString(CodeUtils.RESULT_STRING);
                try {
                    JSONObject json = new JSONObject();
                    json.put("result", result);
                    if (mScanOpenType == 1 && webInterface != null &&
                            !TextUtils.isEmpty(webInterface.mScanQrBack)) {
                        webInterface.onCallbackJs(webInterface.mScanQrBack, json);
                    }
                    // Type 0, a scan started from WebJsBridge, uses that bridge's callback name.
                    if (mScanOpenType == 0 && mWebJsBridge != null && webInterface != null) {
                        webInterface.onCallbackJs(mWebJsBridge.mScanQrCallBack, json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                com.socks.a.a_2.b("二维码解析成功".concat(result));
            } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                com.socks.a.a_2.e("二维码解析失败！");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissionsUtils != null) {
            permissionsUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (mBaseAvatar != null) {
            mBaseAvatar.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /*************************************BaseWebDelegate****************************************/

    @Override
    public void setConfigParams(ConfigParams configParams) {
        this.configParams = configParams;
    }

    @Override
    public void onDestroy() {
        try {
            if (mWebView != null) {
                JsBridgeUtil.destroyWebView(mWebView);
                mWebView = null;
            }
            if (msgObservers != null) {
                msgObservers.clear();
                msgObservers = null;
            }
            if (webInterface != null) {
                webInterface.onDestroy();
                webInterface = null;
            }
            stopStepService();
            WebCallbackCenter.getInstance().unregister(handlerWebCallback);
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            if (null != mlocationClient) {
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();
                mlocationClient = null;
            }
            ARouterUtils.newIMallService().clearMallCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isTransparent() {
        if (configParams.isTitleBarImmerse()) {
            StatusBarUtil.setTranslate(getActivity(), true);
        } else {
            StatusBarUtil.setTranslateByColor(getActivity(), Color.WHITE);
        }
        return false;
    }

    @Override
    public boolean takeOverBackPress() {
        mWebTitleCount--;
        if (configParams.isTakeOverBackPressed() && webInterface != null && !hasError) {
            webInterface.onCallbackJs("javascript:onBackPressed()");
            return true;
        } else {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                mWebBackCount++;
                if (mWebBackCount >= 2 && mToolbar != null) {
                    mToolbar.getCloseIv().setVisibility(View.VISIBLE);
                    mToolbar.setTitleCenter();
                }
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void onPause() {
        // The page's onPause and onResume run only when the config asks for lifecycle callbacks.
        if (webInterface != null && configParams.isCallbackWhenResumeAndPause()) {
            webInterface.onCallbackJs("javascript:onPause()");
        }
    }

    @Override
    public void onResume() {
        if (webInterface != null && configParams.isCallbackWhenResumeAndPause()) {
            webInterface.onCallbackJs("javascript:onResume()");
        }
        // After the user was sent to location settings, returning checks GPS once: if it is on,
        // location starts; if not, the page gets the failure callbacks.
        if (isOpenGdLocation) {
            LocationManager locationManager = (LocationManager) mHost.getSystemService(Context.LOCATION_SERVICE);
            boolean gpsOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (gpsOpen) {
                startGdLocation();
            } else {
                setLocationFail();
            }
            isOpenGdLocation = false;
        }
    }

    /**
     * Reports failure to both location callbacks the page may have set: the generic one receives
     * "0" and the failure-only one gets no argument.
     */
    private void setLocationFail() {
        if (webInterface != null && !TextUtils.isEmpty(webInterface.mLocationCallBack)) {
            webInterface.onCallbackJs(webInterface.mLocationCallBack, "0");
        }
        if (webInterface != null && !TextUtils.isEmpty(webInterface.mGdLocationFailCallBack)) {
            webInterface.onCallbackJs(webInterface.mGdLocationFailCallBack);
        }
    }

    @Override
    public void loadUrl() {
        loadUrl(configParams.getHtmlUrl());
    }

    @Override
    public boolean hasInit() {
        return hasInit;
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType) {
        mUploadMessage = uploadFile;
        if (!TextUtils.isEmpty(acceptType) && acceptType.contains("video")) {
            isVideoType = true;
        } else {
            isVideoType = false;
        }
        showOptions();
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        mUploadCallbackAboveL = filePathCallback;
        if (fileChooserParams != null) {
            String acceptTypes[] = fileChooserParams.getAcceptTypes();
            if (acceptTypes != null && acceptTypes.length > 0) {
                String acceptType = acceptTypes[0];
                if (!TextUtils.isEmpty(acceptType) && acceptType.contains("video")) {
                    isVideoType = true;
                } else {
                    isVideoType = false;
                }
            } else {
                isVideoType = false;
            }
        } else {
            isVideoType = false;
        }
        showOptions();
    }

    @Override
    public Activity getActivity() {
        return mHost;
    }

    @Override
    public void showLoadingPage() {
        mNoDataView.showLoading(true);
        mNoDataView.showErrorTip(false);
        mNoDataView.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves visibility unchanged, relying on showLoadingPage having made the view visible for the
     * current load.
     */
    private void showErrorPage() {
        mNoDataView.showErrorTip(true);
        mNoDataView.showLoading(false);
    }

    @Override
    public void hideLoadingPage() {
        mNoDataView.showLoading(false);
        mNoDataView.showErrorTip(false);
        mNoDataView.setVisibility(View.GONE);
    }

    @Override
    public void enablePullToRefresh(boolean enableRefresh) {
        smartRefreshLayout.setEnableRefresh(enableRefresh);
    }

    @Override
    public void enableReloadWhenLogin(boolean reloadWhenLogin) {
        configParams.setReloadWhenLogin(reloadWhenLogin);
    }

    @Override
    public void enableOnResumeOnPause(boolean onResumeOnPause) {
        configParams.setCallbackWhenResumeAndPause(onResumeOnPause);
    }

    @Override
    public void enableOnBackPressed(boolean takeOver) {
        configParams.setTakeOverBackPressed(takeOver);
    }

    @Override
    public void onRefreshComplete() {
        // Ends the refresh animation only while the WebView's swipe is enabled.
        if (mWebView != null && mWebView.isEnableSwipe() && smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void close() {
        if (mHost != null) {
            mIsDestory = true;
            mHost.finish();
        }
    }

    @Override
    public void reload() {
        loadUrl(configParams.getHtmlUrl());
    }

    @Override
    public String getWebviewTitle() {
        return configParams.getTitle();
    }

    @Override
    public void setBackGround(int color, String imageUrl) {
        if (mToolbar != null) {
            mToolbar.setBackGround(color, imageUrl, getActivity());
        }
    }

    @Override
    public void addRightButton(String name, String url, String postJson, String back, View.OnClickListener listener) {
        if (mToolbar != null) {
            mToolbar.addRightButton(name, url, postJson, back, listener);
        }
    }

    @Override
    public void setTitleStyle(String color, String size, String weight, String txt, boolean ios) {
        if (mToolbar != null) {
            mToolbar.setTitleStyle(color, size, weight, txt, ios);
        }
    }

    @Override
    public void registerMessage(String tag) {
        if ((tag != null && !TextUtils.isEmpty(tag.trim()) && handlerWebCallback != null)) {
            if (mRegisterMessages == null) {
                mRegisterMessages = new ArrayList<>();
            }
            mRegisterMessages.add(tag);
            WebCallbackCenter.getInstance().register(JsStringFormatter.getMessageWhat(tag), handlerWebCallback);
        }
    }

    @Override
    public void unregisterMessage(String tag) {
        if ((tag != null && !TextUtils.isEmpty(tag.trim()) && handlerWebCallback != null)) {
            if (mRegisterMessages != null) {
                mRegisterMessages.remove(tag);
            }
        }
    }

    @Override
    public void sendMessage(String tag, String data) {
        if (tag == null || TextUtils.isEmpty(tag.trim())) {
            return;
        }
        Message message = new Message();
        int tagWhat = JsStringFormatter.getMessageWhat(tag);
        message.what = tagWhat;
        // The string data travels as obj and is passed to formatCallback on the receiving side.
        message.obj = data;
        WebCallbackCenter.getInstance().sendMessage(tagWhat, message);
    }

    @Override
    public void addFeedAdLayout(String json) {
        if (mWebRoot == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            String type = jsonObject.optString("type");
            String callback_click_js = jsonObject.optString("callback_click_js");
            String callback_show_js = jsonObject.optString("callback_show_js");
            mFeedShowJs = callback_show_js;
            mFeedClickJs = callback_click_js;
            if ("open".equals(type)) {
                if (mClickListener == null) {
                    mClickListener = new BaseClickListener() {
                        @Override
                        public void pageShow() {
                            if (webInterface != null) {
                                webInterface.onCallbackJs(mFeedShowJs);
                            }
                        }

                        @Override
                        public void pageClick() {
                            if (webInterface != null) {
                                webInterface.onCallbackJs(mFeedClickJs);
                            }
                        }
                    };
                }
                if (mFeedAdLayout == null) {
                    // The ad view comes from the advertise service found through ARouter. It is
                    // created once and then only given new JSON.
                    mFeedAdLayout = ((IAdverService) ARouter.getInstance()
                            .build("/advertise/provider/AdvertiseTaskService").navigation())
                            .getFeedAdLayout(mHost, json);

                } else {
                    mFeedAdLayout.setAdJson(json);
                }
                if (mClickListener != null && mFeedAdLayout != null) {
                    mFeedAdLayout.setClickListener(mClickListener);
                }
                if (mFeedAdLayout != null && !isHasFeed()) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    mWebRoot.addView(mFeedAdLayout, params);
                }
            } else {
                if (mWebRoot != null && mFeedAdLayout != null && isHasFeed()) {
                    int childCount = mWebRoot.getChildCount();
                    // Iterates backwards so removing a child does not shift the indexes still to
                    // be visited.
                    for (int i = childCount - 1; i >= 0; i--) {
                        View view = mWebRoot.getChildAt(i);
                        if ("feedAdLayout".equals(view.getTag())) {
                            mWebRoot.removeViewAt(i);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private boolean isHasFeed() {
        // True when any direct child of the web root carries the feedAdLayout tag; false before
        // setContentView has bound the root.
        if (mWebRoot == null) {
            return false;
        }
        int childCount = mWebRoot.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mWebRoot.getChildAt(i);
            if ("feedAdLayout".equals(view.getTag())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void openLocationNotiy() {
        openGdLocation();
    }

    @Override
    public void savePicture(String data) {
        if (TextUtils.isEmpty(data))
            return;
        initPermission();
        if (permissionsUtils.hasPermissions(null, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            try {
                JSONObject object = new JSONObject(data);
                String imgUrl = object.optString("imgUrl");
                int type = object.optInt("type");//不传或者传错默认走保存在线图片的方法
                if (type == 1) {
                    ImageUtil.saveBitmap(ImageUtil.stringtoBitmap(imgUrl));
                } else {
                    Glide.with(mHost).asBitmap().load(imgUrl)
                            .into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                    ImageUtil.saveBitmap(bitmap);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    ToastUtils.showSysToast("图片保存失败，稍后重试");
                                }
                            });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showSingleToast(mHost.getApplicationContext(), "请去示例应用设置，开启存储权限，才能使用次功能！");
        }
    }

    public void showOptions() {
        // Video requests go straight to openPhoto(2); otherwise a dialog offers the options array
        // and passes the tapped index to openPhoto.
        if (isVideoType) {
            openPhoto(2);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mHost);
            builder.setTitle("选择");
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                // Cancelling answers any pending chooser callback with null so the page's file
                // request completes, then drops the callback.
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                    }
                }
            });
            builder.setItems(isVideoType ? R.array.options_video : R.array.options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openPhoto(which);
                }
            });
            builder.show();
        }
    }

    private void openPhoto(int which) {
        // Passes the chosen index to the account service's avatar picker. The returned BaseAvatar
        // receives the activity and permission results that the overrides above forward to it.
        // Both result paths answer the array callback first, then the single-Uri one, and clear
        // the one they used.
        mBaseAvatar = ARouterUtils.newAccountService().pickAvatar(mHost, which, new PicCallBackListener() {
            @Override
            public void onReceivedChangedUri(Uri uri) {
                if (uri == null) {
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                    } else if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                } else {
                    if (mUploadCallbackAboveL != null) {
                        Uri uris[] = {uri};
                        mUploadCallbackAboveL.onReceiveValue(uris);
                        mUploadCallbackAboveL = null;
                    } else if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(uri);
                        mUploadMessage = null;
                    } else {
                        ToastUtils.showSysToast("无法获取数据");
                    }
                }
            }

            @Override
            public void onReceivedChangedImg(String imgPath) {
                if (imgPath == null) {
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                    } else if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                } else {
                    Uri uri = Uri.parse(imgPath);
                    if (mUploadCallbackAboveL != null) {
                        Uri uris[] = {uri};
                        mUploadCallbackAboveL.onReceiveValue(uris);
                        mUploadCallbackAboveL = null;
                    } else if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(uri);
                        mUploadMessage = null;
                    } else {
                        ToastUtils.showSysToast("无法获取数据");
                    }
                }
            }
        });
    }

    @Override
    public void openGdLocation() {
        // -1 asks for a single location result with no repeating updates.
        openGdLocation(-1);
    }

    private void openGdLocation(int timeTick) {
        // Configures the client, then starts at once if fine location is granted; otherwise it
        // asks for it, and PermissionAdapterListener starts location on grant.
        initGdLocation(timeTick);
        initPermission();

        // checkPermission treats a missing requester as granted, but initPermission above always
        // creates one first.
        if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            startGdLocation();
        } else {
            applyPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    private void startGdLocation() {
        if (mlocationClient != null) {
            mlocationClient.startLocation();
        }
    }

    private void initGdLocation(final int mTimeTick) {
        // The first call creates the option and listener. A tick of -1 gives one result with a
        // 2000 ms interval, and any other tick repeats every tick milliseconds and starts right
        // away. Later calls only rewrite the interval and once-only flag on the same option.
        mInterval = mTimeTick;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(mHost.getApplicationContext());
        }
        if (mLocationOption == null) {
            mLocationOption = new AMapLocationClientOption();
            //可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            if (mTimeTick == -1) {
                mLocationOption.setInterval(2000);//可选，设置定位间隔。默认为2秒
                mLocationOption.setOnceLocation(true);//可选，是否单次定位。默认是false
            } else {
                mLocationOption.setInterval(mTimeTick);//可选，设置定位间隔。默认为2秒
                mLocationOption.setOnceLocation(false);//可选，是否单次定位。默认是false
                startGdLocation();
            }
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    // The taxi bridge receives every result, failed ones included: single requests
                    // through setCallBackLocation, repeating ones through setStartBackLocation.
                    if (mWebTaxiJsBridge != null) {
                        if (mInterval == -1) {
                            mWebTaxiJsBridge.setCallBackLocation(amapLocation);
                        } else {
                            mWebTaxiJsBridge.setStartBackLocation(amapLocation);
                        }
                    }

                    if (amapLocation != null) {
                        // Error code 0 is success. The longitude is sent under both lng and long,
                        // and the same JSON goes to both page callbacks and is stored through
                        // AppUtils.saveLocationInfo.
                        if (amapLocation.getErrorCode() == 0) {
                            double latitude = amapLocation.getLatitude();
                            double longitude = amapLocation.getLongitude();
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("lng", longitude);
                            jsonObject.addProperty("lat", latitude);
                            jsonObject.addProperty("long", longitude);
                            jsonObject.addProperty("countryName", amapLocation.getCountry());
                            jsonObject.addProperty("countryCode", amapLocation.getAdCode());
                            jsonObject.addProperty("areaName", amapLocation.getProvince());
                            jsonObject.addProperty("city", amapLocation.getCity());
                            jsonObject.addProperty("addressLine", amapLocation.getDescription());
                            jsonObject.addProperty("address", amapLocation.getAddress());
                            jsonObject.addProperty("aoiname", amapLocation.getAoiName());
                            jsonObject.addProperty("citycode", amapLocation.getCityCode());
                            jsonObject.addProperty("poiname", amapLocation.getPoiName());
                            jsonObject.addProperty("street", amapLocation.getStreet());
                            jsonObject.addProperty("streetnum", amapLocation.getStreetNum());
                            jsonObject.addProperty("district", amapLocation.getDistrict());
                            String jsonString = jsonObject.toString();
                            if (webInterface != null) {
                                if (!TextUtils.isEmpty(webInterface.mGdLocationCallBack)) {
                                    webInterface.onCallbackJs(webInterface.mGdLocationCallBack, jsonString);
                                }
                                if (!TextUtils.isEmpty(webInterface.mLocationCallBack)) {
                                    webInterface.onCallbackJs(webInterface.mLocationCallBack, jsonString);
                                }
                            }
                            AppUtils.saveLocationInfo(jsonString);
                            com.socks.a.a_2.b("map的json".concat(jsonObject.toString()));
                        } else {
                            // On any other error the user is sent to location settings, falling
                            // back to the general settings screen if that cannot be opened;
                            // isOpenGdLocation makes onResume try again.
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 设置一个启动的标志
                            try {
                                mHost.startActivity(intent);
                            } catch (Exception e) {
                                intent.setAction(Settings.ACTION_SETTINGS);
                                try {
                                    mHost.startActivity(intent);
                                } catch (Exception e1) {
                                }
                            }
                            isOpenGdLocation = true;//开启定位成功之后，为true，回到程序中会拉起定位。
                            com.socks.a.a_2.e("AmapError", "location Error, ErrCode:"
                                    + amapLocation.getErrorCode() + ", errInfo:"
                                    + amapLocation.getErrorInfo());
                        }
                    }
                }
            });
        } else {
            // mLocationOption exists only after the client was created, so this branch reuses both
            // and only changes timing.
            if (mlocationClient != null) {
                if (mTimeTick == -1) {
                    mLocationOption.setInterval(2000);//可选，设置定位间隔。默认为2秒
                    mLocationOption.setOnceLocation(true);//可选，是否单次定位。默认是false
                    mlocationClient.setLocationOption(mLocationOption);
                } else {
                    mLocationOption.setInterval(mTimeTick);//可选，设置定位间隔。默认为2秒
                    mLocationOption.setOnceLocation(false);//可选，是否单次定位。默认是false
                    mlocationClient.setLocationOption(mLocationOption);
                    startGdLocation();
                    com.socks.a.a_2.b("TakeTaxiJsBridge", "开启了时时的定位");
                }
            }
        }
    }

    @Override
    public void openScanQr() {
        // Type 1 routes the scan result to WebInterface.mScanQrBack; with camera permission the
        // scanner opens at once, otherwise the grant handler opens it.
        mScanOpenType = 1;
        initPermission();
        if (permissionsUtils.hasPermissions(null, new String[]{Manifest.permission.CAMERA})) {
            ScanActivity.launchActivity(mHost);
        } else {
            applyPermission(Manifest.permission.CAMERA);
        }
    }

    @Override
    public void addCalendarEvent(String data) {
        // Blank data is ignored. The events are written when calendar write permission is granted;
        // otherwise write and read permissions are requested, and the grant handler adds the
        // events.
        if (!TextUtils.isEmpty(data)) {
            mCalendarEvent = GsonUtil.fromJson(data, CalendarEventBean.class);
            initPermission();
            if (permissionsUtils.hasPermissions(null, new String[]{Manifest.permission.WRITE_CALENDAR})) {
                addCalendarEvent();
            } else {
                applyPermission(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
            }
        }
    }

    private void addCalendarEvent() {
        // Adds every event, then reports "1" to the page callback; an empty or null list reports
        // nothing.
        if (mCalendarEvent != null) {
            List<CalendarEventBean.CalendarEventInnertBean> calendarEventList = mCalendarEvent.getEvents();
            if (calendarEventList != null && calendarEventList.size() > 0) {
                for (int index = 0; index < calendarEventList.size(); index++) {
                    CalendarReminderUtils.addCalendarEvent(mHost.getApplication(), calendarEventList.get(index));
                }
                if (!TextUtils.isEmpty(mCalendarEvent.getCallback()) && webInterface != null) {
                    webInterface.onCallbackJs(mCalendarEvent.getCallback(), "1");
                }
            }
        }
    }

    private void initPermission() {
        // Creates the shared requester once and binds it to the host Activity.
        if (permissionsUtils == null) {
            permissionsUtils = new PermissionRequester();
            permissionsUtils.bindActivity(mHost);
        }
    }

    private boolean checkPermission(String... permissions) {
        if (permissionsUtils == null) {
            return true;
        }
        return permissionsUtils.hasPermissions(null, permissions);
    }

    /**
     * Assumes initPermission already ran, since permissionsUtils is used without a null check.
     * Every request uses code 100, and the first permission listed decides the grant and deny
     * handling.
     */
    private void applyPermission(String... permissions) {
        //每次按本次申请的权限创建监听，避免沿用上一次的权限类型
        mPermissionsListener = new PermissionAdapterListener(permissions[0]);
        permissionsUtils
                .setListener(mPermissionsListener)
                .bindActivity(mHost)
                .requestPermissions(mHost, 100, permissions);
    }

    @Override
    public void launchLocation(int timeTick) {
        openGdLocation(timeTick);
    }

    @Override
    public void stopLocation() {
        // Stops updates but keeps the client for the next request; onDestroy releases it.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
    }

    @Override
    public void finishWeb() {
        close();
    }

    @Override
    public void hideTopBar() {
        // Acts only while the toolbar is on screen, and also adjusts the refresh layout through
        // hideRefreshView.
        if (mToolbar != null && mToolbar.isShown()) {
            mToolbar.setVisibility(View.GONE);
            if (smartRefreshLayout != null) {
                mToolbar.hideRefreshView(smartRefreshLayout);
            }
        }
    }

    @Override
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title) && mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public void gotoTab(String param) {
    }

    @Override
    public void payByAlipay(String orderString) {
    }

    @Override
    public void pullToRefresh() {
    }

    @Override
    public void spiderWeb(int type, MallCallback callback) {
    }

    @Override
    public void enableTaobaoMonitor(boolean enable) {
    }

    @Override
    public void getHtmlHeight(int height) {

    }

    @Override
    public void loadAd(String advId) {

    }

    @Override
    public void showAnswerGdtDialog(String param) {

    }
    @Override
    public void setGestureBack(boolean isEnable) {

    }

    @Override
    public void hideLoadingDialog(){}

    @Override
    public void showLoadingDialog(){}


    @Override
    public void setActionButtons(String res){

    }


    /**
     * Handles the result of one permission request, keyed by the first permission requested. A
     * grant resumes the action that was waiting; a denial shows a toast or reports the failure to
     * the page.
     */
    private class PermissionAdapterListener implements PermissionsListener {
        private String mSkipType;

        private PermissionAdapterListener(String skipType) {
            mSkipType = skipType;
        }

        @Override
        public void onGranted() {
            switch (mSkipType) {
                case Manifest.permission.CAMERA:
                    ScanActivity.launchActivity(mHost);
                    break;
                case Manifest.permission.WRITE_CALENDAR:
                    addCalendarEvent();
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    startGdLocation();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onDenied(String[] deniedPermissions) {
            String denyTip = null;
            switch (mSkipType) {
                case Manifest.permission.CAMERA:
                    denyTip = "未同意拍照权限，功能不能正常使用";
                    break;
                case Manifest.permission.WRITE_CALENDAR:
                    // A calendar denial sends the message text to the page callback instead of
                    // showing a toast; mCalendarEvent was set by addCalendarEvent(String) before
                    // the request.
                    if (!TextUtils.isEmpty(mCalendarEvent.getCallback()) && webInterface != null) {
                        webInterface.onCallbackJs(mCalendarEvent.getCallback(), "未同意日历权限，功能不能正常使用");
                    }
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    denyTip = "未同意定位权限，功能不能正常使用";
                    // A location denial also sends the failure callbacks, so the page is told the
                    // result.
                    setLocationFail();
                    break;
                default:
                    break;
            }
            if (!TextUtils.isEmpty(denyTip)) {
                ToastUtils.showSysToast(denyTip);
            }
        }
    }

}
