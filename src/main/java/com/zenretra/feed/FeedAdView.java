/*
 * Loads one feed ad for a placement and shows it inside this FrameLayout, using the ad SDK chosen
 * by the dspType of a config read through AdConfigLoader. The constructor looks up the config
 * stored under the placement id plus "_native" and posts a LoadTask for it; LoadTask issues the
 * matching SDK request and, when the config has sub ads, queues a second LoadTask for the first
 * non-null one. A NOFILL config is shown as soon as it loads, while first and sub configs record
 * loaded (1) or failed (2) in firstAdState and subAdState and send message 304, where the handler
 * picks the winner, preferring the sub ad. Each SDK has its own display message that builds and
 * attaches its view and wires show, click and close callbacks to the FeedAdListener and to the
 * config's tracking urls through trackUrls. View changes run on the handler bound to the main
 * looper, and destroy releases the listener, context and SDK objects.
 */
package com.zenretra.feed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobad.feeds.BaiduNativeManager;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobad.feeds.XAdNativeResponse;
import com.baidu.mobads.AdView;
import com.baidu.mobads.component.FeedNativeView;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.zenretra.common.util.CryptoUtil;
import com.zenretra.common.net.AdEventReporter;
import com.zenretra.common.util.NetworkUtils;
import com.zenretra.hads.ad.banner.BannerEventListener;
import com.zenretra.hads.ad.banner.BannerView;
import com.zenretra.hads.net.request.ClickTrackHandler;
import com.zenretra.device.AdConfig;
import com.zenretra.device.AdConfigItem;
import com.zenretra.init.AdInitBase;
import com.zenretra.ads.util.AdConfigLoader;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Callers construct it with a placement id and a size, then call setADListener right away. The
 * constructor only posts the load, so a listener registered in the same main-thread turn is in
 * place before any load result or posted failure is delivered.
 */
