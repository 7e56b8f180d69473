/*
 * Loads and shows one splash ad for an ad id, mediating among several ad network SDKs (GDT, Baidu,
 * KS, TT, OPPO and the in-house hads). The constructor starts in preloading mode and triggers
 * requestAd once settings are available. requestAd takes the AdConfig stored under adId +
 * "_splash", picks a backup for a primary and passes it to the inherited loadAd, while the
 * overridden refresh dispatches on the platform string to a load method. Each load reports either
 * directly, for NOFILL ads, or through mainState, backupState and message 293, which
 * messageHandler resolves into at most one ready/display or one failure. displayAd later shows
 * whichever SDK object was loaded inside splashView, and tracking URLs are sent at each stage.
 */
package com.zenretra.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.SdkConfig;
import com.oppo.mobad.api.MobAdManager;
import com.oppo.mobad.api.listener.IInitListener;
import com.oppo.mobad.api.listener.ISplashAdListener;
import com.oppo.mobad.api.params.SplashAdParams;
import com.zenretra.R;
import com.zenretra.device.AdConfig;
import com.zenretra.init.AdInitBase;
import com.zenretra.init.AdLifecycleCallback;
import com.zenretra.widget.AdContainerView;
import com.zenretra.common.util.CryptoUtil;
import com.zenretra.common.net.AdEventReporter;
import com.zenretra.common.util.MessageFactory;
import com.zenretra.common.util.NetworkUtils;
import com.zenretra.hads.ad.splash.HadsSplashAd;
import com.zenretra.hads.ad.splash.HadsSplashListener;
import com.zenretra.hads.net.request.ClickTrackHandler;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.SDKStatus;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

public final class SplashAdController extends AdInitBase {


    /**
     * Backup config raced against a primary, set by selectFallbackAd. It stays null when there is
     * no backup, and loadFallbackAd then marks the backup as failed so the primary alone decides.
     */
    private AdConfig fallbackAd = null;
    /**
     * Config looked up for adId. Besides being the ad that refresh loads, it supplies winUrls when
     * the primary wins and errorReportUrl for every reportError call, including errors from the
     * backup.
     */
    public AdConfig currentAd;


    public HadsSplashAd hadsSplashAd;
    /**
     * gdtFirstSplashAd holds a FIRSTAD-type GDT ad and gdtSubSplashAd holds NOFILL or SUBAD types;
     * loadGdtAd and displayAd pick between them with the same adType test.
     */
    public SplashAD gdtFirstSplashAd;
    public SplashAD gdtSubSplashAd;
    public SplashAd baiduSplashAd;
    public com.baidu.mobads.sdk.api.SplashAd baiduSplashAdNew;
    public KsSplashScreenAd ksSplashScreenAd;
    public com.oppo.mobad.api.ad.SplashAd oppoSplashAd;
    /**
     * Held weakly, so every get() can return null once the context is collected; callers here use
     * the result without checking.
     */
    public WeakReference<Context> contextRef;
    public ViewGroup adContainer;
    private String adId;
    private long timeoutMs;
    public SplashListener listener;

    /**
     * The private constructor sets this to true. While it is true, successful loads only signal
     * onAdReady and record the winner, leaving the call to displayAd to the outside.
     */
    public boolean isPreloading = false;
    public AdContainerView splashView;
    public boolean hadsLoaded = false;
    public boolean unusedFlag = false;
    public boolean adReady = false;
    public boolean gdtLoaded = false;
    public boolean baiduLoaded = false;

    /**
     * Race winner stored while preloading, so the ad can be shown later through displayAd.
     */
    public AdConfig displayedAd = null;
    TTSplashAd ttSplashAd;
    public boolean ttLoaded = false;


