/*
 * Builds each kind of ad for a caller. Every load method creates a public ad object and the
 * matching loader, controller or view with an anonymous listener, then stores that loader in the
 * ad object so later calls on the ad reach it. The anonymous listeners split events in two ways.
 * Load success and load errors go to the listener passed to the load method. Show, click, dismiss
 * and video events go to whatever interaction listener the caller has since set on the ad object,
 * and they are dropped while none is set. The ad handed over in a load callback is the same
 * instance those events refer to, so a listener set on it after load takes effect for later
 * events.
 */
package com.zenretra.ad.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.zenretra.api.core.QaAdNative;
import com.zenretra.ads.util.AdConfigLoader;
import com.zenretra.ad.loader.banner.BannerAdController;
import com.zenretra.ad.loader.banner.BannerLoadListener;
import com.zenretra.feed.FeedAdListener;
import com.zenretra.feed.FeedAdView;
import com.zenretra.ad.loader.feed.FeedListAdListener;
import com.zenretra.ad.loader.feed.FeedListAdView;
import com.zenretra.ad.loader.fullvideo.FullVideoAdLoader;
import com.zenretra.ad.loader.fullvideo.FullVideoLoadListener;
import com.zenretra.ad.loader.interaction.InteractionAdLoader;
import com.zenretra.ad.loader.interaction.InteractionLoadListener;
import com.zenretra.ad.loader.reward.RewardVideoAdLoader;
import com.zenretra.ad.loader.reward.RewardVideoLoadListener;
import com.zenretra.splash.SplashAdController;
import com.zenretra.ad.loader.splash.SplashLoadListener;
import com.zenretra.ad.loader.unified.NativeUnifiedAdController;
import com.zenretra.ad.loader.unified.NativeUnifiedLoadListener;
import com.zenretra.ad.model.AdSource;
import com.zenretra.hads.bean.NativeAdData;

import java.util.List;

public final class AdNativeImpl implements QaAdNative {

    /**
     * 上下文
     */
    private final Context context;

    /**
     * The context is kept as given and passed to every loader built here; the default
     * loadNativeExpressAd overload also reads its display metrics.
     */
    public AdNativeImpl(Context context) {
        this.context = context;
    }

    /**
     * 请求开屏广告
     *
     * @param posId        广告id
     * @param listener     监听
     * @param timeoutMills 请求超时，毫秒
     */
    @Override
    public final void loadSplashAd(final String posId, final @NonNull SplashAdListener listener, final int timeoutMills) {
        // Any Throwable while building the splash controller is caught and dropped, so in that
        // case the listener gets neither a load nor an error callback.
        try {
            final SplashAdImpl ad = new SplashAdImpl();
            // Only the controller is constructed here, with the timeout and a byte flag of 0;
            // unlike the reward and unified paths, no separate load() call follows.
            ad.sdkAd = new SplashAdController(context, posId, new SplashLoadListener() {
                @Override
                public void onLoad() {
                    // On success the same SplashAdImpl is passed out, so a splash listener the
                    // caller sets on it receives the show, dismiss and click events below.
                    if (ad != null && listener != null) {
                        listener.onSplashAdLoad(ad);
                    }
                }

                @Override
                public void onShow() {
                    if (ad != null && ad.splashListener != null) {
                        ad.splashListener.onAdShow();
                    }
                }

                @Override
                public void onError(String error) {
                    // Errors always go to the load listener, never to the splash listener.
                    if (listener != null) {
                        listener.onError(error);
                    }
                }

                @Override
                public void onDismiss() {
                    if (ad != null && ad.splashListener != null) {
                        ad.splashListener.onAdDismissed();
                    }
                }

                @Override
                public void onClick() {
                    if (ad != null && ad.splashListener != null) {
                        ad.splashListener.onAdClicked();
                    }
                }

            }, timeoutMills, (byte) 0);
        } catch (Throwable e) {
        }
    }

    /**
     * 请求开屏广告
     *
     * @param posId    广告id
     * @param listener 监听
     */
    @Override
    public final void loadSplashAd(String posId, @NonNull SplashAdListener listener) {
        // Uses a 3000 ms timeout, i.e. three seconds.
        loadSplashAd(posId, listener, 3000);
    }

