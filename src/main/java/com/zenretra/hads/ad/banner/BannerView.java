/*
 * Shows a banner ad inside a FrameLayout, taking its content either from an ad server or from the
 * oppo native ad SDK, depending on the configured source. The constructor sizes a ViewSwitcher and
 * starts the request. Replies come back through onResponse or the native ad listener and are
 * posted to a main-looper Handler, which wraps the content in HTML and loads it into the first
 * WebView or, on later loads, into a second one. When a page reports it is shown,
 * BannerWebListener puts its WebView in the switcher, reports exposure and fires tracking URLs,
 * retrying through the Handler every 300 ms while the network is down.
 */
package com.zenretra.hads.ad.banner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import com.oppo.mobad.api.ad.NativeAd;
import com.oppo.mobad.api.listener.INativeAdListener;
import com.oppo.mobad.api.params.INativeAdData;
import com.oppo.mobad.api.params.INativeAdFile;
import com.oppo.mobad.api.params.NativeAdError;
import com.zenretra.common.util.CryptoUtil;
import com.zenretra.common.net.AdEventReporter;
import com.zenretra.common.net.ResponseMessage;
import com.zenretra.common.util.MessageFactory;
import com.zenretra.common.util.NetworkUtils;
import com.zenretra.init.AdInitBase;
import com.zenretra.device.AdConfig;
import com.zenretra.hads.model.AdContent;
import com.zenretra.hads.net.request.AdResponseHandler;
import com.zenretra.hads.net.request.ClickTrackHandler;
import com.zenretra.hads.net.request.ParamKeys;
import com.zenretra.hads.protocol.AdConstants;
import com.zenretra.hads.protocol.AdSizeUtils;
import com.zenretra.hads.protocol.SdkInitializer;
import com.zenretra.hads.widget.web.AdWebListener;
import com.zenretra.hads.widget.web.AdWebView;
import com.zenretra.hads.widget.web.AdWebViewClient;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * 广告Banner的主界面
 */
public final class BannerView extends FrameLayout implements ResponseMessage.ResponseListener {

    /**
     * Native ad from the oppo SDK, set in onAdSuccess before message 257 is posted; read again in
     * onWebViewShown to report the show back to the SDK.
     */
    public INativeAdData      adData;
    /**
     * Created by the first render; once it is non-null, every later render goes into
     * secondaryWebView instead.
     */
    protected AdWebView       primaryWebView;
    /**
     * Created lazily on the second render and reused afterwards, so each later ad replaces the
     * content of this same view.
     */
    protected AdWebView       secondaryWebView;
    /**
     * Re-added as the only child of this layout on each render; WebViews are added to it only when
     * their page reports shown, not when created.
     */
    protected ViewSwitcher    viewSwitcher;
    /**
     * Host callbacks; set to null by the timeout and by destroy, which is why every call site
     * checks for null.
     */
    protected BannerEventListener    listener;
    /**
     * Size type after the constructor maps -2 and -1 to 1; the value 0 means the caller's width
     * and height are used.
     */
    protected int             adType;
    /**
     * Set only on the oppo path after rendering, so onWebViewShown calls adData.onAdShow only for
     * SDK ads.
     */
    private boolean           adShown;
    /**
     * Weak so this view does not keep the context alive; destroy clears it, after which onResponse
     * stops at its context check.
     */
    private WeakReference<Context> contextRef;
    /**
     * Points at this view; the handler and inner classes pass it to
     * NetworkUtils.isNetworkAvailable.
     */
    private BannerView             selfRef;
    /**
     * Caller's requested size, used only when adType is 0; zero or less means MATCH_PARENT.
     */
    private int                    width;
    private int                    height;

    /**
     * One client shared by both WebViews; its adInfo is overwritten on each render, so it refers
     * to the most recent ad.
     */
    private AdWebViewClient   webViewClient;

