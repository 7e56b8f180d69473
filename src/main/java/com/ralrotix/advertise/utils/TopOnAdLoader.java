/*
 * Requests ads through an imported ad SDK, choosing a splash, reward video, native or native
 * banner flow from the configured ad type, and forwards SDK listener events to the base class
 * hooks. initView stores the activity and container that every flow uses, and loadAd stores the
 * listener and config that the listeners read when they fire. Failure codes arrive as strings and
 * are parsed to int, with -1 used when parsing fails. The native flow builds an inner
 * NativeAdRenderer that adds the ad's media view to the container. Type 3 and any unknown type
 * match no case, so nothing is requested.
 */
package com.ralrotix.advertise.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.nativead.banner.api.ATNativeBannerListener;
import com.anythink.nativead.banner.api.ATNativeBannerSize;
import com.anythink.nativead.banner.api.ATNativeBannerView;
import com.anythink.network.toutiao.TTATRequestInfo;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAdListener;
import com.ralrotix.advertise.iml.OnLoadListener;
import com.ralrotix.advertise.net.AdConfigBean;
import com.ralrotix.base.utils.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class TopOnAdLoader extends AdverComResLoad {
    public static final String TAG = "TOPONTAG";
    /**
     * Kept in a field so destroy can call a() on it; the reward ad and banner view are locals that
     * destroy cannot reach.
     */
    private com.anythink.splashad.api.a_2 splashAd;
    /**
     * A field rather than a local, so the load listener can read the loaded ad back from the same
     * instance through b().
     */
    private com.anythink.nativead.api.a_2 nativeAd;

    @Override
    public void initView(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void loadAd(AdConfigBean adConfigBean, OnLoadListener loadListener) {
        this.listener = loadListener;
        this.adConfig = adConfigBean;
        switch (this.adConfig.getAdType()) {
            case 1:
                TTATRequestInfo tokenRequestInfo = new TTATRequestInfo("YOUR_TT_APP_ID", "YOUR_TT_SLOT_ID", false);
                // Unlike the other flows, this one passes the container and the request info
                // straight to the splash constructor.
                splashAd = new com.anythink.splashad.api.a_2(activity, container, adConfig.getAdCodeId(), tokenRequestInfo, new ATSplashAdListener() {
                    @Override
                    public void a() {
                        com.socks.a.a_2.b(TAG, "onAdLoaded");
                        onLoadSuccess();
                    }

                    @Override
                    public void a(com.anythink.core.api.g error) {
                        com.socks.a.a_2.b(TAG, "onNoAdError" + error.toString());
                        // The String from error.a() is parsed to int. "4001" gives 4001, while
                        // "abc" or null throws and is caught, giving -1. The full error text is
                        // still passed as the message.
                        String errorCode = error.a();
                        int code;
                        try {
                            code = Integer.parseInt(errorCode);
                        } catch (Exception e) {
                            code = -1;
                            e.printStackTrace();
                        }
                        onLoadFailure(code, error.toString());
                    }

                    @Override
                    public void a(com.anythink.core.api.b entity) {
                        com.socks.a.a_2.b(TAG, "onAdShow");
                        onAdShow();
                    }

                    @Override
                    public void b(com.anythink.core.api.b entity) {
                        com.socks.a.a_2.b(TAG, "onAdClick");
                        onAdClick();
                    }

                    @Override
                    public void c(com.anythink.core.api.b entity) {
                        com.socks.a.a_2.b(TAG, "onAdDismiss");
                        // The dismiss path does not use onAdClose. It sets method type 3 on the
                        // config, calls onDismiss on the listener and records statistic 3 itself.
                        adConfig.setAdMothedType(3);
                        if (listener != null) {
                            listener.onDismiss(adConfig);
                        }
                        setAdTongJi(adConfig, 3);
                    }

                    @Override
                    public void a(long timeLeft) {
                        com.socks.a.a_2.b(TAG, "onAdTick");
                    }
                });

                onAdRequestStart();
                break;
            case 2:
                // As in the splash flow's sibling loader, onExpose is sent before the reward ad is
                // requested, so it fires even if loading fails.
                if (listener != null) {
                    listener.onExpose(adConfig);
                }
                // Declared final so the anonymous listener can call back into it. It is never
                // stored in a field, so destroy does not reach it.
                final com.anythink.rewardvideo.api.a_2 rewardVideoAd = new com.anythink.rewardvideo.api.a_2(activity, adConfig.getAdCodeId());
                rewardVideoAd.a(new ATRewardVideoListener() {
                    @Override
                    public void a() {
                        // The load callback checks b() on the same ad. When that is true it calls
                        // a(activity) and onAdShow; otherwise it calls this listener's own
                        // two-argument method with nulls. onLoadSuccess runs after either branch.
                        if (rewardVideoAd.b()) {
                            rewardVideoAd.a(activity);
                            onAdShow();
                        } else {
                            a(null, null);
                        }
                        onLoadSuccess();
                        com.socks.a.a_2.b(TAG, "onRewardedVideoAdLoaded");
                    }

                    @Override
                    public void a(com.anythink.core.api.g error) {
                        com.socks.a.a_2.b(TAG, "onRewardedVideoAdFailed", error.toString());
                        String errorCode = error.a();
                        int code;
                        try {
                            code = Integer.parseInt(errorCode);
                        } catch (Exception e) {
                            code = -1;
                            e.printStackTrace();
                        }
                        onLoadFailure(code, error.toString());
                    }

                    @Override
                    public void a(com.anythink.core.api.b entity) {
                        com.socks.a.a_2.b(TAG, "onRewardedVideoAdPlayStart");
                    }

                    @Override
                    public void b(com.anythink.core.api.b entity) {
                        com.socks.a.a_2.b(TAG, "onRewardedVideoAdPlayEnd");
                        // The play-end hook runs before statistic 13 is recorded.
                        adAdPlayEnd();
                        setAdTongJi(adConfig, 13);
                    }

                    @Override
                    public void a(com.anythink.core.api.g error, com.anythink.core.api.b entity) {
                        com.socks.a.a_2.b(TAG, "onRewardedVideoAdPlayFailed");
                        if (listener != null) {
                            listener.onSuccess(adConfig);
                        }
                        setAdTongJi(adConfig, 4);
                    }

                    @Override
                    public void c(com.anythink.core.api.b entity) {
                        com.socks.a.a_2.b(TAG, "onRewardedVideoAdClosed");
                        onAdClose();
                    }

                    @Override
                    public void d(com.anythink.core.api.b entity) {
                        com.socks.a.a_2.b(TAG, "onRewardedVideoAdPlayClicked");
                        onAdClick();
                    }

                    @Override
                    public void e(com.anythink.core.api.b entity) {
                        com.socks.a.a_2.b(TAG, "onReward");
                    }
                });
                rewardVideoAd.a();

                onAdRequestStart();
                break;
            case 4:
                nativeAd = new com.anythink.nativead.api.a_2(activity, adConfig.getAdCodeId(), new ATNativeNetworkListener() {
                    @Override
                    public void a() {
                        com.socks.a.a_2.b(TAG, "onNativeAdLoaded");
                        onLoadSuccess();
                        // onLoadSuccess has already run at this point. The loaded ad is read from
                        // the nativeAd field, and a renderer bound to the container field and a
                        // new ATNativeAdView are built for it.
                        NativeAd nativeAdMix = nativeAd.b();
                        NativeAdRenderer nativeRender = new NativeAdRenderer(container);
                        ATNativeAdView anythinkNativeAdView = new ATNativeAdView(activity);
                        // Of these events only the click reaches a base hook, onAdClick; the
                        // others only pass their names to the call.
                        nativeAdMix.a(new ATNativeEventListener() {
                            @Override
                            public void a(ATNativeAdView view, com.anythink.core.api.b entity) {
                                com.socks.a.a_2.b(TAG, "onAdImpressed");
                            }

                            @Override
                            public void b(ATNativeAdView view, com.anythink.core.api.b entity) {
                                com.socks.a.a_2.b(TAG, "onAdClicked");
                                onAdClick();
                            }

                            @Override
                            public void a(ATNativeAdView view) {
                                com.socks.a.a_2.b(TAG, "onAdVideoStart");
                            }

                            @Override
                            public void b(ATNativeAdView view) {
                                com.socks.a.a_2.b(TAG, "onAdVideoEnd");
                            }

                            @Override
                            public void a(ATNativeAdView view, int progress) {
                                com.socks.a.a_2.b(TAG, "onAdVideoProgress");
                            }
                        });
                        // The event listener is attached before the view and renderer are handed
                        // over.
                        nativeAdMix.a(anythinkNativeAdView, nativeRender);
                    }

                    @Override
                    public void a(com.anythink.core.api.g error) {
                        com.socks.a.a_2.b(TAG, "onNativeAdLoadFail");
                        int code;
                        try {
                            code = Integer.parseInt(error.a());
                        } catch (Exception e) {
                            code = -1;
                            e.printStackTrace();
                        }
                        onLoadFailure(code, error.toString());
                    }
                });

                // local extras for the native request: image height, wrap-content height and expected width
                Map<String, Object> localParams = new HashMap<>();
                localParams.put("tt_image_height", 0);
                localParams.put("gdtad_height", -2);
                // The config width minus 20 goes through dip2px, so a width of 360 becomes
                // dip2px(340). These extras are set before nativeAd.a() is called.
                localParams.put("key_width", ViewUtil.dip2px(adConfig.getAdViewWidth() - 20));
                nativeAd.b(localParams);
                nativeAd.a();

                onAdRequestStart();
                break;
            case 5:
                ATNativeBannerView bannerView = new ATNativeBannerView(activity);
                com.anythink.nativead.banner.api.a_2 bannerConfig = new com.anythink.nativead.banner.api.a_2();
                bannerConfig.h = ATNativeBannerSize.BANNER_SIZE_AUTO;
                bannerView.setBannerConfig(bannerConfig);

                bannerView.setUnitId(adConfig.getAdCodeId());

                // There is no null check, so initView has to have supplied a container; otherwise
                // this throws NullPointerException. The banner is added before its listener is set
                // and before loadAd.
                container.addView(bannerView);
                // Banner load, error and show events are forwarded to the base hooks. This case
                // never calls onAdRequestStart.
                bannerView.setAdListener(new ATNativeBannerListener() {
                    @Override
                    public void a() {
                        com.socks.a.a_2.b(TAG, "onAdLoaded");
                        onLoadSuccess();
                    }

                    @Override
                    public void a(String code) {
                        com.socks.a.a_2.b(TAG, "onAdError: " + code);
                        int errCode;
                        try {
                            // The code arrives as the String parameter and is parsed the same way,
                            // with -1 on failure. The message is String.valueOf(code), so a null
                            // code gives "null".
                            errCode = Integer.parseInt(code);
                        } catch (Exception e) {
                            errCode = -1;
                            e.printStackTrace();
                        }
                        onLoadFailure(errCode, String.valueOf(code));
                    }

                    @Override
                    public void a(com.anythink.core.api.b entity) {
                        com.socks.a.a_2.b(TAG, "onAdClick");
                    }

                    @Override
                    public void b() {
                        com.socks.a.a_2.b(TAG, "onAdClose");
                    }

                    @Override
                    public void b(com.anythink.core.api.b entity) {
                        com.socks.a.a_2.b(TAG, "onAdShow");
                        onAdShow();
                    }

                    @Override
                    public void c(com.anythink.core.api.b entity) {
                        com.socks.a.a_2.b(TAG, "onRewardedVideoAdLoaded");
                    }

                    @Override
                    public void b(String code) {
                        com.socks.a.a_2.b(TAG, "onAutoRefreshFail: " + code);
                    }
                });
                bannerView.loadAd(null);
                break;
        }
    }

    /**
     * Neither parameter is used and the ad type that is read is discarded. In this loader views
     * are attached inside loadAd or by NativeAdRenderer.
     */
    @Override
    public void showAd(ViewGroup view, Object result) {
        adConfig.getAdType();
    }

    /**
     * Beyond the base cleanup, only splashAd is released; the nativeAd field is left as it is.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (splashAd != null) {
            splashAd.a();
        }
    }

    /**
     * A non-static inner class, so it can call the outer loader's onAdShow and onAdShowFail. It
     * keeps its own reference to the container passed in by loadAd.
     */
    public class NativeAdRenderer implements ATNativeAdRenderer<com.anythink.nativead.unitgroup.api.a_2> {
        private ViewGroup container;

        public NativeAdRenderer(ViewGroup rootView) {
            container = rootView;
        }

        /**
         * Returns an empty plain View. The visible content is the media view that the method below
         * adds to the container.
         */
        @Override
        public View a(Context context, int layoutType) {
            return new View(context);
        }

        /**
         * Adds the entity's media view to the stored container, not to parent, and reports
         * onAdShow. A null media view adds nothing and reports onAdShowFail. The container is not
         * cleared first, so earlier children stay in place.
         */
        @Override
        public void a(View parent, com.anythink.nativead.unitgroup.api.a_2 entity) {
            View view = entity.getAdMediaView();
            if (view != null) {
                container.addView(view);
                onAdShow();
            } else {
                onAdShowFail();
            }
        }
    }
}
