/*
 * Loads one ad through TTAdNative and shows it, choosing the ad kind from adConfig.getAdType().
 * Types 1 to 5 map in turn to loadSplashAd, loadRewardVideoAd, loadInteractionAd,
 * loadNativeExpressAd and loadBannerExpressAd. init must run first, because loadAd uses the
 * adNative, activity and adContainer that init stores. Each SDK callback reports to the inherited
 * lifecycle hooks (onAdRequestStart, onLoadSuccess, onLoadFailure, onAdShow, onAdClick,
 * onAdClose), to loadListener, and to setAdTongJi with an integer event code. Types 4 and 5 hand
 * the loaded ad to renderExpressAd, which attaches the rendered view. Reward and express ads share
 * one download listener.
 */
package com.ralrotix.advertise.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.socks.a.a_2;
import com.ralrotix.advertise.iml.OnLoadListener;
import com.ralrotix.advertise.net.AdConfigBean;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.utils.ThreadUtils;

import java.util.List;
import java.util.Map;

/**
 * Holds per-request state (adConfig, loadListener, adSlot) in fields, so a new loadAd call
 * replaces what the callbacks of an earlier request read.
 */
public class PangleAdLoader extends AdverComResLoad {
    public static final String TAG = "";
    /**
     * Created in init and used by loadAd without a null check, so calling loadAd before init
     * throws.
     */
    private TTAdNative adNative;
    /**
     * Rebuilt on every loadAd call; the splash onError message reads its code id, so it reflects
     * the latest request.
     */
    private AdSlot adSlot;
    /**
     * Lets only the first of onAdClose or onAdVerifyClose run for each reward load; it is reset
     * when a type 2 load starts and in destroy.
     */
    private boolean rewardClosed = false;

    @Override
    public void init(Activity act, ViewGroup view) {
        this.activity = act;
        this.adContainer = view;
        // Binds the native loader to the activity passed here, which is also the one later reward
        // and interstitial ads are shown on.
        adNative = TTAdSdk.getAdManager().createAdNative(act);
    }