    /**
     * Runs on the main looper so the view and WebView work posted from SDK and network callbacks
     * happens on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 257 renders oppo data, 261 renders server content, 153 is the request timeout, and
            // 295 and 296 retry exposure reporting for the primary and secondary WebView.
            switch (msg.what) {
                // oppo原生广告数据已加载，按模板渲染
                case 257:
                    try {
                        // adInfo here is the AdConfig field declared below the handler; it
                        // supplies the HTML template that the oppo data is filled into.
                        if (adData == null || !adData.isAdValid() || adInfo == null) {
                            if(listener != null)
                                listener.onAdFailed("ad data invalid");
                            return;
                        }
                        String template = adInfo.template;
                        if(TextUtils.isEmpty(template)) {
                            if(listener != null)
                                listener.onAdFailed("ad template error");
                            return;
                        }
                        // Only the first image file is used; an ad with no images fails with "ad
                        // data error".
                        if(adData.getImgFiles() != null && adData.getImgFiles().size() > 0) {
                            String adImg = ((INativeAdFile) adData.getImgFiles().get(0)).getUrl();
                            String title = adData.getTitle();
                            String info = adData.getDesc();
                            // Values are HTML-encoded before substitution so markup characters
                            // cannot break the template; for example a title "A&B" becomes
                            // "A&amp;B". The ${adSourceRemark} placeholder is removed.
                            template = template.replace("${adImg}", TextUtils.htmlEncode(adImg)).
                                    replace("${title}", TextUtils.htmlEncode(title)).
                                    replace("${info}", TextUtils.htmlEncode(info)).
                                    replace("${adSourceRemark}","");
                            // Wraps the filled template in an AdContent with templateType 12 so it
                            // goes through the same document wrapping and WebView setup as server
                            // content.
                            AdContent oppoAd = new AdContent();
                            oppoAd.sourceName = "oppo";
                            oppoAd.templateType = 12;
                            oppoAd.content = template;
                            oppoAd.nativeAdData = adData;

                            String content = oppoAd.content;
                            // Leaves the switcher as the only child of this layout; the WebView
                            // itself is added to the switcher later by onWebViewShown.
                            removeAllViews();
                            addView(viewSwitcher);
                            // Type 12 content is a body fragment, so it is wrapped in a full HTML
                            // document with a device-width viewport and scaling turned off; other
                            // types are loaded unchanged.
                            if (oppoAd.templateType == 12) {
                                content = "<!DOCTYPE html>\n" +
                                        "<html id=\"html\">\n" +
                                        "<head>\n" +
                                        "<meta charset=\"UTF-8\">\n" +
                                        "<meta name=\"viewport\" content=\"width=device-width, user-scalable=no, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0\" />\n" +
                                        "<meta HTTP-EQUIV=\"pragma\" CONTENT=\"no-cache\">\n" +
                                        "</head>\n" +
                                        "<body>" +
                                        content +
                                        "</body>\n" +
                                        "</html>";
                            }
                            // First render configures and loads primaryWebView; the shared
                            // client's shown callback later attaches it to the switcher.
                            if (primaryWebView == null) {
                                primaryWebView = new AdWebView(contextRef.get());
                                webViewClient.adInfo = oppoAd;
                                primaryWebView.setAd(oppoAd);
                                primaryWebView.getSettings().setSupportZoom(false); // 不支持缩放
                                primaryWebView.setBackgroundColor(Color.TRANSPARENT);
                                primaryWebView.setVerticalScrollBarEnabled(false); // 隐藏纵向滚动条
                                primaryWebView.setWebViewClient(webViewClient);
                                primaryWebView.setWebChromeClient(new BannerChromeClient());
                                primaryWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                                // Clicks and closes reported by the page are forwarded to the host
                                // listener.
                                primaryWebView.setBannerListener(new BannerListener() {
                                    @Override
                                    public void onBannerClicked() {
                                        if(listener != null)
                                            listener.onAdClicked();
                                    }

                                    @Override
                                    public void onBannerClosed() {
                                        if(listener != null)
                                            listener.onAdClosed();
                                    }
                                });
                            } else {
                                // Later renders reuse secondaryWebView, setting its ad, clients
                                // and listener again each time so they match the new content.
                                if (secondaryWebView == null) {
                                    secondaryWebView = new AdWebView(contextRef.get());
                                    secondaryWebView.setBackgroundColor(Color.TRANSPARENT);
                                    secondaryWebView.getSettings().setSupportZoom(false); // 不支持缩放
                                }

                                webViewClient.adInfo = oppoAd;
                                secondaryWebView.setAd(oppoAd);

                                secondaryWebView.setVerticalScrollBarEnabled(false); // 隐藏纵向滚动条
                                secondaryWebView.setWebViewClient(webViewClient);
                                secondaryWebView.setWebChromeClient(new BannerChromeClient());
                                secondaryWebView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
                                secondaryWebView.setBannerListener(new BannerListener() {
                                    @Override
                                    public void onBannerClicked() {
                                        if(listener != null)
                                            listener.onAdClicked();
                                    }

                                    @Override
                                    public void onBannerClosed() {
                                        if(listener != null)
                                            listener.onAdClosed();
                                    }
                                });
                            }
                            // Marks that the oppo SDK must be told of the show once the page
                            // reports shown.
                            adShown = true;
                        } else {
                            if(listener != null)
                                listener.onAdFailed("ad data error");
                            return;
                        }
                    } catch(Exception e) {
                        if(listener != null)
                            listener.onAdFailed("ad data exception");
                    }
                    break;
                // 服务端返回的广告内容，按模板渲染
                case 261: {
                    // The AdContent posted by onResponse after a status 200 reply.
                    AdContent adContent = (AdContent) msg.obj;
                    String content = adContent.content;
                    removeAllViews();
                    addView(viewSwitcher);
                    if (adContent.templateType == 12) {
                        content = "<!DOCTYPE html>\n" +
                                "<html id=\"html\">\n" +
                                "<head>\n" +
                                "<meta charset=\"UTF-8\">\n" +
                                "<meta name=\"viewport\" content=\"width=device-width, user-scalable=no, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0\" />\n" +
                                "<meta HTTP-EQUIV=\"pragma\" CONTENT=\"no-cache\">\n" +
                                "</head>\n" +
                                "<body>" +
                                content +
                                "</body>\n" +
                                "</html>";
                    }
                    // Unlike the oppo path, this returns straight after the first load; the code
                    // below handles every later render through secondaryWebView.
                    if (primaryWebView == null) {
                        primaryWebView = new AdWebView(contextRef.get());
                        webViewClient.adInfo = adContent;
                        primaryWebView.setAd(adContent);
                        primaryWebView.getSettings().setSupportZoom(false); // 不支持缩放
                        primaryWebView.setBackgroundColor(Color.TRANSPARENT);
                        primaryWebView.setVerticalScrollBarEnabled(false); // 隐藏纵向滚动条
                        primaryWebView.setWebViewClient(webViewClient);
                        primaryWebView.setWebChromeClient(new BannerChromeClient());
                        primaryWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                        primaryWebView.setBannerListener(new BannerListener() {
                            @Override
                            public void onBannerClicked() {
                                if(listener != null)
                                    listener.onAdClicked();
                            }

                            @Override
                            public void onBannerClosed() {
                                if(listener != null)
                                    listener.onAdClosed();
                            }
                        });
                        return;
                    }
                    if (secondaryWebView == null) {
                        secondaryWebView = new AdWebView(contextRef.get());
                        secondaryWebView.setBackgroundColor(Color.TRANSPARENT);
                        secondaryWebView.getSettings().setSupportZoom(false); // 不支持缩放
                    }
                    webViewClient.adInfo = adContent;
                    secondaryWebView.setAd(adContent);
                    secondaryWebView.setVerticalScrollBarEnabled(false); // 隐藏纵向滚动条
                    secondaryWebView.setWebViewClient(webViewClient);
                    secondaryWebView.setWebChromeClient(new BannerChromeClient());
                    secondaryWebView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
                    secondaryWebView.setBannerListener(new BannerListener() {
                        @Override
                        public void onBannerClicked() {
                            if(listener != null)
                                listener.onAdClicked();
                        }

                        @Override
                        public void onBannerClosed() {
                            if(listener != null)
                                listener.onAdClosed();
                        }
                    });
                    break;
                }
                // 请求超时
                case 153:
                    if (listener != null) {
                        listener.onAdFailed("请求超时 >= 1500");
                        listener = null;
                    }
                    break;
                // Posted by onWebViewShown when the network was down; it re-posts itself every 300
                // ms until the network is up, then reports exposure and sends the primary ad's
                // tracking URLs once.
                case 295:
                    if (NetworkUtils.isNetworkAvailable(selfRef)) {
                        if (listener != null) {
                            listener.onAdExposed();
                        }
                        sendTrackingUrls(primaryWebView.ad.trackingUrls);
                    } else {
                        handler.sendEmptyMessageDelayed(295, 300L);
                    }
                    break;
                // Same retry loop as 295, but for the secondary WebView's ad.
                case 296:
                    if (NetworkUtils.isNetworkAvailable(selfRef)) {
                        if (listener != null) {
                            listener.onAdExposed();
                        }
                        sendTrackingUrls(secondaryWebView.ad.trackingUrls);
                    } else {
                        handler.sendEmptyMessageDelayed(296, 300L);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Placement config from the constructor; the handler reads it at message time, so the value
     * set in the constructor is the one it sees.
     */
    private AdConfig adInfo;

