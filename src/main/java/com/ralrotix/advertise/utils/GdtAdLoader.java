/*
 * Requests and shows one ad through the imported ad SDK on each loadAd call, choosing a splash,
 * reward video, interstitial, template or banner flow from the configured ad type. initView must
 * run first, because every flow passes the stored activity to an SDK constructor and the splash,
 * template and banner flows place views in the stored container. loadAd stores the config and
 * listener in base-class fields, and the SDK callbacks and showAd read them from there when they
 * fire. Each callback is mapped onto a shared base hook such as load success, failure, show, click
 * or close, and each of the five cases calls onAdRequestStart right after issuing its request. The
 * latest ad object of each kind stays in a field so destroy can reach it, and a type value outside
 * 1 to 5 matches no case, so nothing is requested.
 */
package com.ralrotix.advertise.utils;

import android.app.Activity;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.ralrotix.advertise.iml.OnLoadListener;
import com.ralrotix.advertise.net.AdConfigBean;
import com.ralrotix.base.utils.ViewUtil;

import java.util.List;

public class GdtAdLoader extends AdverComResLoad {
    public static final String TAG = "YLHTAG";

    /**
     * Replaced by a new instance on every type 5 load and kept here so destroy can release it.
     */
    private UnifiedBannerView bannerView;
    private SplashAD splashAD;
    /**
     * The load callback reads this field to check hasShown and the expiry, so it has to be
     * assigned before loadAD is called.
     */
    private RewardVideoAD rewardVideoAD;
    private NativeExpressAD nativeExpressAD;
    /**
     * onADReceive calls show on this field, so the anonymous listener reaches the instance through
     * it rather than through a local.
     */
    private UnifiedInterstitialAD interstitialAD;
    /**
     * Holds the template view that is currently shown. A new template load destroys the previous
     * view before replacing it, and destroy releases the last one.
     */
    private NativeExpressADView nativeExpressADView;
    /**
     * 优量汇视频广告
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView v) {
            com.socks.a.a_2.b(TAG, "onVideoInit");
        }

        @Override
        public void onVideoLoading(NativeExpressADView v) {
            com.socks.a.a_2.b(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoCached(NativeExpressADView v) {
            com.socks.a.a_2.b(TAG, "onVideoCached");
        }

        @Override
        public void onVideoReady(NativeExpressADView v, long videoDuration) {
            com.socks.a.a_2.b(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView v) {
            com.socks.a.a_2.b(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause(NativeExpressADView v) {
            com.socks.a.a_2.b(TAG, "onVideoPause");
        }

        @Override
        public void onVideoComplete(NativeExpressADView v) {
            com.socks.a.a_2.b(TAG, "onVideoComplete");
        }

        @Override
        public void onVideoError(NativeExpressADView v, AdError error) {
            // The error argument is not passed on and no base hook runs, so a video error in a
            // template ad does not reach onLoadFailure.
            com.socks.a.a_2.b(TAG, "onVideoError");

        }

        @Override//视频激励页展开后触发
        public void onVideoPageOpen(NativeExpressADView v) {
            com.socks.a.a_2.b(TAG, "onVideoPageOpen");
        }

        @Override//视频激励页关闭后触发
        public void onVideoPageClose(NativeExpressADView v) {
            com.socks.a.a_2.b(TAG, "onVideoPageClose");
        }
    };


    /**
     * Only stores the two references and creates nothing. Every load flow depends on them, so this
     * has to be called before loadAd.
     */
    @Override
    public void initView(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * Config and listener are saved before the switch because every callback below reads adConfig
     * and listener from the fields, not from the parameters.
     */
    @Override
    public void loadAd(AdConfigBean adConfigBean, OnLoadListener loadListener) {
        this.adConfig = adConfigBean;
        this.listener = loadListener;
        int adType = adConfig.getAdType();
        switch (adType) {
            case 1://开屏广告
                // Success is reported from onADPresent, not from onADLoaded, so onLoadSuccess
                // fires only once the splash is on screen; onADTick and onADLoaded do nothing.
                splashAD = new SplashAD(activity, "YOUR_GDT_APP_ID", adConfig.getAdCodeId(), new SplashADListener() {
                    @Override
                    public void onADDismissed() {
                        onAdClose();
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        onLoadFailure(adError.getErrorCode(), adError.getErrorMsg());
                    }

                    @Override
                    public void onADPresent() {
                        onLoadSuccess();
                    }

                    @Override
                    public void onADClicked() {
                        onAdClick();
                    }

                    @Override
                    public void onADTick(long l) {

                    }

                    @Override
                    public void onADExposure() {
                        onAdShow();
                    }

                    @Override
                    public void onADLoaded(long expireTimestamp) {
                    }
                }, 2000);
                // Old children are removed so the splash is the container's only content. Without
                // a container the splash is built but never fetched, and onAdRequestStart still
                // runs.
                if (container != null) {
                    if (container.getChildCount() > 0) {
                        container.removeAllViews();
                    }
                    splashAD.fetchAndShowIn(container);
                }
                onAdRequestStart();
                break;
            case 2://激励视频广告
                // onExpose is called before the reward ad is even requested, so it fires whether
                // or not the load later succeeds.
                if (listener != null) {
                    listener.onExpose(adConfig);
                }
                rewardVideoAD = new RewardVideoAD(activity, "YOUR_GDT_APP_ID", adConfig.getAdCodeId(), new RewardVideoADListener() {
                    @Override
                    public void onADLoad() {
                        // The video is shown only if it has not been shown yet and at least one
                        // second is left before its expiry on the elapsedRealtime clock. For
                        // example, with an expiry of 60000 ms a callback at 58999 shows it and one
                        // at 59000 does not. In the other two branches onLoadSuccess is not
                        // called.
                        if (rewardVideoAD.hasShown()) {//此条广告已经展示过，请再次请求广告后进行广告展示！
                            com.socks.a.a_2.b(TAG, "优量汇此条广告已经展示过，请再次请求广告后进行广告展示！");
                        } else if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - 1000)) {
                            rewardVideoAD.showAD();
                            onLoadSuccess();
                        } else {
                            com.socks.a.a_2.b(TAG, "优量汇激励视频广告已过期，请再次请求广告后进行广告展示！");
                        }
                        com.socks.a.a_2.b(TAG, "优量汇：onADLoad 加载成功");
                    }

                    @Override
                    public void onVideoCached() {
                        // Records statistic 17 when the video is cached; completion below records
                        // 13 through the same helper.
                        setAdTongJi(adConfig, 17);
                    }

                    @Override
                    public void onADShow() {
                        onAdShow();
                    }

                    @Override
                    public void onADExpose() {
                        com.socks.a.a_2.b(TAG, "优量汇：onADExpose 视频广告曝光");
                    }

                    @Override
                    public void onReward() {
                        com.socks.a.a_2.b(TAG, "优量汇：onReward 视频广告激励发放");
                    }

                    @Override
                    public void onADClick() {
                        onAdClick();
                    }

                    @Override
                    public void onVideoComplete() {
                        // The play-end hook runs before statistic 13 is recorded.
                        adAdPlayEnd();
                        setAdTongJi(adConfig, 13);
                    }

                    @Override
                    public void onADClose() {
                        onAdClose();
                    }

                    @Override
                    public void onError(AdError adError) {
                        onLoadFailure(adError.getErrorCode(), adError.getErrorMsg());
                    }
                });
                rewardVideoAD.loadAD();
                onAdRequestStart();
                break;
            case 3://插屏广告
                interstitialAD = new UnifiedInterstitialAD(activity, "YOUR_GDT_APP_ID", adConfig.getAdCodeId(), new UnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        // The interstitial is shown as soon as it is received, and onLoadSuccess
                        // follows the show call.
                        interstitialAD.show();
                        onLoadSuccess();
                    }

                    @Override
                    public void onVideoCached() {

                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        onLoadFailure(adError.getErrorCode(), adError.getErrorMsg());
                    }

                    @Override
                    public void onADOpened() {

                    }

                    @Override
                    public void onADExposure() {

                    }

                    @Override
                    public void onADClicked() {
                        onAdClick();
                    }

                    @Override
                    public void onADLeftApplication() {

                    }

                    @Override
                    public void onADClosed() {
                        onAdClose();
                    }
                });
                // Muted auto-play with policy 0 is set both through the VideoOption and directly
                // on the ad, all before loadAD, so the options apply to this request.
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(true)
                        .setAutoPlayPolicy(0)
                        .build();
                interstitialAD.setVideoOption(videoOption);
                interstitialAD.setVideoPlayPolicy(0);
                interstitialAD.loadAD();

                onAdRequestStart();
                break;
            case 4://模板广告
                // The width comes from the config and the height is passed as -2. The loaded view
                // is placed in the container by showAd, not by the SDK.
                nativeExpressAD = new NativeExpressAD(activity, new ADSize(adConfig.getAdViewWidth(), -2), "YOUR_GDT_APP_ID", adConfig.getAdCodeId(), new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        // Destroying the old view first keeps only one template view alive. Only
                        // the first list element is used, in line with the count of 1 passed to
                        // loadAD below.
                        if (nativeExpressADView != null) {
                            nativeExpressADView.destroy();
                        }
                        nativeExpressADView = list.get(0);
                        // pattern type 2: video ad
                        if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
                            nativeExpressADView.setMediaListener(mediaListener);
                        }
                        // onLoadSuccess runs before render, and the view goes to showAd at once
                        // instead of waiting for onRenderSuccess, which only reports onAdShow.
                        onLoadSuccess();
                        nativeExpressADView.render();
                        showAd(container, nativeExpressADView);
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        if (listener != null) {
                            listener.onSuccess(adConfig);
                        }
                        setAdTongJi(adConfig, 4);
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        onAdShow();
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        com.socks.a.a_2.b(TAG, "优量汇渲染广告曝光");
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        onAdClick();
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        onAdClose();
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                        com.socks.a.a_2.b(TAG, "优量汇广告点击等原因离开当前 app 时调用");
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                        com.socks.a.a_2.b(TAG, "优量汇广告展开遮盖时调用");
                        onAdClose();
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                        com.socks.a.a_2.b(TAG, "优量汇广告展开遮盖时调用");
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        com.socks.a.a_2.b(TAG, "优量汇无广告填充");
                        onLoadFailure(adError.getErrorCode(), adError.getErrorMsg());
                    }
                });
                // These video options, and the media listener attached above, affect only views
                // whose pattern type marks them as video.
                nativeExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build());
                nativeExpressAD.setVideoPlayPolicy(1);
                nativeExpressAD.loadAD(1);
                onAdRequestStart();
                break;
            case 5://bannarView
                bannerView = new UnifiedBannerView(activity, "YOUR_GDT_APP_ID", adConfig.getAdCodeId(), new UnifiedBannerADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        onLoadFailure(adError.getErrorCode(), adError.getErrorMsg());
                    }

                    @Override
                    public void onADReceive() {
                        onLoadSuccess();
                    }

                    @Override
                    public void onADExposure() {
                        onAdShow();
                    }

                    @Override
                    public void onADClosed() {
                        onAdClose();
                    }

                    @Override
                    public void onADClicked() {
                        onAdClick();
                    }

                    @Override
                    public void onADLeftApplication() {

                    }

                    @Override
                    public void onADOpenOverlay() {

                    }

                    @Override
                    public void onADCloseOverlay() {

                    }
                });
                // The container is cleared and the banner is added before loadAD, so the view is
                // already in the hierarchy while it loads. Without a container the banner still
                // loads but is never attached.
                if (container != null && container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                if (container != null && bannerView != null) {
                    container.addView(bannerView);
                }
                // bannerView was constructed just above, so it is never null here.
                bannerView.loadAD();
                onAdRequestStart();
                break;
        }
    }

    /**
     * Builds params as wide as the default display and 40 dp tall; for a display width of 1080 px
     * the width is 1080.
     */
    private FrameLayout.LayoutParams createLayoutParams() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, ViewUtil.dp2px(40));
    }

    /**
     * Acts only for type 4 and works on the container field, not the view parameter. result has to
     * be a NativeExpressADView, or the cast throws ClassCastException.
     */
    @Override
    public void showAd(ViewGroup view, Object result) {
        int adtype = adConfig.getAdType();
        if (adtype == 4) {
            if (container != null) {
                NativeExpressADView nativeExpressADView = (NativeExpressADView) result;
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                if (container != null && nativeExpressADView != null) {
                    container.addView(nativeExpressADView);
                }
                // onAdDownLoadSuccess runs whenever a container exists, after the clear-and-add
                // step.
                onAdDownLoadSuccess();
            }
        }
    }

    @Override
    public void destroy() {
        // Besides the base cleanup, the interstitial, banner and template views are destroyed.
        // The splash and reward objects are left as they are.
        super.destroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
        if (bannerView != null) {
            bannerView.destroy();
        }
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }
}