    @Override
    public void loadAd(AdConfigBean config, OnLoadListener onAdListener) {
        this.loadListener = onAdListener;
        this.adConfig = config;
        // All types share this base: the config's code id, deep link support and one ad per
        // request; each case adds its own size options before build.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adConfig.getAdCodeId())
                .setSupportDeepLink(true)
                .setAdCount(1);
        // Any adType other than 1 to 5 matches no case, so no request is made and loadListener is
        // never called.
        switch (adConfig.getAdType()) {
            case 1:
                // 开屏
                adSlot = builder
                        .setExpressViewAcceptedSize(config.getAdViewWidth(), config.getAdViewHeight())
                        .setImageAcceptedSize(config.getAdViewPxWidth(), config.getAdViewPxHeight())
                        .build();
                // The trailing 3500 is the timeout argument of loadSplashAd; onTimeout below
                // handles the case where no ad arrives in time.
                adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                    @Override
                    @MainThread
                    public void onError(int errcode, String message) {
                        a_2.e(TAG, adSlot.getCodeId() + "appId：" + TTAdSdk.isInitSuccess() + "message：" + message);
                        // For splash, onAdRequestStart runs inside each callback rather than
                        // before the request, here ahead of onLoadFailure.
                        onAdRequestStart();
                        onLoadFailure(errcode, message);
                    }

                    @Override
                    @MainThread
                    public void onTimeout() {
                        // A timeout is passed to loadListener.onSuccess with the config, not to
                        // onLoadFailure, so the caller takes its onSuccess path.
                        onAdRequestStart();
                        if (loadListener != null) {
                            loadListener.onSuccess(adConfig);
                        }
                    }


                    @Override
                    @MainThread
                    public void onSplashAdLoad(TTSplashAd splashAd) {
                        // A null splash returns before any hook runs, so neither success nor
                        // failure is reported for this request.
                        if (splashAd == null) {
                            return;
                        }

                        Map<String, Object> mediaExtraInfo = splashAd.getMediaExtraInfo();
                        // Copies request_id into the config only when the map holds it as a
                        // String; a missing key or another type leaves the config's request id
                        // unchanged.
                        if (mediaExtraInfo != null && !mediaExtraInfo.isEmpty()) {
                            Object request_id = mediaExtraInfo.get("request_id");
                            if (adConfig != null && request_id != null && request_id instanceof String) {
                                adConfig.setRequestId((String) request_id);
                            }
                        }

                        // 广告请求开始时间
                        onAdRequestStart();
                        View view = splashAd.getSplashView();
                        // Clears old children so the container holds only the new splash view.
                        if (adContainer != null && adContainer.getChildCount() > 0) {
                            adContainer.removeAllViews();
                        }
                        if (adContainer != null && view != null) {
                            // 把SplashView 添加到ViewGroup中
                            adContainer.addView(view);
                        } else {
                            // 广告显示失败
                            onAdShowFail();
                        }

                        // onLoadSuccess runs even after onAdShowFail, when the container or the
                        // splash view was null.
                        onLoadSuccess();
                        //设置SplashView的交互监听器
                        splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                onAdClick();
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                PangleAdLoader.this.onAdShow();
                            }


                            @Override
                            public void onAdSkip() {
                                // Skip and time-over both end in onDismiss: skip sets method type
                                // 16 and reports 16 then 3, while time-over sets 3 and reports
                                // only 3.
                                adConfig.setAdMothedType(16);
                                if (loadListener != null) loadListener.onDismiss(adConfig);// 广告关闭
                                setAdTongJi(adConfig, 16);
                                setAdTongJi(adConfig, 3);
                            }

                            @Override
                            public void onAdTimeOver() {
                                // 开屏倒计时结束
                                adConfig.setAdMothedType(3);
                                if (loadListener != null) loadListener.onDismiss(adConfig);
                                setAdTongJi(adConfig, 3);
                            }
                        });
                    }
                }, 3500);
                break;
            case 2:
                // For rewards, onExpose fires before the request is made, so it runs even if
                // loading later fails.
                if (loadListener != null) {
                    loadListener.onExpose(adConfig);
                }
                // Reset here so the first close or verified reward of this new load is handled.
                rewardClosed = false;
                // 激励
                adSlot = builder
                        .setImageAcceptedSize(1080, 1920)
                        .setRewardName("") //奖励的名称
                        .setRewardAmount(3)  //奖励的数量
                        .setUserID("") //用户id
                        .setOrientation(1) //设置期望视频播放的方向
                        .setMediaExtra("media_extra") //用户透传的信息
                        .build();
                adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // Here onLoadFailure runs before onAdRequestStart, the reverse of the
                        // splash order.
                        onLoadFailure(code, message);
                        onAdRequestStart();
                    }

                    //视频资源缓存到本地的回调
                    @Override
                    public void onRewardVideoCached() {
                        // Caching reports code 17 only; loading has not been reported as
                        // successful at this point.
                        setAdTongJi(adConfig, 17);
                    }

                    //视频广告物料加载成功的回调
                    @Override
                    public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                        // Wiring the listeners and showing the ad all happen inside this Runnable
                        // handed to ThreadUtils.runInUIThread.
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                Map<String, Object> mediaExtraInfo = ad.getMediaExtraInfo();
                                if (mediaExtraInfo != null && !mediaExtraInfo.isEmpty()) {
                                    Object request_id = mediaExtraInfo.get("request_id");
                                    if (adConfig != null && request_id != null && request_id instanceof String) {
                                        adConfig.setRequestId((String) request_id);
                                    }
                                }
                                // Uses the shared downloadListener, so download events of this ad
                                // are reported with codes 6 to 11.
                                ad.setDownloadListener(downloadListener);
                                //设置激励视频的交互监听器
                                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                                    @Override
                                    public void onAdShow() {
                                        PangleAdLoader.this.onAdShow();
                                    }

                                    @Override
                                    public void onAdVideoBarClick() {
                                        onAdClick();
                                    }

                                    @Override
                                    public void onAdClose() {
                                        // With rewardClosed, onAdClose and onAdVerifyClose exclude
                                        // each other: if a valid reward arrives first,
                                        // onAdVerifyClose runs and this later close is ignored; if
                                        // the close comes first, a later verified reward only
                                        // reports code 15.
                                        if (!rewardClosed) {
                                            PangleAdLoader.this.onAdClose();
                                            rewardClosed = true;
                                        }
                                    }

                                    @Override
                                    public void onVideoComplete() {
                                        // 播放结束
                                        adAdPlayEnd();
                                        // A completed video calls adAdPlayEnd and then reports
                                        // code 13; it does not close the ad.
                                        setAdTongJi(adConfig, 13);
                                    }

                                    @Override
                                    public void onVideoError() {
                                        // A playback error calls loadListener.onSuccess and
                                        // reports code 4, the same pair used for a render failure
                                        // in renderExpressAd.
                                        if (loadListener != null) loadListener.onSuccess(adConfig);//播放错误
                                        setAdTongJi(adConfig, 4);
                                    }

                                    //视频广告奖励验证回调，rewardVerify是否有效，rewardAmount奖励梳理，rewardName奖励名称
                                    @Override
                                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                                        // Code 15 is reported on every verify callback, valid or
                                        // not; only a valid reward can trigger onAdVerifyClose.
                                        setAdTongJi(adConfig, 15);
                                        a_2.b(TAG, "提前下发奖励: " + rewardVerify + "---" + rewardAmount + "------" + rewardName + "-----" + errorCode + "-----" + errorMsg);
                                        if (rewardVerify) {
                                            if (!rewardClosed) {
                                                onAdVerifyClose();
                                                rewardClosed = true;
                                            }
                                        }
                                    }

                                    @Override
                                    public void onSkippedVideo() {
                                        // A skip reports code 16 but closes nothing; closing still
                                        // waits for onAdClose.
                                        setAdTongJi(adConfig, 16);
                                    }
                                });

                                // The video is shown before onLoadSuccess; the Runnable then
                                // passes itself to removeFromUIThread, and onAdRequestStart runs
                                // last.
                                ad.showRewardVideoAd(activity);
                                //广告物料加载成功，开始显示视频广告
                                onLoadSuccess();
                                ThreadUtils.removeFromUIThread(this);
                                onAdRequestStart();
                            }
                        });
                    }
                });
                break;

            case 3:
                // 插屏
                DisplayMetrics dm = new DisplayMetrics();
                ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
                adSlot = builder
                        .setImageAcceptedSize(dm.widthPixels, dm.heightPixels)
                        .build();
                // For interstitial and banner, onAdRequestStart runs before the request, so their
                // onError callbacks only report the failure.
                onAdRequestStart();
                adNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        onLoadFailure(code, message);//广告数据加载失败
                    }

                    @Override
                    public void onInteractionAdLoad(final TTInteractionAd ad) {
                        // The listener is attached before the ad is shown, so the first show and
                        // click events reach the hooks.
                        ad.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {

                            @Override
                            public void onAdClicked() {
                                onAdClick();
                            }

                            @Override
                            public void onAdShow() {
                                PangleAdLoader.this.onAdShow();
                            }

                            @Override
                            public void onAdDismiss() {
                                onAdClose();
                            }
                        });
                        // Showing is posted through a Runnable that passes itself to
                        // removeFromUIThread once it has run.
                        ThreadUtils.runInUIThread(new Runnable() {

                            @Override
                            public void run() {
                                ad.showInteractionAd(activity);
                                ThreadUtils.removeFromUIThread(this);
                            }
                        });
                    }
                });
                break;
            case 4:
                // 原生模版
                adSlot = builder
                        .setExpressViewAcceptedSize(config.getAdViewWidth(), 0)
                        .build();
                adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        onAdRequestStart();
                        onLoadFailure(code, message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // onAdRequestStart runs even for an empty list, which then returns without
                        // success or failure.
                        onAdRequestStart();
                        if (ads == null || ads.size() == 0) {
                            return;
                        }
                        // Only the first ad is used, which matches the slot's ad count of 1.
                        TTNativeExpressAd ad = ads.get(0);
                        Map<String, Object> mediaExtraInfo = ad.getMediaExtraInfo();
                        if (mediaExtraInfo != null && !mediaExtraInfo.isEmpty()) {
                            Object request_id = mediaExtraInfo.get("request_id");
                            if (adConfig != null && request_id != null && request_id instanceof String) {
                                adConfig.setRequestId((String) request_id);
                            }
                        }
                        // The interaction listener is attached in renderExpressAd before render(),
                        // so onRenderSuccess is not missed.
                        renderExpressAd(adContainer, ad);
                        onLoadSuccess();
                        ad.render();
                    }
                });
                break;
            case 5:
                // banner 模版
                Point screenSize = new Point();
                activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
                adSlot = builder
                        .setExpressViewAcceptedSize(screenSize.x, 0)
                        .build();

                onAdRequestStart();
                adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

                    @Override
                    public void onError(int code, String message) {
                        onLoadFailure(code, message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // An empty or null list returns silently; onLoadSuccess is reached only
                        // when an ad exists.
                        if (ads == null || ads.size() == 0) {
                            return;
                        }
                        onLoadSuccess();
                        TTNativeExpressAd ad = ads.get(0);
                        Map<String, Object> mediaExtraInfo = ad.getMediaExtraInfo();
                        if (mediaExtraInfo != null && !mediaExtraInfo.isEmpty()) {
                            Object request_id = mediaExtraInfo.get("request_id");
                            if (adConfig != null && request_id != null && request_id instanceof String) {
                                adConfig.setRequestId((String) request_id);
                            }
                        }
                        // 30 * 1000 gives a slide interval of 30000 milliseconds between banner
                        // rotations.
                        ad.setSlideIntervalTime(30 * 1000);
                        renderExpressAd(adContainer, ad);
                        ad.render();
                    }
                });
                break;
        }
    }


    @Override
    public void renderExpressAd(final ViewGroup container, Object pageInfoStr) {
        // Only types 4 and 5 are handled; other types return without doing anything.
        switch (adConfig.getAdType()) {
            case 4:
            case 5:
                // onAdDownLoadSuccess and onAdRender fire when the listeners are attached, before
                // render() reports a result.
                onAdDownLoadSuccess();
                onAdRender();
                // The cast assumes loadAd passed a TTNativeExpressAd; any other object throws
                // ClassCastException.
                TTNativeExpressAd ad = (TTNativeExpressAd) pageInfoStr;
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        onAdClick();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        PangleAdLoader.this.onAdShow();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        a_2.e(TAG, "render fail:" + msg + code);
                        // A render failure calls loadListener.onSuccess and reports code 4, so the
                        // caller continues as with a playback error.
                        if (loadListener != null) loadListener.onSuccess(adConfig);
                        setAdTongJi(adConfig, 4);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // On success the container is cleared, then the view is added, onLoading
                        // fires and code 5 is reported; a null container or view calls
                        // onAdShowFail instead.
                        if (container != null && container.getChildCount() > 0) container.removeAllViews();
                        if (container != null && view != null) {
                            container.addView(view);
                            if (loadListener != null) {
                                loadListener.onLoading(adConfig);
                            }
                            setAdTongJi(adConfig, 5);
                        } else {
                            onAdShowFail();
                        }

                    }
                });
                ad.setDownloadListener(downloadListener);
                // An image mode of 5 is logged as 2 and any other mode as 1, together with the
                // config's code id.
                StatisticsLogger.logViewDouble("", null, ad.getImageMode() == 5 ? 2 : 1, adConfig.getAdCodeId(), null, new String[0]);
                break;

        }
    }

    /**
     * Maps each download callback to an event code: idle 6, active 7, paused 8, failed 9 with "0",
     * installed 10 with "1", finished 11 with "1"; every repeated active callback reports 7 again.
     */
    private TTAppDownloadListener downloadListener = new TTAppDownloadListener() {


        @Override
        public void onIdle() {
            setAdTongJi(adConfig, 6);
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            setAdTongJi(adConfig, 7);
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            setAdTongJi(adConfig, 8);
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            setAdTongJi(adConfig, 9, "0");
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            setAdTongJi(adConfig, 10, "1");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            setAdTongJi(adConfig, 11, "1");
        }
    };


    @Override
    public void destroy() {
        // Clears the reward guard after the base cleanup; adNative and adSlot are kept for reuse.
        super.destroy();
        rewardClosed = false;
    }
}