    /**
     *
     * @param context 应用程序上下文
     * @param adType 广告类型
     * @param adInfo 广告位配置
     * @param width 宽度
     * @param height 高度
     * @param listener 广告事件回调
     */
    public BannerView(Context context, int adType, AdConfig adInfo, int width, int height,
                      BannerEventListener listener) {
        // 这个super要有
        super(context);

        this.adInfo = adInfo;
        // Type -2 becomes -1 here and then 1 below, so both -2 and -1 end up as size type 1.
        if(adType == -2) {
            this.adType = -1;
        } else {
            this.adType = adType;
        }

        this.selfRef = this;
        this.width = width;
        this.height = height;
        this.listener = listener;
        this.contextRef = new WeakReference<>(context);

        this.setAnimationCacheEnabled(true);
        this.setFocusable(true);
        this.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        this.setClickable(true);

        // The SDK is initialised before the web client is built and before any request is sent.
        SdkInitializer.getInstance().init(context);
        webViewClient = new AdWebViewClient(contextRef.get());
        // Routes page-shown and click events from both WebViews to BannerWebListener.
        webViewClient.webListener = new BannerWebListener();

        if(this.adType == -1) {
            this.adType = 1;
        }

        viewSwitcher = new ViewSwitcher(contextRef.get());

        // Width is the type's size times the screen density, capped at MAX_WIDTH, with height at
        // 16:10; for example a size of 320 at density 2 gives 640 by 400 if the cap is not
        // reached.
        int newAdWidth = (int) (AdSizeUtils.getWidth(this.adType) * contextRef.get().getResources().getDisplayMetrics().density);
        if(newAdWidth >= AdConstants.MAX_WIDTH) {
            newAdWidth = AdConstants.MAX_WIDTH;
        }
        // 高度按16:10的比例计算
        int newAdHeight = newAdWidth * 10 / 16;
        // Type 0 takes the caller's size; a non-positive value becomes MATCH_PARENT, which is
        // negative and so passes the cap below unchanged.
        if(this.adType == 0) {
            if(this.width > 0) {
                newAdWidth = this.width;
            }else{
                newAdWidth = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            if(this.height > 0) {
                newAdHeight = this.height;
            }else{
                newAdHeight = FrameLayout.LayoutParams.MATCH_PARENT;
            }
        }
        // Capping again also limits a caller-supplied width for type 0.
        if(newAdWidth >= AdConstants.MAX_WIDTH){
            newAdWidth = AdConstants.MAX_WIDTH;
        }
        // The switcher is centred in this layout and clipped to it on both axes.
        FrameLayout.LayoutParams webParams = new FrameLayout.LayoutParams(
                newAdWidth, newAdHeight, Gravity.CENTER | Gravity.CLIP_HORIZONTAL | Gravity.CLIP_VERTICAL);
        viewSwitcher.setLayoutParams(webParams);

        // The source decides the path: "qa_hads" requests the ad server, "qa_oppo" uses the native
        // SDK, and anything else fails at once.
        if(adInfo != null) {
            if(adInfo.source.equals("qa_hads")){
                // An ad that is not visible at construction is not requested at all.
                if(getVisibility() != VISIBLE) {
                    if(listener != null)
                        listener.onAdFailed("This AdBanner is invisible");
                    return;
                }
                try {
                    // The request body is a JSON object of placement id and SDK version, encrypted
                    // and sent as a UTF-8 entity; this view receives the reply through onResponse
                    // or onResponseError.
                    JSONObject adInfoJson = new JSONObject();
                    adInfoJson.put(new String(ParamKeys.PLACEMENT_KEY), adInfo.placementId);
                    adInfoJson.put(new String(ParamKeys.VERSION_KEY), AdConstants.SDK_VERSION);
                    String adRequestData = CryptoUtil.encrypt(adInfoJson.toString());
                    // stringEntity是post请求的参数实体
                    StringEntity stringEntity = new StringEntity(adRequestData, "utf-8");
                    AdEventReporter.send(adInfo.requestUrl, stringEntity, new AdResponseHandler(), this);
                    // Timeout is armed only after the send call returns; onResponse cancels it.
                    handler.sendEmptyMessageDelayed(153, 1500L);
                }catch(Exception e){
                    if(listener != null)
                        listener.onAdFailed("参数错误2");
                    return;
                }
            } else if(adInfo.source.equals("qa_oppo")){
                if(!AdInitBase.oppoInited && listener != null) {
                    listener.onAdFailed("oppo no init");
                    return;
                }
                Context context1 = contextRef.get();
                try {
                    // On success the first ad is stored and message 257 posted so rendering runs
                    // on the UI thread; an empty or null list produces no callback to the host.
                    INativeAdListener nativeAdListener = new INativeAdListener() {
                        @Override
                        public void onAdSuccess(List<INativeAdData> adDataList) {
                            if(adDataList != null && adDataList.size() > 0) {
                                if(BannerView.this.listener != null)
                                    BannerView.this.listener.onAdLoaded();
                                adData = adDataList.get(0);
                                handler.sendEmptyMessage(257);
                            }
                        }
                        @Override
                        public void onAdFailed(NativeAdError adError) {
                            if(BannerView.this.listener != null)
                                BannerView.this.listener.onAdFailed("request ad failed:" + adError.getCode() + "&&" + adError.getMsg());
                        }
                        /**
                         * 原生广告加载错误回调
                         * @param error 错误信息
                         * @param adData 广告数据
                         */
                        public void onAdError(NativeAdError error, INativeAdData adData) {
                            if(BannerView.this.listener != null)
                                BannerView.this.listener.onAdFailed("request ad error:" + error.getCode());
                        }
                    };
                    // Starts the SDK load; this path arms no timeout, so the host only hears back
                    // through the native listener.
                    new NativeAd(context1, adInfo.placementId, nativeAdListener).loadAd();
                }catch(Throwable e){
                    e.printStackTrace();
                    if(listener != null)
                        listener.onAdFailed("load oppo error");
                }
                return;
            } else {
                if(listener != null)
                    listener.onAdFailed("no ht or oppo");
                return;
            }
        } else {
            if(listener != null)
                listener.onAdFailed("adInfo is null");
            return;
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Sends each URL through AdEventReporter with a ClickTrackHandler; an exception stops the
     * remaining URLs and is only printed.
     */
    private void sendTrackingUrls(ArrayList<String> trackingUrls) {
        try {
            for (String url : trackingUrls) {
                AdEventReporter.send(url, 261, new ClickTrackHandler(), this);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public int getVisibility() {
        return super.getVisibility();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 释放资源：listener、webview和上下文引用
     */
    public void destroy() {
        // Removes pending 295 and 296 retries so they cannot touch the WebViews nulled below; a
        // pending 153 timeout does nothing once the listener is null. Exceptions here are
        // swallowed.
        try {
            if (listener != null) {
                listener = null;
            }
            handler.removeMessages(295);
            handler.removeMessages(296);
            viewSwitcher.removeAllViews();
            if (primaryWebView != null) {
                primaryWebView.destroy();
            }
            if (secondaryWebView != null) {
                secondaryWebView.destroy();
            }
            primaryWebView = null;
            secondaryWebView = null;
            contextRef.clear();
        } catch(Exception e) {}
    }

    @Override
    public void onResponse(Object data) {
        if(contextRef.get() == null) {
            if(listener != null)
                listener.onAdFailed("context == null");
            return;
        }
        handler.removeMessages(153);
        ResponseMessage responseMessage = (ResponseMessage) data;
        if (responseMessage.what == 256) {
            AdContent adInfo = (AdContent) responseMessage.data;
            if (adInfo.statusCode == 200 && listener != null) {
                if(listener != null)
                    listener.onAdLoaded();
                handler.sendMessage(MessageFactory.create(261, adInfo));
                return;
            }else {
                if(listener != null)
                    listener.onAdFailed(adInfo.message);
            }
        }
    }

    @Override
    public void onResponseError(Object error) {
        ResponseMessage responseMessage = (ResponseMessage) error;
        if(responseMessage.what == 256 && listener != null){
            listener.onAdFailed(responseMessage.error.message);
        }
    }

    /**
     * JavaScript dialogs are confirmed at once so the page never waits for the user; alerts are
     * also shown as a native dialog, and geolocation is always refused.
     */
    private final class BannerChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Uses the weak context; the dialog cannot be built once destroy has cleared it.
            final AlertDialog.Builder builder = new AlertDialog.Builder(contextRef.get());
            builder.setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    // The OK button only reports the tap to the analytics helper; AlertDialog
                    // closes itself on a button press.
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // Confirming here, not in the button handler, lets the script continue while the
            // native dialog is still open.
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            result.confirm();
            return super.onJsPrompt(view, url, message, message, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            // Denies the origin location access and asks WebView not to remember the answer.
            callback.invoke(origin, false, false);
        }
    }

    /**
     * Receives shown and click events from the shared web client; the switcher's child count tells
     * whether this is the first or a later display.
     */
    private final class BannerWebListener implements AdWebListener {

        @Override
        public void onWebViewShown(WebView view) {
            try {
                // With no children the primary WebView is added; with one, the secondary is added
                // and shown; with two, the switcher only flips to the secondary. Each case reports
                // exposure and sends tracking URLs, or schedules the 295 or 296 retry when
                // offline.
                switch (viewSwitcher.getChildCount()) {
                    case 0:
                        viewSwitcher.addView(primaryWebView);
                        if (NetworkUtils.isNetworkAvailable(selfRef)) {
                            if (listener != null) {
                                listener.onAdExposed();
                            }
                            sendTrackingUrls(primaryWebView.ad.trackingUrls);
                        } else {
                            handler.sendEmptyMessageDelayed(295, 300L);
                        }
                        break;
                    case 1:
                        // Detaching the shared client from the primary WebView stops its page
                        // events from reaching the client, whose adInfo now describes the
                        // secondary ad.
                        primaryWebView.setWebViewClient(null);
                        if (secondaryWebView != null) {
                            viewSwitcher.addView(secondaryWebView);
                        }
                        viewSwitcher.setDisplayedChild(viewSwitcher.indexOfChild(secondaryWebView));
                        if (NetworkUtils.isNetworkAvailable(selfRef)) {
                            if (listener != null) {
                                listener.onAdExposed();
                            }
                            sendTrackingUrls(secondaryWebView.ad.trackingUrls);
                        } else {
                            handler.sendEmptyMessageDelayed(296, 300L);
                        }
                        break;
                    case 2:
                        primaryWebView.setWebViewClient(null);
                        viewSwitcher.setDisplayedChild(viewSwitcher.indexOfChild(secondaryWebView));
                        if (NetworkUtils.isNetworkAvailable(selfRef)) {
                            if (listener != null) {
                                listener.onAdExposed();
                            }
                            sendTrackingUrls(secondaryWebView.ad.trackingUrls);
                        } else {
                            handler.sendEmptyMessageDelayed(296, 300L);
                        }
                        break;
                }
            } catch (Throwable e1) {
                e1.printStackTrace();
            }

            // Runs after whichever case above, telling the oppo SDK the ad was shown when this
            // render came from it.
            if(adShown && adData != null) {
                adData.onAdShow(view);
            }
        }

        @Override
        public void onWebViewClicked() {
            if(listener != null)
                listener.onAdClicked();
        }
    }
}