public final class FeedAdView extends FrameLayout {
    /**
     * Config whose click and show urls the gdt, ks, bd and tt listeners fire. It is set just before
     * the display message is sent.
     */
    AdConfig fillAd;
    /**
     * Sub ad load state read by message 304: 0 while pending (the int default), 1 once its SDK
     * returned ads, and 2 once handleFailure recorded a failure.
     */
    int subAdState;
    /**
     * First ad load state, using the same 0, 1 and 2 values as subAdState, and only consulted by
     * 304 once the sub ad has failed.
     */
    int firstAdState;
    /**
     * Express data from the sub ad's qa_gdt load, held until message 304 decides whether it is
     * rendered.
     */
    NativeExpressADData2 subExpressAd;
    /**
     * Express data from the first ad's qa_gdt load, held until message 304 picks it after the sub
     * ad fails.
     */
    NativeExpressADData2 firstExpressAd;
    /**
     * The express ad that message 258 renders. Any earlier instance is destroyed before this field
     * is replaced, and destroy removes its view from this layout.
     */
    NativeExpressADData2 expressAdData;
    /**
     * Lists from qa_ks, qa_bd and qa_tt loads of first or sub configs are kept in these fields so
     * message 304 can forward them to the display messages; a NOFILL load sends its list inside
     * the message and leaves these fields untouched.
     */
    List<KsFeedAd> ksAds;
    List<NativeResponse> bdAds;
    List<TTNativeExpressAd> ttAds;
    /**
     * Set as soon as message 304 reaches a decision, so a result that arrives later from the other
     * request neither replaces nor re-announces the ad already chosen.
     */
    private boolean finished;
    /**
     * Receives ready, show, click, close and failure events. destroy and the timeout message set
     * it to null, and every callback checks it for null before use, so nothing is delivered
     * afterwards.
     */
    protected FeedAdListener adListener;
    /**
     * Passed unchanged to the BannerView built for qa_hads and qa_oppo configs.
     */
    protected int feedMode = -2;
    /**
     * Sizes come from the constructor and are treated as dp, since the loaders convert them with
     * dpToPx; the qa_tt loader swaps a value of zero or less for a size based on the screen width.
     */
    private int adWidth = -1;
    private int adHeight = -1;
    /**
     * Loader of the qa_gdt branch; its results arrive as NativeExpressADData2 items in
     * onLoadSuccess.
     */
    private NativeExpressAD2 expressAd;
    /**
     * Created for each qa_tt load through the SDK's ad manager and used to issue the express ad
     * request.
     */
    private TTAdNative ttAdNative;
    /**
     * Banner view built by the qa_hads and qa_oppo branches. Message 297 attaches it, and destroy
     * calls its destroy.
     */
    private com.zenretra.hads.ad.banner.BannerView nativeAd;
    /**
     * Held weakly so this view does not keep the creating context alive. The loaders and display
     * steps read it with get(), and destroy clears it.
     */
    private WeakReference<Context> contextRef;
    private String posId;
    /**
     * Map from placement key to config item, filled by AdConfigLoader. The constructor reads the
     * entry for posId.trim() plus "_native".
     */
    private HashMap<String, AdConfigItem> adConfigs;
    /**
     * Primary config of this placement. reportError always takes its ids and report url, and
     * selectSubAd reads its subAds list.
     */
    private AdConfig currentAd;
    /**
     * First non-null NativeResponse picked by message 291. The click listener set on this view
     * forwards clicks to it.
     */
    private NativeResponse bdAd = null;
    /**
     * First non-null express ad picked by message 307; destroy calls its destroy before dropping
     * it.
     */
    private TTNativeExpressAd ttAd = null;
    /**
     * Sub config chosen by selectSubAd. Message 304 shows it in preference to currentAd once it
     * has loaded.
     */
    private AdConfig subAd;
    private FeedMediaListener mediaListener;
    /**
     * Bound to the main looper, so every message below, including the rendering steps, runs on the
     * UI thread, whichever thread the SDK callback that sent it used.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // a first or sub ad finished loading: decide which one fills the view
                case 304:
                    // The decision is taken only once; a later 304 message, for example from the
                    // slower of the two requests, returns here without effect.
                    if (finished) {
                        return;
                    }
                    // A loaded sub ad wins at once, even if the first ad is still pending or has
                    // also loaded. While the sub ad is pending (state 0) nothing below matches,
                    // and the view waits for another 304 message.
                    if (subAdState == 1) {
                        finished = true;
                        // With no sub config recorded there is nothing to show, and the request
                        // ends with the "no ad 1" failure.
                        if (subAd != null) {
                            // Every dspType branch follows the same pattern: check that the
                            // matching load result is present, call onAdReady, point fillAd at the
                            // winning config and send that SDK's display message.
                            if (subAd.dspType.equals("qa_gdt")) {
                                if (subExpressAd != null) {
                                    if (adListener != null) {
                                        adListener.onAdReady();
                                    }
                                    // The data held so far is destroyed before the sub ad's data
                                    // takes its place in expressAdData, which message 258 renders.
                                    if (expressAdData != null) {
                                        expressAdData.destroy();
                                    }
                                    fillAd = subAd;
                                    Message message = Message.obtain();
                                    message.what = 258;
                                    // Assigned before the message is sent, because message 258
                                    // reads expressAdData rather than message.obj.
                                    expressAdData = subExpressAd;
                                    handler.sendMessage(message);
                                } else {
                                    if (adListener != null) {
                                        adListener.onAdFailed(
                                                "feed fill mode gdt_error: ad info is empty");
                                    }
                                }
                            } else if (subAd.dspType.equals("qa_hads")) {
                                // The banner view was already built and loaded by LoadTask, so
                                // message 297 only has to attach it to this layout.
                                if (adListener != null) {
                                    if (nativeAd != null) {
                                        if (adListener != null) {
                                            adListener.onAdReady();
                                        }
                                        handler.sendEmptyMessage(297);
                                    } else {
                                        adListener.onAdFailed(
                                                "feed fill mode native_error: nativeAdData is empty");
                                    }
                                }
                            } else if (subAd.dspType.equals("qa_ks")) {
                                if (ksAds != null) {
                                    if (adListener != null) {
                                        adListener.onAdReady();
                                    }
                                    // fillAd decides which config's click and show urls the gdt, ks,
                                    // bd and tt listeners fire.
                                    fillAd = subAd;
                                    Message message = Message.obtain();
                                    message.what = 288;
                                    // The stored list travels in message.obj; message 288 picks
                                    // its first non-null entry.
                                    message.obj = ksAds;
                                    handler.sendMessage(message);
                                } else {
                                    if (adListener != null) {
                                        adListener
                                                .onAdFailed("feed fill mode ks_error: ad info is empty");
                                    }
                                }
                            } else if (subAd.dspType.equals("qa_bd")) {
                                if (bdAds != null) {
                                    if (adListener != null) {
                                        adListener.onAdReady();
                                    }
                                    fillAd = subAd;
                                    Message message = Message.obtain();
                                    message.what = 291;
                                    // Message 291 reads the list from obj and keeps its first
                                    // non-null entry in bdAd.
                                    message.obj = bdAds;
                                    handler.sendMessage(message);
                                } else {
                                    if (adListener != null) {
                                        adListener
                                                .onAdFailed("feed fill mode bd_error: ad info is empty");
                                    }
                                }
                            } else if (subAd.dspType.equals("qa_tt")) {
                                if (ttAds != null) {
                                    if (adListener != null) {
                                        adListener.onAdReady();
                                    }
                                    fillAd = subAd;
                                    Message message = Message.obtain();
                                    message.what = 307;
                                    // Message 307 reads the list from obj and keeps its first
                                    // non-null entry in ttAd.
                                    message.obj = ttAds;
                                    handler.sendMessage(message);
                                } else {
                                    if (adListener != null) {
                                        adListener
                                                .onAdFailed("feed fill mode tt_error: ad info is empty");
                                    }
                                }
                            } else {
                                if (adListener != null) {
                                    adListener.onAdFailed("feed fill mode no ad : type eror");
                                }
                            }
                            // The sub config's win urls fire after the branch above, whichever way
                            // it went, including the failure branches.
                            trackUrls(subAd.winTrackUrls);
                            return;

                        } else {
                            if (adListener != null) {
                                adListener.onAdFailed("feed fill mode no ad 1");
                            }
                        }

                    } else if (subAdState == 2 && firstAdState == 1) {
                        finished = true;
                        if (currentAd != null) {
                            if (currentAd.dspType.equals("qa_gdt")) {
                                if (firstExpressAd != null) {
                                    if (adListener != null) {
                                        adListener.onAdReady();
                                    }
                                    if (expressAdData != null) {
                                        expressAdData.destroy();
                                    }
                                    // fillAd now points at the primary config, so later show and
                                    // click callbacks fire its tracking urls.
                                    fillAd = currentAd;
                                    Message message = Message.obtain();
                                    message.what = 258;
                                    // As in the sub branch, expressAdData must hold the chosen
                                    // data before message 258 runs.
                                    expressAdData = firstExpressAd;
                                    handler.sendMessage(message);
                                } else {
                                    if (adListener != null) {
                                        adListener.onAdFailed(
                                                "feed fill mode 2 gdt_error: ad info is empty");
                                    }
                                }
                            } else if (currentAd.dspType.equals("qa_hads")) {
                                if (adListener != null) {
                                    if (nativeAd != null) {
                                        if (adListener != null) {
                                            adListener.onAdReady();
                                        }
                                        handler.sendEmptyMessage(297);
                                    } else {
                                        adListener.onAdFailed(
                                                "feed fill mode 2 native_error: nativeAdData is empty");
                                    }
                                }
                            } else if (currentAd.dspType.equals("qa_ks")) {
                                if (ksAds != null) {
                                    if (adListener != null) {
                                        adListener.onAdReady();
                                    }
                                    fillAd = currentAd;
                                    Message message = Message.obtain();
                                    message.what = 288;
                                    message.obj = ksAds;
                                    handler.sendMessage(message);
                                } else {
                                    if (adListener != null) {
                                        adListener
                                                .onAdFailed("feed fill mode 2 ks_error: ad info is empty");
                                    }
                                }
                            } else if (currentAd.dspType.equals("qa_bd")) {
                                if (bdAds != null) {
                                    if (adListener != null) {
                                        adListener.onAdReady();
                                    }
                                    fillAd = currentAd;
                                    Message message = Message.obtain();
                                    message.what = 291;
                                    message.obj = bdAds;
                                    handler.sendMessage(message);
                                } else {
                                    if (adListener != null) {
                                        adListener
                                                .onAdFailed("feed fill mode 2 bd_error: ad info is empty");
                                    }
                                }
                            } else if (currentAd.dspType.equals("qa_tt")) {
                                if (ttAds != null) {
                                    if (adListener != null) {
                                        adListener.onAdReady();
                                    }
                                    fillAd = currentAd;
                                    Message message = Message.obtain();
                                    message.what = 307;
                                    message.obj = ttAds;
                                    handler.sendMessage(message);
                                } else {
                                    if (adListener != null) {
                                        adListener
                                                .onAdFailed("feed fill mode 2 tt_error: ad info is empty");
                                    }
                                }
                            } else {
                                if (adListener != null) {
                                    adListener.onAdFailed("feed fill mode 2 no ad : type eror");
                                }
                            }
                            // Win urls of the primary config fire once it has been chosen, just as
                            // in the sub ad branch.
                            trackUrls(currentAd.winTrackUrls);
                            return;
                        } else {
                            if (adListener != null) {
                                adListener.onAdFailed("feed fill mode 2 no ad");
                            }
                        }
                    } else if (subAdState == 2 && firstAdState == 2) {
                        finished = true;
                        if (adListener != null) {
                            adListener.onAdFailed("feed fill mode no ad");
                        }
                    }
                    break;
                // render the GDT express ad
                case 258:
                    try {
                        // Earlier children are cleared so that only one ad occupies this layout.
                        if (getChildCount() > 0) {
                            removeAllViews();
                        }
                        MediaEventListener mediaEl = new MediaEventListener() {
                            @Override
                            public final void onVideoCache() {
                            }

                            @Override
                            public final void onVideoStart() {
                            }

                            @Override
                            public final void onVideoPause() {
                            }

                            @Override
                            public final void onVideoComplete() {
                            }

                            @Override
                            public final void onVideoError() {
                            }

                            @Override
                            public final void onVideoResume() {
                            }
                        };
                        AdEventListener aelistener = new AdEventListener() {
                            @Override
                            public final void onClick() {
                                // fillAd was set by whichever path sent this message, so the click
                                // is tracked against the config that actually filled the view.
                                trackUrls(fillAd.clickTrackUrls);
                                if (adListener != null) {
                                    adListener.onAdClick();
                                }
                            }

                            @Override
                            public final void onExposed() {
                                trackUrls(fillAd.showTrackUrls);
                                if (adListener != null) {
                                    adListener.onAdShow();
                                }
                            }

                            @Override
                            public final void onRenderSuccess() {
                                // The express view exists only after rendering, so it is attached
                                // here rather than when 258 is handled; any existing children are
                                // removed first and the view fills the layout.
                                View view = expressAdData.getAdView();
                                if (view != null) {
                                    removeAllViews();
                                    addView(expressAdData.getAdView(),
                                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ViewGroup.LayoutParams.MATCH_PARENT));
                                }
                            }

                            @Override
                            public final void onRenderFail() {
                                if (adListener != null) {
                                    adListener.onAdFailed("Express Render Error");
                                }
                            }

                            @Override
                            public final void onAdClosed() {
                                if (adListener != null) {
                                    adListener.onAdClose();
                                }
                            }
                        };
                        // Both listeners are attached before render() so that the render result
                        // and event callbacks reach them.
                        expressAdData.setMediaListener(mediaEl);
                        expressAdData.setAdEventListener(aelistener);
                        expressAdData.render();
                    } catch (Throwable e) {
                        if (adListener != null) {
                            adListener.onAdFailed("Request error 2010");
                        }
                    }
                    break;
                // show the Kuaishou feed ad
                case 288:
                    try {
                        // Takes the first non-null entry of the list. With an empty list, or one
                        // holding only nulls, ksAd stays null and failure 2015 is reported.
                        KsFeedAd ksAd = null;
                        final List<KsFeedAd> list = (List<KsFeedAd>) msg.obj;
                        for (KsFeedAd item : list) {
                            if (item != null) {
                                ksAd = item;
                                break;
                            }
                        }
                        if (ksAd != null) {
                            // Per the builder options, video plays without sound and does not
                            // start on its own on a data connection.
                            KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                                    .videoSoundEnable(false)
                                    .dataFlowAutoStart(false).build();
                            ksAd.setVideoPlayConfig(videoPlayConfig);
                            // Dislike maps to onAdClose for the caller; show and click fire the
                            // fillAd urls before the listener is told.
                            ksAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                                @Override
                                public final void onDislikeClicked() {
                                    if (adListener != null) {
                                        adListener.onAdClose();
                                    }
                                }

                                @Override
                                public final void onAdClicked() {
                                    if (fillAd != null) {
                                        trackUrls(fillAd.clickTrackUrls);
                                    }
                                    if (adListener != null) {
                                        adListener.onAdClick();
                                    }
                                }

                                @Override
                                public final void onAdShow() {
                                    if (fillAd != null) {
                                        trackUrls(fillAd.showTrackUrls);
                                    }
                                    if (adListener != null) {
                                        adListener.onAdShow();
                                    }
                                }
                            });
                            // The SDK builds the view from the held context, and a null view ends
                            // in failure 2014.
                            View view = ksAd.getFeedView(contextRef.get());
                            if (view != null) {
                                if (getChildCount() > 0) {
                                    removeAllViews();
                                }
                                addView(view);
                            } else {
                                if (adListener != null) {
                                    adListener.onAdFailed("Request error 2014");
                                }
                            }
                        } else {
                            if (adListener != null) {
                                adListener.onAdFailed("Request error 2015");
                            }
                        }
                    } catch (Throwable e) {
                        // Unlike 2014 and 2015, a thrown error is also sent to the error report
                        // url.
                        reportError("2016 catch", e.getMessage());
                        if (adListener != null) {
                            adListener.onAdFailed("Request error 2016");
                        }
                    }
                    break;
                // show the Baidu feed ad
                case 291:
                    try {
                        // bdAd keeps its previous value when the list has no non-null entry, so
                        // the null check below fails only if no response was ever picked.
                        List<NativeResponse> list = (List<NativeResponse>) msg.obj;
                        for (NativeResponse response : list) {
                            if (response != null) {
                                bdAd = response;
                                break;
                            }
                        }
                        if (bdAd != null) {
                            // A fresh FeedNativeView is built on each display, and the parent
                            // check detaches it if it already sits in a layout.
                            FeedNativeView nativeView = new FeedNativeView(contextRef.get());
                            if (nativeView.getParent() != null) {
                                ((ViewGroup) nativeView.getParent()).removeView(nativeView);
                            }
                            // setAdData takes an XAdNativeResponse; a response of any other class
                            // throws ClassCastException here and ends in failure 2020.
                            nativeView.setAdData((XAdNativeResponse) bdAd);
                            if (getChildCount() > 0) {
                                removeAllViews();
                            }
                            addView(nativeView);
                            // Clicks anywhere on this view are forwarded to the response's
                            // handleClick and also recorded by the analytics helper.
                            setOnClickListener(new OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    bdAd.handleClick(v);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                            // This whole view is registered with the response, so the SDK reports
                            // exposure and clicks for it through the listener below.
                            bdAd.registerViewForInteraction(FeedAdView.this,
                                    new NativeResponse.AdInteractionListener() {
                                        // Exposure failures, status changes and union clicks are
                                        // accepted but not forwarded.
                                        @Override
                                        public void onADExposureFailed(int i) {

                                        }

                                        @Override
                                        public void onADExposed() {
                                            // Show urls go out from a posted runnable, after this
                                            // callback returns, while the listener is told at
                                            // once.
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (fillAd != null) {
                                                        trackUrls(fillAd.showTrackUrls);
                                                    }
                                                }
                                            });
                                            if (adListener != null) {
                                                adListener.onAdShow();
                                            }
                                        }

                                        @Override
                                        public void onAdClick() {
                                            if (fillAd != null) {
                                                trackUrls(fillAd.clickTrackUrls);
                                            }
                                            if (adListener != null) {
                                                adListener.onAdClick();
                                            }
                                        }

                                        @Override
                                        public void onADStatusChanged() {

                                        }

                                        @Override
                                        public void onAdUnionClick() {

                                        }
                                    });
                        } else {
                            if (adListener != null) {
                                adListener.onAdFailed("Request error 2019");
                            }
                        }
                    } catch (Throwable e) {
                        if (adListener != null) {
                            adListener.onAdFailed("Request error 2020");
                        }
                    }
                    break;
                // render the Toutiao express ad
                case 307:
                    try {
                        // Children are removed before the new ad renders, so the layout stays
                        // empty until onRenderSuccess adds the express view.
                        if (getChildCount() > 0) {
                            removeAllViews();
                        }
                        // Uses the same first-non-null pick as the other lists; ttAd keeps its old
                        // value when none is found.
                        List<TTNativeExpressAd> list = (List<TTNativeExpressAd>) msg.obj;
                        for (TTNativeExpressAd item : list) {
                            if (item != null) {
                                ttAd = item;
                                break;
                            }
                        }
                        if (ttAd != null) {
                            ttAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, int type) {
                                    if (fillAd != null) {
                                        trackUrls(fillAd.clickTrackUrls);
                                    }
                                    if (adListener != null) {
                                        adListener.onAdClick();
                                    }
                                }

                                @Override
                                public void onAdShow(View view, int type) {
                                    if (fillAd != null) {
                                        trackUrls(fillAd.showTrackUrls);
                                    }
                                    if (adListener != null) {
                                        adListener.onAdShow();
                                    }
                                }

                                @Override
                                public void onRenderFail(View view, String msg, int code) {
                                    // The SDK code is folded into the reported error code, so code
                                    // 101 is reported as "2030 catch:101" with the SDK message.
                                    reportError("2030 catch:" + code, msg);
                                    if (adListener != null) {
                                        adListener.onAdFailed("Request error 2030");
                                    }
                                }

                                @Override
                                public void onRenderSuccess(View view, float width, float height) {
                                    // The view comes from the render callback, and a null view is
                                    // reported as failure 2029.
                                    if (view != null) {
                                        if (getChildCount() > 0) {
                                            removeAllViews();
                                        }
                                        addView(view);
                                    } else {
                                        if (adListener != null) {
                                            adListener.onAdFailed("Request error 2029");
                                        }
                                    }
                                }
                            });
                            // The context is cast to Activity, so a context of any other class
                            // throws here and lands in the outer catch as failure 2032. Picking a
                            // dislike reason closes the ad for the caller.
                            ttAd.setDislikeCallback((Activity) contextRef.get(), new TTAdDislike.DislikeInteractionCallback() {
                                @Override
                                public void onSelected(int position, String value) {
                                    if (adListener != null) {
                                        adListener.onAdClose();
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onRefuse() {

                                }
                            });
                            // A download listener is attached only when the ad's interaction type
                            // is download, and its callbacks take no action.
                            if (ttAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                                ttAd.setDownloadListener(new TTAppDownloadListener() {
                                    @Override
                                    public void onIdle() {
                                    }

                                    @Override
                                    public void onDownloadActive(long totalBytes, long currBytes, String
                                            fileName, String appName) {
                                    }

                                    @Override
                                    public void onDownloadPaused(long totalBytes, long currBytes, String
                                            fileName, String appName) {
                                    }

                                    @Override
                                    public void onDownloadFailed(long totalBytes, long currBytes, String
                                            fileName, String appName) {
                                    }

                                    @Override
                                    public void onDownloadFinished(long totalBytes, String fileName, String
                                            appName) {
                                    }

                                    @Override
                                    public void onInstalled(String fileName, String appName) {
                                    }
                                });
                            }
                            // The outcome arrives through onRenderSuccess or onRenderFail above,
                            // not from this call.
                            ttAd.render();
                        } else {
                            if (adListener != null) {
                                adListener.onAdFailed("Request error 2031");
                            }
                        }

                    } catch (Throwable e) {
                        reportError("2031 catch", e.getMessage());
                        if (adListener != null) {
                            adListener.onAdFailed("Request error 2032");
                        }
                    }
                    break;
                // show the house ad view
                case 297:
                    try {
                        // With no banner view nothing is attached and nothing is reported.
                        if (nativeAd != null) {
                            if (getChildCount() > 0) {
                                removeAllViews();
                            }
                            // If the banner view already has a parent, addView throws and failure
                            // 2024 is reported.
                            addView(nativeAd);
                        }
                    } catch (Throwable e) {
                        if (adListener != null) {
                            adListener.onAdFailed("Request error 2024");
                        }
                    }
                    break;
                // request timed out
                case 153:
                    if (adListener != null) {
                        // Dropping the listener afterwards ensures that a late success or failure
                        // from any SDK is not delivered after the timeout has already been
                        // reported.
                        adListener.onAdFailed("请求超时 >= " + "1500");
                        adListener = null;
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Stores the placement id, size and context, loads the configs and schedules the first load.
     * The failures for an empty map, a missing entry and a failed post are delivered through post,
     * so they run after the constructor returns and can reach a listener set immediately
     * afterwards.
     */
    public FeedAdView(Context context, String posid, int width, int height) {
        super(context);
        posId = posid;
        adWidth = width;
        adHeight = height;
        contextRef = new WeakReference<Context>(context);
        // A null or empty map ends construction with failure 2001.
        adConfigs = AdConfigLoader.load(context);
        if (adConfigs == null || adConfigs.size() <= 0) {
            post(new Runnable() {
                public final void run() {
                    if (adListener != null) {
                        adListener.onAdFailed("Request error 2001");
                    }
                }
            });
            return;
        } else {
            try {
                // A missing map entry makes .config throw NullPointerException, which is caught
                // and reported as failure 2000; a null posId fails the same way.
                currentAd = adConfigs.get(posId.trim() + "_native").config;
            } catch (Exception e4) {
                post(new Runnable() {
                    public final void run() {
                        if (adListener != null) {
                            adListener.onAdFailed("Request error 2000");
                        }

                    }
                });
                return;
            }
            if (currentAd == null) {
                if (adListener != null) {
                    adListener.onAdFailed("Request error 2002");
                }
                return;
            } else {
                try {
                    if (currentAd == null) {
                        if (adListener != null) {
                            adListener.onAdFailed("Request error 2003");
                        }
                        return;
                    }
                    // The load is posted to the main-looper handler rather than run inline, so it
                    // starts after the current main-thread turn, by which time a setADListener
                    // call made right after construction has taken effect.
                    handler.post(new LoadTask(currentAd));
                    return;
                } catch (Exception e2) {
                    try {
                        post(new Runnable() {
                            public final void run() {
                                if (adListener != null) {
                                    adListener.onAdFailed("Request error 2004");
                                }

                            }
                        });
                        return;
                    } catch (Exception e) {
                        try {
                            if (adListener != null) {
                                adListener.onAdFailed("AD Exception");
                            }
                        } catch (Exception e1) {
                            post(new Runnable() {
                                public final void run() {
                                    if (adListener != null) {
                                        adListener.onAdFailed("Request error 2000");
                                    }

                                }

                            });
                        }
                    }

                }
            }
        }

    }
    
