/*
 * Loads and shows an ad through QaAdSdk, choosing splash (type 1), native express (type 4) or
 * reward video (type 2) from adConfig.getAdType(). init only stores the activity and container,
 * and each load creates a fresh QaAdNative from that activity. Callbacks report to the inherited
 * lifecycle hooks, to loadListener, and to setAdTongJi with event codes. The splash and express
 * ads are kept in fields so a new load or destroy can release them.
 */
package com.ralrotix.advertise.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenretra.api.comm.QaAdSdk;
import com.zenretra.api.core.QaAdNative;
import com.zenretra.api.core.express.QaNativeExpressAd;
import com.zenretra.api.core.reward.QaRewardVideoAd;
import com.zenretra.api.core.splash.QaSplashAd;
import com.socks.a.a_2;
import com.ralrotix.advertise.iml.OnLoadListener;
import com.ralrotix.advertise.net.AdConfigBean;
import com.ralrotix.base.utils.ViewUtil;

/**
 * renderExpressAd is empty because the express branch adds the SDK view to the container itself.
 */
public class QaAdLoader extends AdverComResLoad {
    public static final String TAG = "HLUTAG";
    /**
     * Kept so destroy can call destroySplashAd.
     */
    private QaSplashAd splashAd;
    /**
     * Holds the current express ad; it is destroyed before the next type 4 load and in destroy, so
     * only one exists at a time.
     */
    private QaNativeExpressAd nativeExpressAd;
    private QaRewardVideoAd rewardVideoAd;
    @Override
    public void init(Activity act, ViewGroup view) {
        this.activity = act;
        this.adContainer = view;
    }

    @Override
    public void renderExpressAd(ViewGroup view, Object pageInfoStr) {

    }

    @Override
    public void loadAd(AdConfigBean config, OnLoadListener onAdListener) {
        this.adConfig = config;
        this.loadListener = onAdListener;

        // Only types 1, 4 and 2 are handled; any other value makes no request and never calls
        // loadListener.
        switch (adConfig.getAdType()) {
            case 1:
                // onAdRequestStart runs before each request in every branch, so the error
                // callbacks only report the failure.
                onAdRequestStart();
                // Clears old children because the SDK shows the splash directly into this
                // container.
                if (adContainer != null && adContainer.getChildCount() > 0) adContainer.removeAllViews();
                QaAdSdk.getAdManager().createAdNative(activity).
                        loadSplashAd(adConfig.getAdCodeId(), new QaAdNative.SplashAdListener() {
                            @Override
                            public void onError(String message) {
                                a_2.b(TAG, message + "");
                                // The SDK gives only a message, so a fixed code of -100 is passed;
                                // the express and reward branches pass -1.
                                onLoadFailure(-100, message);
                            }

                            @Override
                            public void onSplashAdLoad(QaSplashAd splash) {
                                onLoadSuccess();
                                splashAd = splash;
                                // onLoadSuccess has already run by the time the splash is shown,
                                // even if showing fails later.
                                splash.showSplashAd(activity, adContainer, new QaSplashAd.AdInteractionListener() {

                                    @Override
                                    public void onAdClicked() {
                                        a_2.b(TAG, "");
                                        onAdClick();
                                    }

                                    @Override
                                    public void onAdShow() {
                                        a_2.b(TAG, "");
                                        QaAdLoader.this.onAdShow();
                                    }

                                    @Override
                                    public void onAdDismissed() {
                                        // The inherited destroyed flag makes a dismissal after
                                        // destroy do nothing, so no onDismiss or events are
                                        // reported.
                                        if (destroyed) return;
                                        a_2.b(TAG, "onADDismissed");
                                        // Sets method type 16, calls onDismiss, and reports codes
                                        // 16 then 3.
                                        adConfig.setAdMothedType(16);
                                        if(loadListener!=null) loadListener.onDismiss(adConfig);
                                        setAdTongJi(adConfig, 16);
                                        setAdTongJi(adConfig, 3);
                                    }
                                });

                            }
                        }, 3500);
                break;
            case 4:
                // A null container returns before onAdRequestStart or any listener call.
                if (adContainer == null) return;
                // Destroys the previous express ad first so its view and listener do not outlive
                // the new request.
                if (nativeExpressAd != null) {
                    nativeExpressAd.destroyAd();
                    nativeExpressAd = null;
                }
                onAdRequestStart();
                QaAdSdk.getAdManager().createAdNative(activity).
                        loadNativeExpressAd(adConfig.getAdCodeId(), new QaAdNative.NativeExpressAdListener() {
                            @Override
                            public void onError(String message) {
                                onLoadFailure(-1, message);
                            }

                            @Override
                            public void onAdLoad(QaNativeExpressAd expressAds) {
                                onLoadSuccess();
                                nativeExpressAd = expressAds;
                                expressAds.setAdListener(new QaNativeExpressAd.AdInteractionListener() {
                                    @Override
                                    public void onAdClicked() {
                                        onAdClick();
                                    }

                                    @Override
                                    public void onAdShow() {
                                        QaAdLoader.this.onAdShow();
                                    }

                                    @Override
                                    public void onAdDismissed() {
                                        onAdClose();
                                    }
                                });
                                // The view is added with wrap-content size, centered horizontally
                                // and aligned to the top of the container.
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                                adContainer.addView(expressAds.getAdView(), layoutParams);
                            }
                        }, ViewUtil.dp2px(adConfig.getAdViewWidth()), ViewUtil.dp2px(adConfig.getAdViewHeight()));
                break;
            case 2:
                // onExpose fires before the request, so it runs even if loading fails.
                if (loadListener != null) loadListener.onExpose(adConfig);
                onAdRequestStart();
                QaAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adConfig.getAdCodeId(), new QaAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(String message) {
                        onLoadFailure(-1, message);
                    }

                    @Override
                    public void onRewardVideoAdLoad(QaRewardVideoAd ad) {
                        // adAdPlayEnd is called as soon as the ad loads, before it is shown, and
                        // again in onVideoComplete.
                        adAdPlayEnd();
                        onLoadSuccess();
                        rewardVideoAd = ad;
                        // An ad that is null or not enabled is never shown; the caller gets
                        // onSuccess and code 4, the same as a playback error.
                        if (rewardVideoAd != null && rewardVideoAd.isAdEnable()){
                            rewardVideoAd.setRewardAdInteractionListener( new QaRewardVideoAd.RewardAdInteractionListener() {

                                @Override
                                public void onAdShow() {
                                    QaAdLoader.this.onAdShow();
                                }

                                @Override
                                public void onAdVideoClick() {
                                    onAdClick();
                                }

                                @Override
                                public void onAdClose() {
                                    // Every close calls onAdClose, since no flag limits it to
                                    // once.
                                    QaAdLoader.this.onAdClose();

                                }

                                @Override
                                public void onVideoComplete() {
                                    adAdPlayEnd();

                                }

                                @Override
                                public void onVideoError(String errCode) {
                                    if (loadListener != null) loadListener.onSuccess(adConfig);
                                    setAdTongJi(adConfig, 4);
                                }

                                @Override
                                public void onRewardVerify() {

                                }
                            });
                            rewardVideoAd.showRewardVideoAd(activity);
                        }else{
                            if (loadListener != null) loadListener.onSuccess(adConfig);
                            setAdTongJi(adConfig, 4);
                        }

                    }
                });
                break;
        }

    }

    @Override
    public void destroy() {
        super.destroy();
        if (splashAd != null) splashAd.destroySplashAd();
        if (nativeExpressAd != null) {
            nativeExpressAd.destroyAd();
        }
    }
}