    /**
     * Records the start time, sends the state-8 report and then starts requestAd. It starts at
     * once if settings were already checked. Otherwise it starts from the init callback's success
     * or failure and also from a one-second timer. The started flag in requestAd makes only the
     * first of these calls do anything.
     */
    private SplashAdController(Context context, String adId, SplashListener listener, long timeoutMs) {
        this.contextRef = new WeakReference<>(context);
        this.adContainer = null;
        this.listener = listener;
        this.adId = adId;
        isPreloading = true;
        this.timeoutMs = timeoutMs;
        // Stops refresh from inserting splashView into adContainer, which this constructor leaves
        // null anyway.
        skipContainerAdd = true;
        splashView = new AdContainerView(context);
        startTime = System.currentTimeMillis();
        reportFailure(8);
        if (settingsChecked) requestAd();
        else {
            AdInitBase.callback = new AdLifecycleCallback() {
                @Override
                public void onSuccess() {
                    requestAd();
                }

                @Override
                public void onFailure() {
                    requestAd();
                }
            };
            // Runs requestAd after 1000 ms even if the init callback never fires; if the callback
            // came first, this call returns at once.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestAd();
                }
            }, 1000);
        }
    }

    /**
     * The byte flag only gives this public constructor a different signature from the private one;
     * its value is ignored.
     */
    public SplashAdController(Context context, String adId, SplashListener listener, long timeoutMs, byte flag) {
        this(context, adId, listener, timeoutMs);
    }

    /**
     * Set once some ad has loaded and may be shown, either by a NOFILL load, the 293 handler or
     * the OPPO paths.
     */
    boolean canShow = false;

    // 1 = loaded, 0 = failed, -1 = still pending
    int mainState = -1;
    /**
     * Both states start at -1. Load callbacks and onLoadFailed write them just before posting 293,
     * so the handler always sees the latest result.
     */
    int backupState = -1;

    public boolean skipContainerAdd = false;

    /**
     * Runs its body once per controller because of started. With settings already loaded it starts
     * the ad right away. Otherwise it schedules loadSettings for about one second after
     * construction, but no sooner than 200 ms from now. It fails with state 7 if settings are
     * still empty then or if more than one second has already passed.
     */
    private void requestAd() {
        if (started) return;
        started = true;
        if (settingsMap != null && settingsMap.size() > 0) {
            try {
                // A missing key, a null config or a null backupAds list throws inside this try and
                // ends as error 1000 with state 7.
                currentAd = settingsMap.get(adId + "_splash").config;
                // Only a primary gets a backup to race against; any other config loads alone.
                if (currentAd.isPrimary())
                    selectFallbackAd(currentAd);
                startCachedAd(currentAd);
            } catch (Throwable e) {
                if (listener != null)
                    listener.onAdFailed("Request error 1000");
                reportFailure(7);
            }
            return;
        }
        Long timeToInit = System.currentTimeMillis() - startTime;
        // An elapsed time below zero, for example after a clock change, or above 1000 ms goes
        // straight to error 1001.
        if (timeToInit >= 0 && timeToInit <= 1000) {
            // More than 200 ms left: the delay is exactly the remainder, so loadSettings runs at
            // the one-second mark; for example, 300 ms elapsed gives a 700 ms delay.
            if (1000 - timeToInit > 200) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadSettings(contextRef.get());
                        if (settingsMap != null && settingsMap.size() > 0) {
                            try {
                                currentAd = settingsMap.get(adId + "_splash").config;
                                if (currentAd.isPrimary())
                                    selectFallbackAd(currentAd);
                                startCachedAd(currentAd);
                            } catch (Throwable e) {
                                if (listener != null)
                                    listener.onAdFailed("Request error 10000");
                                reportFailure(7);
                            }
                        } else {
                            if (listener != null)
                                listener.onAdFailed("Request error 10011");
                            reportFailure(7);
                        }
                    }
                }, 1000 - timeToInit);
            } else {
                // 200 ms or less left: the delay is still 200 ms; for example, 900 ms elapsed
                // gives 200 ms, so loading starts about 1.1 s after construction.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadSettings(contextRef.get());
                        if (settingsMap != null && settingsMap.size() > 0) {
                            try {
                                currentAd = settingsMap.get(adId + "_splash").config;
                                if (currentAd.isPrimary())
                                    selectFallbackAd(currentAd);
                                startCachedAd(currentAd);
                            } catch (Throwable e) {
                                if (listener != null)
                                    listener.onAdFailed("Request error 10000");
                                reportFailure(7);
                            }
                        } else {
                            if (listener != null)
                                listener.onAdFailed("Request error 10011");
                            reportFailure(7);
                        }
                    }
                }, 200);
            }
        } else {
            if (listener != null)
                listener.onAdFailed("Request error 1001");
            reportFailure(7);
        }
    }

    /**
     * A null config fails with 1002 without a state report; otherwise loading continues in the
     * inherited loadAd with the "_splash" suffix.
     */
    private void startCachedAd(AdConfig currentAd) {
        if (currentAd != null)
            loadAd(this, currentAd.loadInfo, "_splash", listener);
        else {
            if (listener != null)
                listener.onAdFailed("Request error 1002");
        }
    }


    /**
     * Latches after the first decisive 293 message, so results that arrive later from the other
     * racer are ignored.
     */
    private boolean finished = false;
    // Message 293 is posted whenever the primary or the backup ad has loaded or failed
    Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 293) {
                // Every decision below is made only from mainState and backupState; the message
                // adds only the failure text.
                if (finished) return;
                // msg.obj holds the failure text only when onLoadFailed posted the message;
                // messages sent with sendEmptyMessage carry null.
                String messageStr = (String) msg.obj;
                // The primary wins as soon as it has loaded, whatever the backup's state. Only the
                // winner's winUrls are sent.
                if (mainState == 1) {
                    finished = true;
                    canShow = true;
                    sendTrackingUrls(currentAd.winUrls);
                    // When not preloading, onAdReady fires before displayAd. When preloading, the
                    // winner is kept in displayedAd for a later show.
                    if (!isPreloading) {
                        if (listener != null)
                            listener.onAdReady();
                        displayAd(currentAd);
                    } else {
                        displayedAd = currentAd;
                        if (listener != null)
                            listener.onAdReady();
                    }
                } else if (mainState == 0 && backupState == 1) {
                    // The backup wins only after the primary has definitely failed. A backup that
                    // loads while the primary is still pending (-1) decides nothing until the
                    // primary reports.
                    finished = true;
                    canShow = true;
                    sendTrackingUrls(fallbackAd.winUrls);
                    if (!isPreloading) {
                        if (listener != null)
                            listener.onAdReady();
                        displayAd(fallbackAd);
                    } else {
                        displayedAd = fallbackAd;
                        if (listener != null)
                            listener.onAdReady();
                    }
                } else if (mainState == 0 && backupState == 0) {
                    // Both failed: the listener gets the text from the message that settled the
                    // race, which is null if that message carried none.
                    finished = true;
                    if (listener != null)
                        listener.onAdFailed(messageStr);
                }
            }
        }
    };

    private boolean started = false;
    private long startTime = 0;
    private boolean preloadDone = false;


    @Override
    public final void refresh() {
        if (adContainer != null && !skipContainerAdd) {
            try {
                splashView.configure(currentAd.viewType, currentAd.viewOption, currentAd.platform);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (splashView != null) {
                    splashView.removeAllViews();
                    // A view can have only one parent, so splashView is detached from any earlier
                    // container before being added to adContainer.
                    if (splashView.getParent() != null) {
                        ((ViewGroup) splashView.getParent()).removeView(splashView);
                    }
                    adContainer.addView(splashView, layoutParams);
                }
            } catch (Exception e) {
                reportError(currentAd, "1019 catch", e.toString());
                if (listener != null)
                    listener.onAdFailed("add view error");
                return;
            }
        }
        if (currentAd == null) {
            if (listener != null)
                listener.onAdFailed("Request error 1003");
        } else {
            if (currentAd.platform.equals("qa_hads")) {
                loadHadsAd(currentAd);
            } else if (currentAd.platform.equals("qa_gdt")) {
                loadGdtAd(currentAd);
            } else if (currentAd.platform.equals("qa_oppo")) {
                // oppoInited is shared across controllers, so the OPPO SDK init callback is
                // awaited only the first time.
                if (!AdInitBase.oppoInited) {
                    try {
                        MobAdManager.getInstance().init(contextRef.get(), currentAd.appId, new IInitListener() {
                            public void onSuccess() {
                                AdInitBase.oppoInited = true;
                                if (isPreloading) {
                                    adReady = true;
                                    canShow = true;
                                    if (listener != null)
                                        listener.onAdReady();
                                } else loadOppoAd(currentAd);
                            }

                            public void onFailed(String msg) {
                                if (listener != null)
                                    listener.onAdFailed("oppo no init");
                            }
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                        if (listener != null)
                            listener.onAdFailed("oppo no init");
                    }
                } else {
                    if (isPreloading) {
                        adReady = true;
                        canShow = true;
                        if (listener != null)
                            listener.onAdReady();
                    } else loadOppoAd(currentAd);
                }
            } else if (currentAd.platform.equals("qa_bd")) {
                loadBaiduAd(currentAd);
            } else if (currentAd.platform.equals("qa_ks")) {
                loadKsAd(currentAd);
            } else if (currentAd.platform.equals("qa_tt")) {
                loadTtAd(currentAd);
            } else if (listener != null)
                listener.onAdFailed("Request error 1004");
        }
    }


    /**
     * Starts TT SDK init when ttInited is false, then requests the splash without waiting for the
     * init callback. ttInited becomes true only in that callback. The request passes 3500 ms as
     * the load timeout. Success either readies a NOFILL ad or joins the race through mainState or
     * backupState and message 293.
     */
    private void loadTtAd(final AdConfig ad) {
        try {
            if (!AdInitBase.ttInited) {
                TTAdConfig ttAdConfig = new TTAdConfig.Builder().appId(ad.appId).useTextureView(false)//使用TextureView控件播放视频
                        .allowShowNotify(true)//是否允许sdk展示通知栏提示
                        .supportMultiProcess(false)//是否支持多进程
                        .build();
                TTAdSdk.init(contextRef.get(), ttAdConfig, new TTAdSdk.InitCallback() {//初始化成功回调
                    @Override
                    public void success() {
                        AdInitBase.ttInited = true;
                    }

                    @Override//初始化失败回调
                    public void fail(int code, String msg) {
                        AdInitBase.ttInited = false;
                    }
                });
            }
            try {
                int width = 1080;
                int height = 1920;
                // The size comes from the container's measured size, then the screen size, then
                // 1080x1920 if either value is still 0. For example, an unmeasured 0x0 container
                // on a 1080x2340 screen requests 1080x2340.
                if (adContainer != null) {
                    if (adContainer.getWidth() != 0) {
                        width = adContainer.getWidth();
                    } else {
                        width = NetworkUtils.getScreenWidth(contextRef.get());
                    }
                    if (adContainer.getHeight() != 0) {
                        height = adContainer.getHeight();
                    } else {
                        height = NetworkUtils.getScreenHeight(contextRef.get());
                    }
                } else {
                    width = NetworkUtils.getScreenWidth(contextRef.get());
                    height = NetworkUtils.getScreenHeight(contextRef.get());
                }
                if (width == 0 || height == 0) {
                    width = 1080;
                    height = 1920;
                }
                TTAdSdk.getAdManager().createAdNative(contextRef.get()).loadSplashAd(new AdSlot.Builder()
                        .setCodeId(ad.codeId)//广告位id
                        .setImageAcceptedSize(width, height)//广告图片宽高
                        .build(), new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        reportError(ad, String.valueOf(code), msg);
                        onLoadFailed(ad, code + "&&" + msg);
                    }

                    @Override
                    public void onTimeout() {
                        reportError(ad, "tt timeout", "tt splash timeout");
                        onLoadFailed(ad, "tt splash timeout");
                    }

                    @Override
                    public void onSplashAdLoad(TTSplashAd splashAd) {
                        // A null ad from a successful callback is treated as a load failure so the
                        // race still gets a result.
                        if (splashAd == null) {
                            onLoadFailed(ad, "tt splash ad is null");
                            return;
                        }
                        SplashAdController.this.ttSplashAd = splashAd;
                        ttLoaded = true;
                        sendTrackingUrls(ad.loadedUrls);
                        if (ad.adType == AdConfig.AdType.NOFILL.value) {
                            canShow = true;
                            if (listener != null)
                                listener.onAdReady();
                            if (!isPreloading) {
                                displayAd(ad);
                            }
                        } else {
                            if (ad.isPrimary()) mainState = 1;
                            else backupState = 1;
                            messageHandler.sendEmptyMessage(293);
                        }
                    }
                }, 3500);
                sendTrackingUrls(ad.requestUrls);
            } catch (Throwable e) {
                reportError(ad, "1010 catch", e.toString());
                onLoadFailed(ad, "1010, tt splash error");
            }
            // The backup request starts right after the primary's, in parallel, even when the
            // primary request above threw.
            if (ad.isPrimary())
                loadFallbackAd();
        } catch (Throwable e) {
            // An exception outside the inner try, such as in SDK init, goes straight to the
            // listener. It skips onLoadFailed, the race and the backup load.
            if (listener != null)
                listener.onAdFailed("Request error 1009" + e.getMessage());
        }
    }

    /**
     * Adds the loaded TT view to splashView and forwards its interaction events. This needs
     * loadTtAd to have stored ttSplashAd; a null one throws and is reported as 1014.
     */
    public final void showTtSplash(final AdConfig ad) {
        // A one-element array lets the anonymous listener change it. It makes onAdShow report and
        // track exposure only once, until a skip or time-over resets it.
        final boolean[] isShow = {false};
        try {
            View ttView = ttSplashAd.getSplashView();
            if (ttView != null) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                splashView.addView(ttView, layoutParams);
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (listener != null)
                            listener.onAdClick();
                        if (SplashAdController.this.splashView != null) {
                            try {
                                ArrayList<String> trackUrls = new ArrayList<>();
                                for (int h = 0; h < ad.clickUrls.size(); h++) {
                                    trackUrls.add(ad.clickUrls.get(h) + "&bt=" + (splashView.touchConsumed ? 1 : 0));
                                }
                                sendTrackingUrls(trackUrls);
                            } catch (Throwable e) {
                            }
                            splashView.fallback = false;
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if (!isShow[0]) {
                            isShow[0] = true;
                            if (listener != null) {
                                listener.onAdShow();
                            }
                            sendTrackingUrls(ad.exposureUrls);
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        isShow[0] = false;
                        if (listener != null)
                            listener.onAdDismissed();
                    }

                    @Override
                    public void onAdTimeOver() {
                        isShow[0] = false;
                        if (listener != null)
                            listener.onAdDismissed();
                    }
                });
            } else {
                if (listener != null)
                    listener.onAdFailed("Request error 1013");
            }
        } catch (Throwable e) {
            reportError(ad, "1014", e.getMessage());
            if (listener != null)
                listener.onAdFailed("Request error 1014 " + e.getMessage());
        }
    }

    /**
     * Calls KsAdSDK.init on every load and continues only when it returns true. A false result or
     * an exception fails this ad as ks init error. The backup still starts afterwards if this ad
     * is a primary.
     */
    private void loadKsAd(final AdConfig ad) {
        boolean ksRet = false;
        try {
            ksRet = KsAdSDK.init(contextRef.get(), new SdkConfig.Builder().appId(ad.appId)
                    .showNotification(true) // true显示通知栏，false则不显示
                    .build());
        } catch (Throwable e) {
        }
        if (ksRet) {
            try {
                // codeId must parse as a long; a NumberFormatException is reported as 1018 and
                // passed to onLoadFailed.
                long positionId = Long.parseLong(ad.codeId);
                KsScene scene = new KsScene.Builder(positionId).build();
                KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        reportError(ad, String.valueOf(code), msg);
                        onLoadFailed(ad, code + "&&" + msg);
                    }

                    @Override
                    public void onRequestResult(int adNumber) {
                    }

                    @Override
                    public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                        // A null ad from a successful callback is treated as a failure so the race
                        // still settles.
                        if (splashScreenAd == null) {
                            onLoadFailed(ad, "ks splash ad is null");
                            return;
                        }
                        SplashAdController.this.ksSplashScreenAd = splashScreenAd;
                        sendTrackingUrls(ad.loadedUrls);
                        if (ad.adType == AdConfig.AdType.NOFILL.value) {
                            canShow = true;
                            if (listener != null)
                                listener.onAdReady();
                            if (!isPreloading) {
                                displayAd(ad);
                            }
                        } else {
                            if (ad.isPrimary()) mainState = 1;
                            else backupState = 1;
                            messageHandler.sendEmptyMessage(293);
                        }
                    }
                });
                sendTrackingUrls(ad.requestUrls);
            } catch (Throwable e) {
                reportError(ad, "1018 catch", e.toString());
                onLoadFailed(ad, "ks splash error");
            }
        } else {
            reportError(ad, "ks error", "ks sdk init error");
            onLoadFailed(ad, "ks init error");
        }
        if (ad.isPrimary())
            loadFallbackAd();
    }

    /**
     * The KS splash comes as a Fragment, so the activity must be a FragmentActivity. The fragment
     * replaces whatever is inside splashView, found by a fixed id. commitAllowingStateLoss lets
     * the transaction go through even after the activity has saved its state.
     */
    public final void showKsFragment(final AdConfig ad, Activity activity) {
        if (activity instanceof FragmentActivity) {
            try {
                if (ksSplashScreenAd != null) {
                    Fragment kSFragment = ksSplashScreenAd.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            if (listener != null)
                                listener.onAdClick();
                            if (SplashAdController.this.splashView != null) {
                                splashView.fallback = false;
                                try {
                                    ArrayList<String> trackUrls = new ArrayList<>();
                                    for (int h = 0; h < ad.clickUrls.size(); h++) {
                                        trackUrls.add(ad.clickUrls.get(h) + "&bt=" + (splashView.touchConsumed ? 1 : 0));
                                    }
                                    sendTrackingUrls(trackUrls);
                                } catch (Throwable e) {
                                }
                            }
                        }

                        @Override
                        public void onAdShowError(int code, String msg) {
                            reportError(ad, String.valueOf(code), msg);
                            if (listener != null)
                                listener.onAdFailed(code + "&&" + msg);
                        }

                        @Override
                        public void onAdShowEnd() {
                            if (listener != null)
                                listener.onAdDismissed();
                        }

                        @Override
                        public void onAdShowStart() {
                            if (listener != null) {
                                listener.onAdShow();
                            }
                            sendTrackingUrls(ad.exposureUrls);
                        }

                        @Override
                        public void onSkippedAd() {
                            if (listener != null)
                                listener.onAdDismissed();
                        }
                    });
                    if (kSFragment != null) {
                        sendTrackingUrls(ad.presentUrls);
                        // The fragment transaction finds its container by id, so splashView is
                        // given a fixed resource id first.
                        splashView.setId(R.id.qa_amp_splash_layout);
                        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().replace(splashView.getId(), kSFragment).commitAllowingStateLoss();
                    } else {
                        reportError(ad, "ks fragment error", "ks fragment error");
                        if (listener != null)
                            listener.onAdFailed("Request error 1016");
                    }
                } else {
                    if (listener != null)
                        listener.onAdFailed("SplashScreenAd is null");
                }
            } catch (Throwable e) {
                if (listener != null)
                    listener.onAdFailed("show ad exception:" + e);
            }
        } else {
            reportError(ad, "ks context error", "传入context不是FragmentActivity");
            if (listener != null)
                listener.onAdFailed("Please pass in FragmentActivity");
        }
    }

    private void loadBaiduAd(final AdConfig ad) {
        // Without the newer Baidu SDK, the older SplashAd is built by reflection.
        if (hasNewBaiduSdk()) {
            try {
                // The newer SDK is set up on every load: app id init, then the device-ID,
                // location, storage and app-list permission flags, all switched on.
                BDAdConfig adConfig = new BDAdConfig.Builder().setAppsid(ad.appId).build(contextRef.get());
                adConfig.init();
                MobadsPermissionSettings.setPermissionReadDeviceID(true);
                MobadsPermissionSettings.setPermissionLocation(true);
                MobadsPermissionSettings.setPermissionStorage(true);
                MobadsPermissionSettings.setPermissionAppList(true);
                final BaiduSplashCallback bdSplashListener = new BaiduSplashCallback(this, ad);
                // A timeout outside 3000–5000 ms becomes 4200; for example, 2000 becomes 4200 and
                // 3500 stays. This changes the field, so later loads on this controller see the
                // new value.
                if (timeoutMs < 3000 || timeoutMs > 5000) timeoutMs = 4200;
                RequestParameters parameters = new RequestParameters.Builder()
                        .addExtra("timeout", "" + timeoutMs)
                        .addExtra("fetchAd", "false")
                        .addExtra("displayDownloadInfo", "true").build();
                // regionClick 1 rebuilds the parameters with region_click and use_dialog_frame
                // added; the three extras from the default set are repeated.
                if (ad.regionClick == 1) {
                    parameters = new RequestParameters.Builder()
                            .addExtra("region_click", "true")
                            .addExtra("use_dialog_frame", "true")
                            .addExtra("timeout", "" + timeoutMs)
                            .addExtra("fetchAd", "false")
                            .addExtra("displayDownloadInfo", "true")
                            .build();
                }

                // The new SDK's splash is only loaded here; displayAd later shows it inside
                // splashView.
                baiduSplashAdNew = new com.baidu.mobads.sdk.api.SplashAd(contextRef.get(), ad.codeId, parameters, bdSplashListener);
                baiduSplashAdNew.load();
                sendTrackingUrls(ad.requestUrls);
            } catch (Throwable e) {
                reportError(ad, "1202 catch", e.toString());
                onLoadFailed(ad, "Request error 1202");
            }
            if (ad.isPrimary())
                loadFallbackAd();
        } else {
            try {
                // The older SDK takes the app id as a static setting before the splash is built.
                AdView.setAppSid(contextRef.get(), ad.appId);
                com.baidu.mobad.feeds.RequestParameters parameters = new com.baidu.mobad.feeds.RequestParameters.Builder()
                        .build();
                final BaiduSplashAdListener bdSplashListener = new BaiduSplashAdListener(this, ad);
                if (timeoutMs < 3000 || timeoutMs > 5000) timeoutMs = 4200;
                // Builds the older SplashAd by reflection. SDK versions above 8.8361 take a
                // constructor with one more trailing boolean, so each version gets the signature
                // it has. A missing constructor throws and is reported as 1201.
                if (AdSettings.getSDKVersion() > 8.8361) {
                    Class[] cs = {Context.class, ViewGroup.class, SplashAdListener.class, String.class, boolean.class, com.baidu.mobad.feeds.RequestParameters.class, int.class, boolean.class, boolean.class};
                    Class<?> clazz = Class.forName("com.baidu.mobads.SplashAd");
                    Constructor constructor = clazz.getConstructor(cs);
                    baiduSplashAd = (SplashAd) constructor.newInstance(contextRef.get(), splashView, bdSplashListener, ad.codeId, true, parameters, (int) timeoutMs, false, false);
                } else {
                    Class[] cs = {Context.class, ViewGroup.class, SplashAdListener.class, String.class, boolean.class, com.baidu.mobad.feeds.RequestParameters.class, int.class, boolean.class};
                    Class<?> clazz = Class.forName("com.baidu.mobads.SplashAd");
                    Constructor constructor = clazz.getConstructor(cs);
                    baiduSplashAd = (SplashAd) constructor.newInstance(contextRef.get(), splashView, bdSplashListener, ad.codeId, true, parameters, (int) timeoutMs, false);
                }
                baiduSplashAd.load();
                sendTrackingUrls(ad.requestUrls);
            } catch (Throwable e) {
                reportError(ad, "1201 catch", e.toString());
                onLoadFailed(ad, "Request error 1201");
            }
            if (ad.isPrimary())
                loadFallbackAd();
        }
    }


    /**
     * Returns true when BDAdConfig can be loaded and false on any Throwable; loadBaiduAd and
     * displayAd both use it, so they always choose the same Baidu API.
     */
    public static boolean hasNewBaiduSdk() {
        try {
            Class clazz = Class.forName("com.baidu.mobads.sdk.api.BDAdConfig");
            if (clazz != null) {
                return true;
            } else return false;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Creates the OPPO splash with the stored context cast to Activity; a non-Activity context
     * throws and is reported as 1005. Unlike the other platforms, ready, loaded, present and
     * exposure signals all come from onAdShow. Failures go straight to the listener, bypassing
     * onLoadFailed and the race.
     */
    public final void loadOppoAd(final AdConfig ad) {
        try {
            SplashAdParams splashAdParams = new SplashAdParams.Builder().setFetchTimeout(timeoutMs).setShowPreLoadPage(false).build();
            ISplashAdListener splashAdListener = new ISplashAdListener() {
                public void onAdDismissed() {
                    if (listener != null)
                        listener.onAdDismissed();
                }

                public void onAdShow() {
                    if (listener != null) {
                        // When not preloading, refresh went straight to this loader without
                        // signalling ready, so ready and canShow are set at first show.
                        if (isPreloading) {
                            listener.onAdShow();
                        } else {
                            canShow = true;
                            listener.onAdReady();
                            listener.onAdShow();
                        }
                    }
                    sendTrackingUrls(ad.loadedUrls);
                    sendTrackingUrls(ad.presentUrls);
                    sendTrackingUrls(ad.exposureUrls);
                }

                public void onAdFailed(String msg) {
                    reportError(ad, "oppo adFailed", msg);
                    if (listener != null)
                        listener.onAdFailed(msg);
                }

                public void onAdClick() {
                    if (listener != null)
                        listener.onAdClick();
                    if (SplashAdController.this.splashView != null) {
                        try {
                            ArrayList<String> trackUrls = new ArrayList<>();
                            for (int h = 0; h < ad.clickUrls.size(); h++) {
                                trackUrls.add(ad.clickUrls.get(h) + "&bt=" + (splashView.touchConsumed ? 1 : 0));
                            }
                            sendTrackingUrls(trackUrls);
                        } catch (Throwable e) {
                        }
                        splashView.fallback = false;
                    }
                }

            };
            oppoSplashAd = new com.oppo.mobad.api.ad.SplashAd((Activity) contextRef.get(), ad.codeId, splashAdListener, splashAdParams);
            sendTrackingUrls(ad.requestUrls);
        } catch (Throwable e) {
            reportError(ad, "1008 catch", e.toString());
            if (listener != null)
                listener.onAdFailed("Request error 1005");
        }
    }


    /**
     * GDT integration versions at or above 1080 need an initWith call and take constructors
     * without appId. SDK version 4.27 and above takes a Context instead of an Activity. NOFILL and
     * SUBAD configs fill gdtSubSplashAd and FIRSTAD fills gdtFirstSplashAd; any other type creates
     * nothing but still sends request URLs. fetchAdOnly loads without showing, and displayAd later
     * calls showAd.
     */
    private void loadGdtAd(final AdConfig ad) {
        try {
            // An init failure is only reported, and the request below is still tried.
            if (NetworkUtils.versionToInt(SDKStatus.getIntegrationSDKVersion()) >= 1080) {
                GDTADManager.getInstance().initWith(contextRef.get().getApplicationContext(), ad.appId);
            }
        } catch (Throwable e) {
            reportError(ad, "1006 catch", e.toString());
        }
        try {
            // The skip view is always created but styled only for customSkip; without customSkip,
            // null is passed to the constructor in its place.
            final TextView skipView = new TextView(contextRef.get().getApplicationContext());
            if (ad.customSkip) {
                skipView.setBackgroundResource(R.drawable.qa_amp_background_circle);
                skipView.setTextColor(Color.WHITE);
                skipView.setTextSize(14);
            }
            // The listener keeps this skipView so it can place it on present and update its
            // countdown on every tick.
            final GdtSplashListener splashListener = new GdtSplashListener(this, ad, skipView);
            if (ad.adType == AdConfig.AdType.NOFILL.value || ad.adType == AdConfig.AdType.SUBAD.value) {
                if (NetworkUtils.versionToInt(SDKStatus.getIntegrationSDKVersion()) >= 1080) {
                    if (Double.parseDouble(SDKStatus.getSDKVersion()) >= 4.27) {
                        Class[] cs = {Context.class, View.class, String.class, SplashADListener.class, int.class};
                        Class<?> clazz = Class.forName("com.qq.e.ads.splash.SplashAD");
                        Constructor constructor = clazz.getConstructor(cs);
                        if (ad.customSkip) {
                            gdtSubSplashAd = (SplashAD) constructor.newInstance(contextRef.get(), skipView, ad.codeId, splashListener, 0);
                        } else {
                            gdtSubSplashAd = (SplashAD) constructor.newInstance(contextRef.get(), null, ad.codeId, splashListener, 0);
                        }
                    } else {
                        Class[] cs = {Activity.class, View.class, String.class, SplashADListener.class, int.class};
                        Class<?> clazz = Class.forName("com.qq.e.ads.splash.SplashAD");
                        Constructor constructor = clazz.getConstructor(cs);
                        if (ad.customSkip) {
                            gdtSubSplashAd = (SplashAD) constructor.newInstance((Activity) contextRef.get(), skipView, ad.codeId, splashListener, 0);
                        } else {
                            gdtSubSplashAd = (SplashAD) constructor.newInstance((Activity) contextRef.get(), null, ad.codeId, splashListener, 0);
                        }
                    }
                } else {
                    // Below integration version 1080 the constructor also takes appId, between the
                    // skip view and codeId.
                    Class[] cs = {Activity.class, View.class, String.class, String.class, SplashADListener.class, int.class};
                    Class<?> clazz = Class.forName("com.qq.e.ads.splash.SplashAD");
                    Constructor constructor = clazz.getConstructor(cs);
                    if (ad.customSkip) {
                        gdtSubSplashAd = (SplashAD) constructor.newInstance((Activity) contextRef.get(), skipView, ad.appId, ad.codeId, splashListener, 0);
                    } else {
                        gdtSubSplashAd = (SplashAD) constructor.newInstance((Activity) contextRef.get(), null, ad.appId, ad.codeId, splashListener, 0);
                    }
                }
                // Loads only; the ad is shown later when displayAd calls showAd on gdtSubSplashAd.
                gdtSubSplashAd.fetchAdOnly();
            } else {
                if (ad.adType == AdConfig.AdType.FIRSTAD.value) {
                    if (NetworkUtils.versionToInt(SDKStatus.getIntegrationSDKVersion()) >= 1080) {
                        if (Double.parseDouble(SDKStatus.getSDKVersion()) >= 4.27) {
                            Class[] cs = {Context.class, View.class, String.class, SplashADListener.class, int.class};
                            Class<?> clazz = Class.forName("com.qq.e.ads.splash.SplashAD");
                            Constructor constructor = clazz.getConstructor(cs);
                            if (ad.customSkip) {
                                gdtFirstSplashAd = (SplashAD) constructor.newInstance(contextRef.get(), skipView, ad.codeId, splashListener, 0);
                            } else {
                                gdtFirstSplashAd = (SplashAD) constructor.newInstance(contextRef.get(), null, ad.codeId, splashListener, 0);
                            }
                        } else {
                            Class[] cs = {Activity.class, View.class, String.class, SplashADListener.class, int.class};
                            Class<?> clazz = Class.forName("com.qq.e.ads.splash.SplashAD");
                            Constructor constructor = clazz.getConstructor(cs);
                            if (ad.customSkip) {
                                gdtFirstSplashAd = (SplashAD) constructor.newInstance((Activity) contextRef.get(), skipView, ad.codeId, splashListener, 0);
                            } else {
                                gdtFirstSplashAd = (SplashAD) constructor.newInstance((Activity) contextRef.get(), null, ad.codeId, splashListener, 0);
                            }
                        }
                    } else {
                        Class[] cs = {Activity.class, View.class, String.class, String.class, SplashADListener.class, int.class};
                        Class<?> clazz = Class.forName("com.qq.e.ads.splash.SplashAD");
                        Constructor constructor = clazz.getConstructor(cs);
                        if (ad.customSkip) {
                            gdtFirstSplashAd = (SplashAD) constructor.newInstance((Activity) contextRef.get(), skipView, ad.appId, ad.codeId, splashListener, 0);
                        } else {
                            gdtFirstSplashAd = (SplashAD) constructor.newInstance((Activity) contextRef.get(), null, ad.appId, ad.codeId, splashListener, 0);
                        }
                    }
                    gdtFirstSplashAd.fetchAdOnly();
                }
            }
            // Request URLs are sent after construction and fetch; if either throws, they are
            // skipped and the ad fails as request data error.
            sendTrackingUrls(ad.requestUrls);
        } catch (Throwable e) {
            reportError(ad, "1007 catch", e.toString());
            onLoadFailed(ad, "request data error");
        }
        // As with the other loaders, the backup starts right after the primary whether or not the
        // primary request succeeded.
        if (ad.isPrimary())
            loadFallbackAd();
    }

    private void loadHadsAd(final AdConfig ad) {
        try {
            // The hads listener sends present tracking on present. It calls the listener's
            // onAdShow only on exposure. Load success and failure go through the same
            // NOFILL-or-race handling as the other platforms.
            final HadsSplashListener splashListener = new HadsSplashListener() {
                @Override
                public void onAdPresent() {
                    sendTrackingUrls(ad.presentUrls);
                }

                @Override
                public void onAdExposure() {
                    if (listener != null)
                        listener.onAdShow();
                    sendTrackingUrls(ad.exposureUrls);
                }

                @Override
                public void onAdFailed(String msg) {
                    onLoadFailed(ad, msg);
                }

                @Override
                public void onAdDismissed() {
                    if (listener != null)
                        listener.onAdDismissed();
                }

                @Override
                public void onAdClick() {
                    if (listener != null)
                        listener.onAdClick();
                    if (SplashAdController.this.splashView != null) {
                        try {
                            ArrayList<String> trackUrls = new ArrayList<>();
                            for (int h = 0; h < ad.clickUrls.size(); h++) {
                                trackUrls.add(ad.clickUrls.get(h) + "&bt=" + (splashView.touchConsumed ? 1 : 0));
                            }
                            sendTrackingUrls(trackUrls);
                        } catch (Throwable e) {
                        }
                        splashView.fallback = false;
                    }
                }

                @Override
                public void onAdLoaded() {
                    sendTrackingUrls(ad.loadedUrls);
                    hadsLoaded = true;
                    // NOFILL ads become ready at once; racing ads record their result and post 293
                    // for messageHandler.
                    if (ad.adType == AdConfig.AdType.NOFILL.value) {
                        canShow = true;
                        if (listener != null)
                            listener.onAdReady();
                        if (!isPreloading) {
                            displayAd(ad);
                        }
                    } else {
                        if (ad.isPrimary()) mainState = 1;
                        else backupState = 1;
                        messageHandler.sendEmptyMessage(293);
                    }
                }
            };
            // HadsSplashAd gets splashView and the timeout; displayAd later calls show on the
            // stored instance.
            hadsSplashAd = new HadsSplashAd(contextRef.get(), splashView, ad, splashListener, timeoutMs);
            sendTrackingUrls(ad.requestUrls);
        } catch (Throwable e) {
            reportError(ad, "1015 catch", e.toString());
            onLoadFailed(ad, "ad error:" + e.toString());
        }
        if (ad.isPrimary())
            loadFallbackAd();
    }


    private void selectFallbackAd(AdConfig ad) {
        // Takes the first non-null backup; with an empty list or only null entries, fallbackAd
        // stays null.
        for (AdConfig backupAd : ad.backupAds) {
            if (backupAd != null) {
                fallbackAd = backupAd;
                break;
            }
        }
    }

    private void loadFallbackAd() {
        if (fallbackAd == null) {
            // Without a backup the primary alone decides the race.
            backupState = 0;
            return;
        }
        // The backup uses the same loaders as a primary; OPPO is not among them, so an OPPO backup
        // falls to the final branch and counts as failed.
        if (fallbackAd.platform.equals("qa_hads")) {
            loadHadsAd(fallbackAd);
        } else if (fallbackAd.platform.equals("qa_gdt")) {
            loadGdtAd(fallbackAd);
        } else if (fallbackAd.platform.equals("qa_ks")) {
            loadKsAd(fallbackAd);
        } else if (fallbackAd.platform.equals("qa_bd")) {
            loadBaiduAd(fallbackAd);
        } else if (fallbackAd.platform.equals("qa_tt")) {
            loadTtAd(fallbackAd);
        } else {
            // A backup on a platform not handled here cannot load, so the primary alone decides.
            backupState = 0;
        }
    }

    public final void displayAd(AdConfig ad) {
        // Shows the ad already loaded for ad's platform; each branch relies on the matching loader
        // having stored its SDK object. An exception reports Display ad failure, and qa_oppo has
        // no branch here.
        if (ad.platform.equals("qa_gdt")) {
            try {
                if (splashView != null) splashView.removeAllViews();
                // The same adType test as in loadGdtAd picks which stored GDT ad to show.
                if (ad.adType == AdConfig.AdType.NOFILL.value || ad.adType == AdConfig.AdType.SUBAD.value) {
                    gdtSubSplashAd.showAd(splashView);
                } else {
                    if (ad.adType == AdConfig.AdType.FIRSTAD.value)
                        gdtFirstSplashAd.showAd(splashView);
                }
            } catch (Exception e) {
                if (listener != null)
                    listener.onAdFailed("Display ad failure");
            }
        } else if (ad.platform.equals("qa_hads")) {
            try {
                hadsSplashAd.show();
            } catch (Exception e) {
                if (listener != null)
                    listener.onAdFailed("Display ad failure");
            }
        } else if (ad.platform.equals("qa_ks")) {
            try {
                if (splashView != null) splashView.removeAllViews();
                // A non-Activity context throws ClassCastException here and is reported as a
                // display failure.
                showKsFragment(ad, (Activity) contextRef.get());
            } catch (Exception e) {
                if (listener != null)
                    listener.onAdFailed("Display ad failure");
            }
        } else if (ad.platform.equals("qa_bd")) {
            // The Baidu object to show is chosen again by classpath, matching the choice made in
            // loadBaiduAd.
            if (hasNewBaiduSdk()) {
                try {
                    baiduSplashAdNew.show(splashView);
                } catch (Exception e) {
                    if (listener != null)
                        listener.onAdFailed("Display ad failure");
                }
            } else {
                try {
                    baiduSplashAd.show();
                } catch (Exception e) {
                    if (listener != null)
                        listener.onAdFailed("Display ad failure");
                }
            }
        } else if (ad.platform.equals("qa_tt")) {//显示
            try {
                if (splashView != null) splashView.removeAllViews();
                showTtSplash(ad);
            } catch (Exception e) {
                if (listener != null)
                    listener.onAdFailed("Display ad failure");
            }
        }
    }

    void onLoadFailed(AdConfig ad, String msg) {
        // A NOFILL ad fails straight to the listener. A racing ad stores its failure in mainState
        // or backupState first, then posts 293 with msg attached, so the handler can report the
        // text if both fail.
        if (ad.adType == AdConfig.AdType.NOFILL.value) {
            if (listener != null)
                listener.onAdFailed(msg);
        } else {
            if (ad.isPrimary()) mainState = 0;
            else backupState = 0;
            messageHandler.sendMessage(MessageFactory.create(293, msg));
        }
    }

    /**
     * Builds an {adid, state} JSON object, encrypts it with CryptoUtil, URL-encodes it and sends
     * it as a single tracking URL; any exception is swallowed.
     */
    private void reportFailure(int state) {
        try {
            JSONObject object = new JSONObject();
            object.put("adid", adId);
            object.put("state", state);
            String msgInfo = URLEncoder.encode(CryptoUtil.encrypt(object.toString()));
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("http://ad.tracker.example/cap/fail?data=" + msgInfo);
            sendTrackingUrls(arrayList);
        } catch (Throwable e) {
        }
    }

    public final void reportError(AdConfig ad, String code, String msg) {
        // Returns silently if ad, code or msg is null or if the report URL or adId is empty. The
        // URL comes from currentAd even for backup errors, while dspType comes from ad.
        if (ad == null || TextUtils.isEmpty(currentAd.errorReportUrl) || TextUtils.isEmpty(adId) || code == null || msg == null)
            return;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("adId", adId);
            jsonObject.put("dspType", ad.platform);
            jsonObject.put("errorCode", code);
            jsonObject.put("errorMsg", msg);
            String msgInfo = URLEncoder.encode(CryptoUtil.encrypt(jsonObject.toString()));
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(currentAd.errorReportUrl + "?data=" + msgInfo);
            sendTrackingUrls(arrayList);
        } catch (Throwable e) {
        }
    }

    static void sendTrackingUrls(ArrayList<String> arrayList) {
        try {
            // Each URL has its time placeholders filled, then is sent through AdEventReporter. A
            // null list or any throw ends the loop, and the exception is only printed.
            for (String url : arrayList) {
                AdEventReporter.send(fillEventTimes(url), 261, new ClickTrackHandler(), null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills the start placeholder with the current time in ms and the end placeholder with that
     * time plus a random 5–64 ms. For example, with time 1000 and a draw of 20, start becomes 1000
     * and end becomes 1025. nextInt(60) gives 0–59, and adding 5 gives the 5–64 range. replace
     * changes every occurrence, and on any error the URL is returned as it stands at that point.
     */
    private static String fillEventTimes(String url) {
        long pressTime = System.currentTimeMillis();
        try {
            if (url.contains("__EVENT_TIME_START__")) {
                url = url.replace("__EVENT_TIME_START__", String.valueOf(pressTime));
            }
            Random random = new Random();
            int randomMs = random.nextInt(60) + 5;
            if (url.contains("__EVENT_TIME_END__")) {
                url = url.replace("__EVENT_TIME_END__", String.valueOf(pressTime + randomMs));
            }
        } catch (Throwable e) {
        }
        return url;
    }

}