    /**
     * 请求激励视频广告
     *
     * @param posId    广告id
     * @param listener 监听
     */
    @Override
    public final void loadRewardVideoAd(String posId, @NonNull RewardVideoAdListener listener) {
        try {
            final RewardVideoAdImpl ad = new RewardVideoAdImpl();
            // The loader is stored on the ad before load() is called, so the ad delivered in
            // onLoad already holds it and showRewardVideoAd can reach it.
            ad.sdkAd = new RewardVideoAdLoader(context, posId, new RewardVideoLoadListener() {
                @Override
                public void onLoad() {
                    if (ad != null && listener != null) {
                        listener.onRewardVideoAdLoad(ad);
                    }
                }

                @Override
                public void onError(String error) {
                    if (listener != null) {
                        listener.onError(error);
                    }
                }

                @Override
                public void onClose() {
                    if (ad != null && ad.rewardListener != null) {
                        ad.rewardListener.onAdClose();
                    }
                }

                // Load errors go to the load listener, while errors during video playback go to
                // the ad's reward listener instead.
                @Override
                public void onVideoError(String error) {
                    if (ad != null && ad.rewardListener != null) {
                        ad.rewardListener.onVideoError(error);
                    }
                }

                @Override
                public void onClick() {
                    if (ad != null && ad.rewardListener != null) {
                        ad.rewardListener.onAdVideoClick();
                    }
                }

                @Override
                public void onComplete() {
                    if (ad != null && ad.rewardListener != null) {
                        ad.rewardListener.onVideoComplete();
                    }
                }

                @Override
                public void onRewardVerify() {
                    if (ad != null && ad.rewardListener != null) {
                        ad.rewardListener.onRewardVerify();
                    }
                }

                @Override
                public void onShow() {
                    if (ad != null && ad.rewardListener != null) {
                        ad.rewardListener.onAdShow();
                    }
                }
            });
            // load() is started only after the loader is fully wired to the ad object.
            ad.sdkAd.load();
        } catch (Throwable e) {
        }
    }

    /**
     * 请求原生自渲染广告
     *
     * @param posId    广告id
     * @param listener 监听
     */
    @Override
    public final void loadNativeUnifiedAd(String posId, @NonNull NativeUnifiedAdListener listener) {
        try {
            final NativeUnifiedAdImpl ad = new NativeUnifiedAdImpl();
            ad.sdkAd = new NativeUnifiedAdController(context, posId, new NativeUnifiedLoadListener() {
                @Override
                public void onLoad(NativeAdData data) {
                    // A null data object produces no callback at all, neither load nor error.
                    if (data != null && listener != null) {
                        ad.title = data.title;
                        ad.info = data.info;
                        ad.mainImg = data.mainImg;
                        // The icon URL from data.iconImg is kept in the field named iocImg, which
                        // getIocImg returns.
                        ad.iocImg = data.iconImg;
                        ad.imgs = data.imgs;
                        ad.videoDuration = data.videoDuration;
                        ad.adType = data.adType;
                        ad.adPatternType = data.adPatternType;
                        // The listener is called only after all eight fields are copied, so
                        // getters read filled values inside onNativeUnifiedAdLoad.
                        listener.onNativeUnifiedAdLoad(ad);
                    }
                }

                @Override
                public void onError(String error) {
                    if (listener != null) {
                        listener.onError(error);
                    }
                }
            });
            ad.sdkAd.load();
        } catch (Throwable e) {
        }
    }

