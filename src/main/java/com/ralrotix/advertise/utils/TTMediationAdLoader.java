/*
 * Loads and shows ads through the TTMediationAdSdk mediation layer and forwards its callbacks to
 * base-class hooks such as onAdShow, onAdClick, onAdClose and onLoadFailure. attachViews must run
 * first to set the activity and container. loadAd2 then picks a path by ad type: 1 loads a splash
 * ad into the container, 4 loads a template native feed ad, and 2 loads a rewarded video once the
 * SDK configuration is ready and shows it as soon as it is cached. The SDK objects are kept in
 * fields so that release can destroy them and unregister the config callback.
 */
package com.ralrotix.advertise.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdListener;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.ralrotix.advertise.iml.OnLoadListener;
import com.ralrotix.advertise.net.AdConfigBean;

import java.util.List;

/**
 * 使用头条聚合平台加载广告
 */
public class TTMediationAdLoader extends AdverComResLoad {
    public static final String TAG = "TTMEDIATIONTAG";
    /**
     * Shared by reward verification and close so that only one of onAdVerifyClose or onAdClose
     * reports the end; it is never reset in this class.
     */
    private boolean callbackSent = false;
    private TTRewardAd rewardAd;
    private TTSplashAd mSplashAd;
    private TTUnifiedNativeAd mNativeLoader;
    private TTNativeAd mFeedAd;
    /**
     * Registered only when the SDK config was not ready yet; it unregisters itself before loading,
     * so each registration requests one reward video.
     */
    private TTSettingConfigCallback configCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            com.socks.a.a_2.b(TAG, new Object[]{"load ad 在config 回调中加载广告"});
            TTMediationAdSdk.unregisterConfigCallback(this);
            loadRewardVideo();
        }
    };

    @Override
    public void attachViews(Activity context, ViewGroup vg) {
        // Must be called before loadAd2, because every ad path reads activity, and the splash and
        // feed paths put views into container.
        this.activity = context;
        this.container = vg;
    }

    @Override
    public void loadAd2(AdConfigBean config, OnLoadListener listener) {
        // Listener and config go into base-class fields that every callback reads; ad types other
        // than 1, 2 and 4 do nothing.
        this.loadListener = listener;
        adConfig = config;

        int type = adConfig.getAdType();
        if (type != 4) {
            switch (type) {
                case 1: {
                    // Splash path: the ad is sized to the config's pixel dimensions and shown in
                    // the container once loaded; 3500 is passed to the SDK as the load timeout.
                    final TTSplashAd splashAd = new TTSplashAd(activity, adConfig.getAdCodeId());
                    mSplashAd = splashAd;
                    AdSlot adSlot = new AdSlot.Builder()
                            .setImageAdSize(config.getAdViewPxWidth(), config.getAdViewPxHeight())
                            .build();
                    PangleNetworkRequestInfo pangleNetworkRequestInfo = new PangleNetworkRequestInfo("YOUR_PANGLE_APP_ID", "YOUR_PANGLE_SPLASH_SLOT_ID");

                    splashAd.setTTAdSplashListener(new TTSplashAdListener() {

                        @Override
                        public void onAdClicked() {
                            onAdClick();
                        }

                        @Override
                        public void onAdShow() {
                            // The network slot id that served the ad is saved as the config's
                            // second ad code before the show is reported.
                            String sdkAdCode = splashAd.getAdNetworkRitId();
                            if (!TextUtils.isEmpty(sdkAdCode)) {
                                com.socks.a.a_2.b("sdkCode" + sdkAdCode);
                                adConfig.setSecondAdCode(sdkAdCode);
                            }
                            TTMediationAdLoader.this.onAdShow();
                        }

                        @Override
                        public void onAdSkip() {
                            // A skip reports dismiss straight to the listener with method type 16
                            // instead of going through onAdClose.
                            adConfig.setAdMothedType(16);
                            if (loadListener != null) {
                                loadListener.onDismiss(adConfig);
                            }

                        }

                        @Override
                        public void onAdDismiss() {
                            onAdClose();
                        }
                    });
                    splashAd.loadAd(adSlot, pangleNetworkRequestInfo, new TTSplashAdLoadCallback() {
                        @Override
                        public void onSplashAdLoadSuccess() {
                            // Without a container the ad cannot be shown, so this case goes
                            // through the timeout path and is reported as a load failure.
                            if (splashAd != null && container != null) {
                                if (container.getChildCount() > 0) {
                                    container.removeAllViews();
                                }
                                splashAd.showAd(container);
                            } else {
                                onAdLoadTimeout();
                            }
                        }

                        @Override
                        public void onSplashAdLoadFail(AdError adError) {
                            onLoadFailure(adError.code, adError.message);
                        }

                        @Override
                        public void onAdLoadTimeout() {
                            onLoadFailure(-1, "加载超时");
                        }
                    }, 3500);
                    // Counted as a request start right after the load call is issued.
                    onAdRequestStart();
                    break;
                }
                case 2:
                    // Rewarded video path: the listener gets onExpose before any load starts,
                    // ahead of the video actually showing.
                    if (loadListener != null) {
                        loadListener.onExpose(adConfig);
                    }
                    onAdRequestStart();
                    loadWhenConfigReady();
                    break;
                default:
                    break;
            }
        } else {//模版信息流
            // Template feed path: the first returned ad's express view is added to the container
            // and rendered, and its show and click events go to the base hooks.
            onAdRequestStart();
            AdSlot adSlot = new AdSlot.Builder()
                    .setAdStyleType(1)
                    .setImageAdSize(config.getAdViewWidth(), 0)//高度传0，根据宽度自适应

                    .setAdCount(0)
                    .build();

            TTUnifiedNativeAd mTTAdNative = new TTUnifiedNativeAd(activity, adConfig.getAdCodeId());
            mNativeLoader = mTTAdNative;

            mTTAdNative.loadAd(adSlot, new TTNativeAdLoadCallback() {
                @Override
                public void onAdLoaded(List<TTNativeAd> list) {
                    // Only the first ad is used. An empty list is reported as a load failure, and
                    // the container must already be attached.
                    if (list == null || list.isEmpty()) {
                        onLoadFailure(-1, "广告列表为空");
                        return;
                    }
                    final TTNativeAd ad = list.get(0);
                    mFeedAd = ad;
                    container.addView(ad.getExpressView());
                    ad.setTTNativeAdListener(new TTNativeAdListener() {

                        @Override
                        public void onAdClick() {
                            TTMediationAdLoader.this.onAdClick();
                        }

                        @Override
                        public void onAdShow() {
                            String sdkAdCode = ad.getAdNetworkRitId();
                            if (!TextUtils.isEmpty(sdkAdCode)) {
                                com.socks.a.a_2.c("sdkAdCode:" + sdkAdCode);
                                adConfig.setSecondAdCode(sdkAdCode);
                            }
                            TTMediationAdLoader.this.onAdShow();
                        }
                    });
                    ad.render();
                }

                @Override
                public void onAdLoadedFial(AdError adError) {
                    onLoadFailure(adError.code, adError.message);
                }
            });
        }
    }

    private void loadWhenConfigReady() {
        // The reward video can only be requested once the SDK config has loaded; until then
        // configCallback holds the request and starts it when the config arrives.
        if (TTMediationAdSdk.configLoadSuccess()) {
            //可以加载广告
            loadRewardVideo();
        } else {
            //配置未加载完成，等待回调后再加载
            TTMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * 加载激励视频
     */
    private void loadRewardVideo() {
        // A new TTRewardAd replaces the field on each call, so release destroys only the latest
        // one. The video is muted and asks for orientation 1; load success is reported at once,
        // but playback starts only after caching.
        rewardAd = new TTRewardAd(activity, adConfig.getAdCodeId());
        TTVideoOption videoOption = new TTVideoOption.Builder()
                // setAdmobAppVolume用于控制admob的音量
                .setMuted(true)
                .setAdmobAppVolume(0f)
                .build();

        AdSlot.Builder builder = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)   //奖励的数量
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(1); //期望视频的播放方向

        AdSlot adSlot = builder.build();
        rewardAd.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {

            @Override
            public void onRewardVideoLoadFail(AdError adError) {

                onLoadFailure(adError.code, adError.message);
            }

            @Override
            public void onRewardVideoAdLoad() {
                onLoadSuccess();
            }

            @Override
            public void onRewardVideoCached() {
                com.socks.a.a_2.b(TAG, new Object[]{"onRewardVideoCached....缓存成功"});
                // Statistic 17 is recorded on caching; if the ad is still not ready, it is
                // reported as a show failure instead of playing.
                setAdTongJi(adConfig, 17);
                //视频加载完成后再调起播放
                if (rewardAd.isReady()) {
                    rewardAd.showRewardAd(activity, rewardListener);
                } else {
                    onAdShowFail();
                }
            }
        });
    }

    /**
     * Forwards playback events to the base hooks. Verification reports onAdVerifyClose only when
     * the SDK confirms the reward, and because it shares callbackSent with close, whichever comes
     * first is the only end reported.
     */
    private TTRewardedAdListener rewardListener = new TTRewardedAdListener() {
        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            Log.d(TAG, "onRewardVerify");
            com.socks.a.a_2.b(TAG, new Object[]{"提前下发奖励: "});
            if (rewardItem.rewardVerify() && !callbackSent) {
                onAdVerifyClose();
                callbackSent = true;
            }

        }

        @Override
        public void onRewardedAdShow() {
            // Records the serving network's slot id before reporting the show, as the splash and
            // feed paths do.
            final String sdkCode = rewardAd.getAdNetworkRitId();
            if(!TextUtils.isEmpty(sdkCode)){
                com.socks.a.a_2.c("sdkAdCode:"+sdkCode);
                adConfig.setSecondAdCode(sdkCode);
            }
            onAdShow();
        }

        @Override
        public void onRewardClick() {
            onAdClick();
        }

        @Override
        public void onRewardedAdClosed() {
            if (!callbackSent) {
                onAdClose();
                callbackSent = true;
            }
        }

        @Override
        public void onVideoComplete() {
            Log.d(TAG, "onVideoComplete");
            // Completion reports play end and statistic 13; playback errors count as show
            // failures, and skips record statistic 16.
            adAdPlayEnd();
            setAdTongJi(adConfig, 13);
        }

        @Override
        public void onVideoError() {
            Log.d(TAG, "onVideoError");
            onAdShowFail();
        }

        @Override
        public void onSkippedVideo() {
            setAdTongJi(adConfig, 16);
        }
    };


    @Override
    public void onViewAttached(ViewGroup vg, Object dst) {
        int type = adConfig.getAdType();
    }

    @Override
    public void release() {
        // The config callback is unregistered first so a late config load cannot start a reward
        // video after release; then each SDK object that was created is destroyed before the base
        // cleanup.
        TTMediationAdSdk.unregisterConfigCallback(configCallback);
        if (rewardAd != null) {
            rewardAd.destroy();
        }
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
        if (mFeedAd != null) {
            mFeedAd.destroy();
        }
        if (mNativeLoader != null) {
            mNativeLoader.destroy();
        }
        super.release();
    }

    private TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {//未开始下载
            setAdTongJi(adConfig, 6);
        }

        @Override
        public void onDownloadActive(long l, long l1, String s, String s1) {//下载中
            setAdTongJi(adConfig, 7);
        }

        @Override
        public void onDownloadPaused(long l, long l1, String s, String s1) {//下载暂停
            setAdTongJi(adConfig, 8);
        }

        @Override
        public void onDownloadFailed(long l, long l1, String s, String s1) {//下载失败
            setAdTongJi(adConfig, 9, "0");
        }

        @Override
        public void onInstalled(String s, String s1) {
            setAdTongJi(adConfig, 10, "1");
        }

        @Override
        public void onDownloadFinished(long l, String s, String s1) {   //下载完成,但是未安装
            setAdTongJi(adConfig, 11, "1");
        }
    };


}