    public final void setMediaListener(FeedMediaListener fmlistener) {
        mediaListener = fmlistener;
    }

    /**
     * Should be called right after construction, since the posted load and the posted failures
     * read adListener when they run.
     */
    public final void setADListener(FeedAdListener feedListener) {
        adListener = feedListener;
    }

    /**
     * Teardown order matters: the listener is dropped first so callbacks arriving during teardown
     * go nowhere, then the context is released and the SDK objects destroyed. Any exception is
     * swallowed, leaving no signal of a partial teardown.
     */
    public final void destroy() {

        try {
            if (adListener != null) {
                adListener = null;
            }
            contextRef.clear();
            if (nativeAd != null) {
                nativeAd.destroy();
            }
            if (expressAd != null) {
                expressAd = null;
            }
            if (expressAdData != null) {
                // The express view is removed from this layout before its data is destroyed.
                removeView(expressAdData.getAdView());
                expressAdData.destroy();
            }
            if (bdAd != null) {
                bdAd = null;
            }
            if (ttAd != null) {
                // The express ad is destroyed through its SDK before the reference is dropped,
                // while bdAd and the list fields are only set to null.
                ttAd.destroy();
                ttAd = null;
            }
            if (ttAds != null) {
                ttAds = null;
            }

        } catch (Exception e) {
        }

    }
    /**
     * Sends each url in order through AdEventReporter, with 261 as the second argument and a
     * ClickTrackHandler. A null list, or an exception from any send, ends the loop and prints the
     * stack trace, so the remaining urls are dropped; an empty list sends nothing.
     */
    static void trackUrls(ArrayList<String> urls) {
        try {
            try {
                Iterator<String> it = urls.iterator();
                while (true) {
                    if ((it.hasNext())) {
                        AdEventReporter.send(it.next(), 261, new ClickTrackHandler(), null);
                    } else {
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Reports one load error for the placement, and does so only when currentAd has a non-empty
     * errorReportUrl and adId. The JSON of adId, dspType, errorCode and errorMsg is encrypted with
     * CryptoUtil, URL-encoded and appended to errorReportUrl after "?data=", then sent through
     * trackUrls. The ids always come from currentAd, even when a sub ad's load failed, and every
     * exception is swallowed.
     */
    private void reportError(String errorCode, String errorMsg) {
        try {
            if (currentAd != null && !TextUtils.isEmpty(currentAd.errorReportUrl) && !TextUtils.isEmpty(currentAd.adId)) {
                if (errorCode != null) {
                    // A null message, which getMessage() can return, skips the report; an empty
                    // string, such as the one the qa_bd failure passes, is still sent.
                    if (errorMsg != null) {
                        JSONObject json = new JSONObject();
                        json.put("adId", currentAd.adId);
                        json.put("dspType", currentAd.dspType);
                        json.put("errorCode", errorCode);
                        json.put("errorMsg", errorMsg);
                        // The single-argument URLEncoder.encode uses the platform's default
                        // charset.
                        String encodedData = URLEncoder.encode(CryptoUtil.encrypt(json.toString()));
                        ArrayList<String> reportUrls = new ArrayList<String>();
                        reportUrls.add(currentAd.errorReportUrl + "?data=" + encodedData);
                        trackUrls(reportUrls);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Routes a load failure. A NOFILL config tells the listener directly, while first and sub
     * configs record state 2 and let message 304 decide. A config of any other type sends 304
     * without changing either state.
     */
    private void handleFailure(AdConfig config, String msg) {
        if (config.adType == AdConfig.AdType.NOFILL.value) {
            if (adListener != null) {
                adListener.onAdFailed(msg);
            }
        } else {
            if (config.adType == AdConfig.AdType.SUBAD.value) {
                subAdState = 2;
            } else if (config.adType == AdConfig.AdType.FIRSTAD.value) {
                firstAdState = 2;
            }
            handler.sendEmptyMessage(304);
        }
    }

    /**
     * Stores the first non-null entry of currentAd.subAds in subAd and returns it. When the list
     * is empty or holds only nulls, the field keeps its earlier value, which is null on the first
     * call. It reads currentAd whatever config made the call.
     */
    private AdConfig selectSubAd() {
        for (AdConfig item : currentAd.subAds) {
            if (item != null) {
                subAd = item;
                break;
            }
        }
        return subAd;
    }

    /**
     * Issues the SDK request for one config on the main thread. Each branch first queues a
     * LoadTask for the sub ad when the config has sub ads, then initialises its SDK and sends the
     * request. Results reach SDK callbacks that either show a NOFILL ad directly or update the
     * load state and send 304.
     */
    private final class LoadTask implements Runnable {
        private AdConfig config;

        public LoadTask(AdConfig info) {
            config = info;
        }

        @Override
        public final void run() {
            // A null config reports failure 2006, and a dspType matched by no branch reports 2005.
            if (config != null) {
                if (config.dspType.equals("qa_gdt")) {
                    try {
                        // The sub ad task is queued behind the current message, so the sub request
                        // goes out only after this branch has issued its own.
                        if (config.hasSubAds() && selectSubAd() != null) {
                            handler.post(new LoadTask(subAd));
                        }
                        // The SDK is initialised only when the integrated version, as converted by
                        // versionToInt, is at least 1080. Errors here are reported but do not stop
                        // the load below.
                        int sdkVersion = NetworkUtils.versionToInt(SDKStatus.getIntegrationSDKVersion());
                        if (sdkVersion >= 1080) {
                            GDTADManager.getInstance().initWith(contextRef.get().getApplicationContext(), config.appId);
                        }
                    } catch (Throwable e) {
                        reportError("2008 catch", e.toString());
                    }
                    try {
                        expressAd = new NativeExpressAD2(contextRef.get(), config.codeId,
                                new NativeExpressAD2.AdLoadListener() {
                                    @Override
                                    public final void onLoadSuccess(List<NativeExpressADData2> list) {
                                        // Response urls fire on every success callback, even when
                                        // the list turns out to be empty.
                                        trackUrls(config.responseTrackUrls);
                                        if (list == null || list.size() <= 0) {
                                            handleFailure(config, "ad list is empty");
                                            return;
                                        }
                                        // A NOFILL config is shown directly: the first item
                                        // replaces expressAdData after the old data is destroyed,
                                        // and message 258 renders it. onAdReady is called before
                                        // the item is checked.
                                        if (config.adType == AdConfig.AdType.NOFILL.value) {
                                            if (adListener != null) {
                                                adListener.onAdReady();
                                            }
                                            if (expressAdData != null) {
                                                expressAdData.destroy();
                                            }
                                            expressAdData = list.get(0);
                                            if (expressAdData != null) {
                                                fillAd = config;
                                                handler.sendEmptyMessage(258);
                                            } else {
                                                handleFailure(config, "Request error 2009");
                                            }
                                        } else {
                                            // Only the first item is kept, in the slot for its
                                            // role; the state then moves to 1 and message 304
                                            // decides.
                                            if (config.adType == AdConfig.AdType.SUBAD.value) {
                                                subExpressAd = list.get(0);
                                            } else {
                                                firstExpressAd = list.get(0);
                                            }
                                            if (config.adType == AdConfig.AdType.SUBAD.value) {
                                                subAdState = 1;
                                            } else if (config.adType == AdConfig.AdType.FIRSTAD.value) {
                                                firstAdState = 1;
                                            }
                                            handler.sendEmptyMessage(304);
                                        }
                                    }

                                    @Override
                                    public final void onNoAD(AdError adError) {
                                        // The SDK code and message go to the error report and
                                        // also, joined with "&&", to handleFailure, so code 5004
                                        // with message "x" becomes "5004&&x".
                                        reportError(adError.getErrorCode() + "",
                                                adError.getErrorMsg());
                                        handleFailure(config,
                                                adError.getErrorCode() + "&&" + adError.getErrorMsg());
                                    }
                                });
                        // Video autoplays only on Wi-Fi, is muted in the feed and has sound on the
                        // detail page.
                        VideoOption2.Builder builder = new VideoOption2.Builder();
                        builder.setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI)
                                .setAutoPlayMuted(true)
                                .setDetailPageMuted(false);
                        expressAd.setVideoOption2(builder.build());
                        // The dp size from the constructor is converted to pixels for the express
                        // ad.
                        expressAd.setAdSize(
                                NetworkUtils.dpToPx(contextRef.get(), adWidth),
                                NetworkUtils.dpToPx(contextRef.get(), adHeight));
                        // Requests a single ad; the request urls fire once loadAd returns.
                        expressAd.loadAd(1);
                        trackUrls(config.requestTrackUrls);
                    } catch (Throwable e) {
                        // Failures while building or loading are deferred with post, so the report
                        // and handleFailure run after the current task has finished.
                        post(new Runnable() {
                            public final void run() {
                                reportError("2007 catch", e.toString());
                                handleFailure(config, "Request error 2007");
                            }
                        });
                    }
                } else if (config.dspType.equals("qa_hads")) {
                    try {
                        if (config.hasSubAds() && selectSubAd() != null) {
                            handler.post(new LoadTask(subAd));
                        }
                        // The banner view loads on its own once constructed, and its callbacks
                        // tell this view whether it loaded or failed.
                        nativeAd = new com.zenretra.hads.ad.banner.BannerView(contextRef.get(), feedMode, config, adWidth,
                                adHeight, new BannerEventListener() {
                                    @Override
                                    public final void onAdFailed(String errorMsg) {
                                        // Banner errors are prefixed with "2022&" before reaching
                                        // handleFailure.
                                        handleFailure(config, "2022&" + errorMsg);
                                    }

                                    @Override
                                    public final void onAdLoaded() {
                                        // Fill and response urls fire on load. A NOFILL config is
                                        // attached at once through message 297, while first and
                                        // sub configs go through 304.
                                        trackUrls(config.fillTrackUrls);
                                        trackUrls(config.responseTrackUrls);
                                        if (config.adType == AdConfig.AdType.NOFILL.value) {
                                            if (adListener != null) {
                                                adListener.onAdReady();
                                            }
                                            handler.sendEmptyMessage(297);
                                        } else {
                                            if (config.adType == AdConfig.AdType.SUBAD.value) {
                                                subAdState = 1;
                                            } else if (config.adType == AdConfig.AdType.FIRSTAD.value) {
                                                firstAdState = 1;
                                            }
                                            handler.sendEmptyMessage(304);
                                        }
                                    }

                                    @Override
                                    public final void onAdShow() {
                                        if (adListener != null) {
                                            adListener.onAdShow();
                                        }
                                        // Show and click urls come from this config directly, not
                                        // from fillAd.
                                        trackUrls(config.showTrackUrls);
                                    }

                                    @Override
                                    public final void onAdClick() {
                                        if (adListener != null) {
                                            adListener.onAdClick();
                                        }
                                        trackUrls(config.clickTrackUrls);
                                    }

                                    @Override
                                    public final void onAdClose() {
                                        if (adListener != null) {
                                            adListener.onAdClose();
                                        }
                                        // After the listener is told, removal of the children is
                                        // posted, leaving this layout empty.
                                        handler.post(new Runnable() {
                                            @Override
                                            public final void run() {
                                                if (getChildCount() > 0) {
                                                    removeAllViews();
                                                }
                                            }
                                        });
                                    }
                                });
                        trackUrls(config.requestTrackUrls);
                    } catch (Throwable th) {
                        th.printStackTrace();
                        handleFailure(config, "Request error 2023");
                    }
                } else if (config.dspType.equals("qa_oppo")) {
                    try {
                        if (config.hasSubAds() && selectSubAd() != null) {
                            handler.post(new LoadTask(subAd));
                        }
                        // Same banner view and callbacks as the qa_hads branch, with the same
                        // error prefix and tracking order.
                        nativeAd = new com.zenretra.hads.ad.banner.BannerView(contextRef.get(), feedMode, config, adWidth,
                                adHeight, new BannerEventListener() {
                                    @Override
                                    public final void onAdFailed(String errorMsg) {
                                        handleFailure(config, "2022&" + errorMsg);
                                    }

                                    @Override
                                    public final void onAdLoaded() {
                                        trackUrls(config.fillTrackUrls);
                                        trackUrls(config.responseTrackUrls);
                                        if (config.adType == AdConfig.AdType.NOFILL.value) {
                                            if (adListener != null) {
                                                adListener.onAdReady();
                                            }
                                            handler.sendEmptyMessage(297);
                                        } else {
                                            if (config.adType == AdConfig.AdType.SUBAD.value) {
                                                subAdState = 1;
                                            } else if (config.adType == AdConfig.AdType.FIRSTAD.value) {
                                                firstAdState = 1;
                                            }
                                            handler.sendEmptyMessage(304);
                                        }
                                    }

                                    @Override
                                    public final void onAdShow() {
                                        if (adListener != null) {
                                            adListener.onAdShow();
                                        }
                                        trackUrls(config.showTrackUrls);
                                    }

                                    @Override
                                    public final void onAdClick() {
                                        if (adListener != null) {
                                            adListener.onAdClick();
                                        }
                                        trackUrls(config.clickTrackUrls);
                                    }

                                    @Override
                                    public final void onAdClose() {
                                        if (adListener != null) {
                                            adListener.onAdClose();
                                        }
                                        handler.post(new Runnable() {
                                            @Override
                                            public final void run() {
                                                if (getChildCount() > 0) {
                                                    removeAllViews();
                                                }
                                            }
                                        });
                                    }
                                });
                        trackUrls(config.requestTrackUrls);
                    } catch (Throwable th) {
                        th.printStackTrace();
                        handleFailure(config, "Request error 2023");
                    }
                } else if (config.dspType.equals("qa_ks")) {
                    // success stays false when init throws, and the load below runs only after
                    // init reports success.
                    boolean success = false;
                    try {
                        if (config.hasSubAds() && selectSubAd() != null) {
                            handler.post(new LoadTask(subAd));
                        }
                        success = KsAdSDK
                                .init(contextRef.get(),
                                        new SdkConfig.Builder().appId(config.appId)
                                                .showNotification(true).build());
                    } catch (Throwable th) {
                        reportError("2011", "init ks failure");
                        handleFailure(config, "2011&&init ks failure");
                    }
                    if (success) {
                        try {
                            // codeId must parse as a long, or the NumberFormatException ends in
                            // failure 2013. One ad of the requested size is asked for.
                            KsScene scene = new KsScene.Builder(Long.valueOf(config.codeId))
                                    .width(adWidth).height(adHeight).adNum(1).build();
                            KsAdSDK.getLoadManager().loadConfigFeedAd(scene,
                                    new KsLoadManager.FeedAdListener() {
                                        @Override
                                        public final void onError(int code, String msg) {
                                            reportError("ks" + code, msg);
                                            handleFailure(config, "ks" + code + "&&" + msg);
                                        }

                                        @Override
                                        public final void onFeedAdLoad(List<KsFeedAd> ksNativeAds) {
                                            // A null or empty list gives failure 2012 and fires no
                                            // tracking urls.
                                            if (ksNativeAds == null || ksNativeAds.isEmpty()) {
                                                handleFailure(config, "Request error 2012");
                                                return;
                                            }
                                            trackUrls(config.responseTrackUrls);
                                            trackUrls(config.fillTrackUrls);
                                            // A NOFILL config sends the list straight to message
                                            // 288, while a first or sub config stores it in ksAds
                                            // for 304.
                                            if (config.adType == AdConfig.AdType.NOFILL.value) {
                                                if (adListener != null) {
                                                    adListener.onAdReady();
                                                }
                                                fillAd = config;
                                                Message message = Message.obtain();
                                                message.what = 288;
                                                message.obj = ksNativeAds;
                                                handler.sendMessage(message);
                                            } else {
                                                ksAds = ksNativeAds;
                                                if (config.adType == AdConfig.AdType.SUBAD.value) {
                                                    subAdState = 1;
                                                } else if (config.adType == AdConfig.AdType.FIRSTAD.value) {
                                                    firstAdState = 1;
                                                }
                                                handler.sendEmptyMessage(304);
                                            }
                                        }
                                    });
                            trackUrls(config.requestTrackUrls);
                        } catch (Throwable e) {
                            post(new Runnable() {
                                public final void run() {
                                    reportError("2013 catch", e.toString());
                                    handleFailure(config, "Request error 2013");
                                }
                            });
                        }
                    }
                } else if (config.dspType.equals("qa_bd")) {
                    try {
                        if (config.hasSubAds() && selectSubAd() != null) {
                            handler.post(new LoadTask(subAd));
                        }
                        // The app id is set before the manager is created for the config's code
                        // id.
                        AdView.setAppSid(contextRef.get(), config.appId);
                        RequestParameters requestParameters = new RequestParameters.Builder()
                                .downloadAppConfirmPolicy(1)
                                .build();
                        BaiduNativeManager baiduManager = new BaiduNativeManager(contextRef.get(), config.codeId);
                        // The listener interface is loaded by name and implemented through a
                        // dynamic Proxy, so its callbacks are matched by method name below; any
                        // other method returns null and is otherwise ignored.
                        Class<?> clazz = Class
                                .forName("com.baidu.mobad.feeds.BaiduNativeManager$NativeLoadListener");
                        BaiduNativeManager.NativeLoadListener listener = (BaiduNativeManager.NativeLoadListener) Proxy
                                .newProxyInstance(clazz.getClassLoader(), new Class[] { clazz },
                                        new InvocationHandler() {
                                            @Override
                                            public final Object invoke(Object proxy, Method method,
                                                    Object[] args) {
                                                if (method.getName().equals("onLoadFail")) {
                                                    try {
                                                        // args[0] is used as the failure code, so a code of
                                                        // 3 is reported as "bd3" and passed to handleFailure
                                                        // as "bd:3".
                                                        reportError("bd" + args[0], "");
                                                        handleFailure(config, "bd:" + args[0]);
                                                    } catch (Throwable e) {
                                                        reportError("Request error 2025", e.toString());
                                                        handleFailure(config, "Request error 2025");
                                                    }
                                                } else if (method.getName().equals("onNativeLoad")) {
                                                    // Response urls fire before the list is checked, and
                                                    // fill urls fire only when it has entries.
                                                    trackUrls(config.responseTrackUrls);
                                                    try {
                                                        List<NativeResponse> list = (List<NativeResponse>) args[0];
                                                        if (list != null && list.size() > 0) {
                                                            trackUrls(config.fillTrackUrls);
                                                            if (config.adType == AdConfig.AdType.NOFILL.value) {
                                                                if (adListener != null) {
                                                                    adListener.onAdReady();
                                                                }
                                                                fillAd = config;
                                                                Message message = Message.obtain();
                                                                message.what = 291;
                                                                message.obj = list;
                                                                handler.sendMessage(message);
                                                            } else {
                                                                bdAds = list;
                                                                if (config.adType == AdConfig.AdType.SUBAD.value) {
                                                                    subAdState = 1;
                                                                } else if (config.adType == AdConfig.AdType.FIRSTAD.value) {
                                                                    firstAdState = 1;
                                                                }
                                                                handler.sendEmptyMessage(304);
                                                            }
                                                        } else {
                                                            handleFailure(config, "Request error 2021");
                                                        }

                                                    } catch (Throwable th) {
                                                        reportError("2018 catch", th.getMessage());
                                                        handleFailure(config, "Request error 2018");
                                                    }

                                                }
                                                return null;
                                            }
                                        });
                        // The request is issued with the proxy listener, and the request urls fire
                        // right afterwards.
                        baiduManager.loadFeedAd(requestParameters, listener);
                        trackUrls(config.requestTrackUrls);
                    } catch (Throwable th) {
                        post(new Runnable() {
                            public final void run() {
                                reportError("2017 catch", th.toString());
                                handleFailure(config, "Request error 2017");
                            }
                        });
                        th.printStackTrace();
                    }
                } else if (config.dspType.equals("qa_tt")) {
                    try {
                        if (config.hasSubAds() && selectSubAd() != null) {
                            handler.post(new LoadTask(subAd));
                        }
                        // ttInited is a static flag shared by all instances, so after a successful
                        // init the SDK is not initialised again; a failed init leaves it false,
                        // and the next qa_tt load tries again. The load below does not wait for
                        // the init callback.
                        if (!AdInitBase.ttInited) {
                            TTAdSdk.init(contextRef.get(), new TTAdConfig.Builder()
                                    .appId(config.appId)
                                    .useTextureView(false)
                                    .allowShowNotify(true)
                                    .supportMultiProcess(false)
                                    .build(), new TTAdSdk.InitCallback() {
                                @Override
                                public final void success() {
                                    AdInitBase.ttInited = true;
                                }

                                @Override
                                public final void fail(int code, String msg) {
                                    AdInitBase.ttInited = false;
                                }
                            });
                        }
                        try {
                            ttAdNative = TTAdSdk.getAdManager()
                                    .createAdNative(contextRef.get());
                            TTAdSdk.getAdManager().requestPermissionIfNecessary(contextRef.get());
                            int expectedWidth = 0;
                            int expectedHeight = 0;
                            // When either dimension is zero or less, the width comes from the
                            // screen and the height is 10/16 of it: a width of 360 gives 360 * 10
                            // / 16 = 225, with integer division rounding down.
                            if (adWidth <= 0 || adHeight <= 0) {
                                int screenWidth = NetworkUtils.getScreenWidth(contextRef.get());
                                expectedWidth = screenWidth;
                                expectedHeight = (screenWidth * 10) / 16;
                            } else {
                                expectedWidth = adWidth;
                                expectedHeight = adHeight;
                            }
                            // Both sizes pass through dpToPx before they go into the slot.
                            int expectedPxWidth = NetworkUtils.dpToPx(contextRef.get(),
                                    expectedWidth);
                            int expectedPxHeight = NetworkUtils.dpToPx(contextRef.get(),
                                    expectedHeight);
                            // A single express ad is requested at the accepted pixel size.
                            AdSlot slot = new AdSlot.Builder().setCodeId(config.codeId)
                                    .setAdCount(1)
                                    .setExpressViewAcceptedSize(expectedPxWidth, expectedPxHeight)
                                    .build();
                            ttAdNative.loadNativeExpressAd(slot,
                                    new TTAdNative.NativeExpressAdListener() {
                                        @Override
                                        public final void onError(int code, String msg) {
                                            reportError("TT" + code, msg);
                                            handleFailure(config, "TT" + code + "&&" + msg);
                                        }

                                        @Override
                                        public final void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                                            // A null or empty list gives failure 2028 and fires no
                                            // tracking urls.
                                            if (list == null || list.size() == 0) {
                                                handleFailure(config, "Request error 2028");
                                                return;
                                            }
                                            trackUrls(config.responseTrackUrls);
                                            trackUrls(config.fillTrackUrls);
                                            // A NOFILL config sends the list straight to message
                                            // 307, while first and sub configs keep it in ttAds
                                            // for 304.
                                            if (config.adType == AdConfig.AdType.NOFILL.value) {
                                                if (adListener != null) {
                                                    adListener.onAdReady();
                                                }
                                                fillAd = config;
                                                Message message = Message.obtain();
                                                message.what = 307;
                                                message.obj = list;
                                                handler.sendMessage(message);
                                            } else {
                                                ttAds = list;
                                                if (config.adType == AdConfig.AdType.SUBAD.value) {
                                                    subAdState = 1;
                                                } else if (config.adType == AdConfig.AdType.FIRSTAD.value) {
                                                    firstAdState = 1;
                                                }
                                                handler.sendEmptyMessage(304);
                                            }

                                        }
                                    });
                            trackUrls(config.requestTrackUrls);

                        } catch (Throwable th) {
                            post(new Runnable() {
                                public final void run() {
                                    reportError("2027 catch", th.toString());
                                    handleFailure(config, "Request error 2027");
                                }
                            });
                        }

                    } catch (Throwable th) {
                        post(new Runnable() {
                            public final void run() {
                                reportError("2026 catch", th.toString());
                                handleFailure(config, "Request error 2026");
                            }
                        });
                    }
                } else {
                    // An unknown dspType fails at once with 2005, without touching the first or
                    // sub states.
                    if (adListener != null) {
                        adListener.onAdFailed("Request error 2005");
                    }
                }
            } else if (adListener != null) {
                adListener.onAdFailed("Request error 2006");
            }
        }

    }
}