    /**
     * 请求插屏广告
     *
     * @param posId    广告id
     * @param listener 监听
     */
    @Override
    public final void loadInteractionAd(String posId, @NonNull InteractionAdListener listener) {
        try {
            final InteractionAdImpl ad = new InteractionAdImpl();
            // Unlike the other formats, the loader's setup steps are driven here through its
            // fields rather than by a single load() call.
            InteractionAdLoader loader = new InteractionAdLoader(context, posId, new InteractionLoadListener() {
                @Override
                public void onLoad() {
                    if (listener != null) {
                        listener.onInteractionAdLoad(ad);
                    }
                }

                @Override
                public void onError(String error) {
                    if (listener != null) {
                        listener.onError(error);
                    }
                }

                @Override
                public void onClose() {
                    if (ad != null && ad.interactionListener != null) {
                        ad.interactionListener.onADClosed();
                    }
                }

                @Override
                public void onOpened() {
                    if (ad != null && ad.interactionListener != null) {
                        ad.interactionListener.onADOpened();
                    }
                }

                @Override
                public void onClick() {
                    if (ad != null && ad.interactionListener != null) {
                        ad.interactionListener.onADClicked();
                    }
                }

                @Override
                public void onExposure() {
                    if (ad != null && ad.interactionListener != null) {
                        ad.interactionListener.onADExposure();
                    }
                }

                @Override
                public void onLeftApplication() {
                    if (ad != null && ad.interactionListener != null) {
                        ad.interactionListener.onADLeftApplication();
                    }
                }
            });
            // An empty or null posId stops here with an error sent through loader.loadListener,
            // and no config is read.
            if (TextUtils.isEmpty(loader.adId)) {
                if (loader.loadListener != null) {
                    loader.loadListener.onError("adId is empty!");
                }
            } else {
                // Configs are read with the context held in the loader's contextRef; a null or
                // empty result ends with Request error 7001 below.
                loader.configs = AdConfigLoader.getConfigs(loader.contextRef.get());
                if (loader.configs != null && loader.configs.size() > 0) {
                    // For posId "123" the lookup key is "123_insters"; if the lookup yields null,
                    // reading .source throws and this catch reports Request error 7000.
                    try {
                        // 按广告位id读取插屏配置
                        loader.source = loader.configs.get(loader.adId + "_insters").source;
                        AdSource source = loader.source;
                        // A null source and an empty platform string end with two different
                        // errors, and only a source that names a platform goes on to loading.
                        if (source == null) {
                            if (loader.loadListener != null) {
                                loader.loadListener.onError("Request error 7003");
                            }
                        } else if (source.platform.isEmpty()) {
                            if (loader.loadListener != null) {
                                loader.loadListener.onError("Request error 7002");
                            }
                        } else {
                            try {
                                Context adContext = loader.contextRef.get();
                                try {
                                    if (source == null) {
                                        if (loader.loadListener != null) {
                                            loader.loadListener.onError("Request error 7004");
                                        }
                                    } else {
                                        // Handler.post only queues the LoadTask, so loading runs
                                        // later on the handler's looper rather than inside this
                                        // call.
                                        loader.handler.post(loader.new LoadTask(adContext, source));
                                    }
                                } catch (Throwable e) {
                                    if (loader.loadListener != null) {
                                        loader.loadListener.onError("Request error 7005");
                                    }
                                }
                            } catch (Throwable e) {
                                if (loader.loadListener != null) {
                                    loader.loadListener.onError("AD Exception");
                                }
                            }
                        }
                    } catch (Throwable e) {
                        if (loader.loadListener != null) {
                            loader.loadListener.onError("Request error 7000");
                        }
                    }
                } else if (loader.loadListener != null) {
                    loader.loadListener.onError("Request error 7001");
                }
            }
            // The loader is attached only after the setup above, so any error raised synchronously
            // above reaches the listener while ad.sdkAd is still unset.
            ad.sdkAd = loader;
        } catch (Throwable e) {
        }
    }

    /**
     * 请求横幅广告
     *
     * @param posId      广告id
     * @param listener   监听
     */
    @Override
    public final void loadBannerAd(String posId, @NonNull BannerAdListener listener, boolean logoUnDown, boolean isPreload) {
        try {
            final BannerAdImpl ad = new BannerAdImpl();
            // logoUnDown goes to the controller's constructor; no separate load call is made here.
            BannerAdController bannerAd = new BannerAdController(context, posId, logoUnDown, new BannerLoadListener() {
                @Override
                public void onLoad() {
                    if (listener != null) {
                        listener.onBannerAdLoad(ad);
                    }
                }

                @Override
                public void onShow() {
                    if (ad != null && ad.interactionListener != null) {
                        ad.interactionListener.onAdShow();
                    }
                }

                @Override
                public void onError(String error) {
                    if (listener != null) {
                        listener.onError(error);
                    }
                }

                @Override
                public void onClick() {
                    if (ad != null && ad.interactionListener != null) {
                        ad.interactionListener.onAdClicked();
                    }
                }

                @Override
                public void onDismiss() {
                    if (ad != null && ad.interactionListener != null) {
                        ad.interactionListener.onAdDismissed();
                    }
                }
            });
            // The isPreload argument is what sets logo visibility on the controller.
            bannerAd.setLogoVisible(isPreload);
            // The controller itself is what getAdView returns, so it is the View the caller places
            // in its layout.
            ad.adView = bannerAd;
        } catch (Throwable e) {
        }
    }

    /**
     * 请求横幅广告
     *
     * @param posId    广告id
     * @param listener 监听
     */
    @Override
    public final void loadBannerAd(String posId, @NonNull BannerAdListener listener) {
        // Both flags default to false.
        loadBannerAd(posId, listener, false, false);
    }

    /**
     * 请求信息流广告
     *
     * @param posId    广告id
     * @param listener 监听
     */
    @Override
    public void loadNativeExpressAd(String posId, @NonNull NativeExpressAdListener listener) {
        // Width defaults to the screen width in pixels and height to 0.
        loadNativeExpressAd(posId, listener, context.getResources().getDisplayMetrics().widthPixels, 0);
    }

    /**
     * 请求信息流广告
     *
     * @param posId    广告id
     * @param listener 监听
     * @param width    广告的期望宽
     * @param height   广告的期望高
     */
    @Override
    public void loadNativeExpressAd(String posId, @NonNull NativeExpressAdListener listener, int width, int height) {
        try {
            final NativeExpressAdImpl ad = new NativeExpressAdImpl();
            // The FeedAdView acts both as the loader and as the view later returned by getAdView.
            FeedAdView adView = new FeedAdView(context, posId, width, height);
            adView.setADListener(new FeedAdListener() {
                @Override
                public void onLoad() {
                    if (listener != null) {
                        listener.onAdLoad(ad);
                    }
                }

                @Override
                public void onError(String error) {
                    if (listener != null) {
                        listener.onError(error);
                    }
                }

                @Override
                public void onClick() {
                    if (ad != null && ad.interactionListener != null) {
                        ad.interactionListener.onAdClicked();
                    }
                }

                @Override
                public void onDismiss() {
                    if (ad != null && ad.interactionListener != null) {
                        // After notifying the caller, the ad destroys its view; this happens only
                        // when an interaction listener is set.
                        ad.interactionListener.onAdDismissed();
                        ad.destroyAd();
                    }
                }

                @Override
                public void onShow() {
                    if (ad != null && ad.interactionListener != null) {
                        ad.interactionListener.onAdShow();
                    }
                }
            });
            // sdkAd is set here, after the listener is attached; NativeExpressAdImpl.setAdListener
            // ignores calls while sdkAd is null.
            ad.sdkAd = adView;
        } catch (Throwable e) {
        }
    }


    /**
     * 请求信息流广告，多Native样式
     *
     * @param posId    广告id
     * @param listener 监听
     */
    @Override
    public void loadNativeExpressListAd(String posId, @NonNull NativeExpressListAdListener listener) {
        try {
            final NativeExpressListAdImpl ad = new NativeExpressListAdImpl();
            ad.sdkAd = new FeedListAdView(context, posId, new FeedListAdListener() {
                @Override
                public void onLoad(List<View> adViews) {
                    // The views are stored before the callback, so getAdViewList returns them
                    // inside onAdLoad.
                    ad.adViews = adViews;
                    listener.onAdLoad(ad);
                }

                @Override
                public void onError(String error) {
                    listener.onError(error);
                }

                @Override
                public void onClick() {
                    if (ad != null && ad.interactionListener != null) {
                        ad.interactionListener.onAdClicked();
                    }
                }

                @Override
                public void onDismiss(Object obj) {
                    if (ad != null && ad.interactionListener != null) {
                        // The object from the list view is passed through unchanged.
                        ad.interactionListener.onAdDismissed(obj);
                    }
                }

                @Override
                public void onShow() {
                    if (ad != null && ad.interactionListener != null) {
                        ad.interactionListener.onAdShow();
                    }
                }
            });
        } catch (Throwable e) {
        }
    }


    /**
     * 全屏视频广告
     *
     * @param posId    广告位id
     * @param listener 广告监听
     */
    @Override
    public final void loadFullVideoAd(String posId, @NonNull FullVideoAdListener listener) {
        // Not wrapped in try/catch, so a Throwable from construction or load() reaches the caller.
        final FullVideoAdImpl ad = new FullVideoAdImpl();
        FullVideoAdLoader fullVideoAd = new FullVideoAdLoader(context, posId, new FullVideoLoadListener() {
            @Override
            public void onLoad() {
                if (listener != null) {
                    listener.onFullVideoAdLoad(ad);
                }
            }

            @Override
            public void onPlayStart() {
                if (ad != null && ad.interactionListener != null) {
                    ad.interactionListener.onVideoPlayStart();
                }
            }

            @Override
            public void onClick() {
                if (ad != null && ad.interactionListener != null) {
                    ad.interactionListener.onAdClicked();
                }
            }

            // Load errors go to the load listener, while playback errors go to onVideoPlayError on
            // the ad's interaction listener.
            @Override
            public void onError(String errorMessage) {
                if (listener != null) {
                    listener.onError(errorMessage);
                }
            }

            @Override
            public void onSkip() {
                if (ad != null && ad.interactionListener != null) {
                    ad.interactionListener.onSkippedVideo();
                }
            }

            @Override
            public void onDismiss() {
                if (ad != null && ad.interactionListener != null) {
                    ad.interactionListener.onPageDismiss();
                }
            }

            @Override
            public void onPlayEnd() {
                if (ad != null && ad.interactionListener != null) {
                    ad.interactionListener.onVideoPlayEnd();
                }
            }

            @Override
            public void onPlayError(String msg) {
                if (ad != null && ad.interactionListener != null) {
                    ad.interactionListener.onVideoPlayError(msg);
                }
            }
        });
        fullVideoAd.load();
        // The loader is stored in ad.sdkAd only after load() has been called.
        ad.sdkAd = fullVideoAd;
    }
}
