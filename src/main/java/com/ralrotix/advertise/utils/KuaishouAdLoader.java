/*
 * Loads Kuaishou ads through the KsAdSDK load manager and reports their lifecycle to the hooks
 * inherited from AdverComResLoad. init stores the activity and container and fetches the load
 * manager, so it must run before loadAd. loadAd builds a KsScene from the config's code id and
 * then, by ad type, requests a splash (1), a reward video (2) or a feed ad (4). Splash ads come
 * back as a fragment placed into the container, and reward videos are shown over the activity.
 * Feed ads go through renderAd, which puts the feed view into the container.
 */
package com.ralrotix.advertise.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.socks.a.a_2;
import com.ralrotix.advertise.iml.OnLoadListener;
import com.ralrotix.advertise.net.AdConfigBean;
import com.ralrotix.base.utils.ViewUtil;

import java.util.List;

/**
 *  类描述：快手广告的加载
 */
public class KuaishouAdLoader extends AdverComResLoad {
    /**
     * Tag passed with each log call in this loader.
     */
    public final static String KUAISHOU_TAG = "KUAISHOUTAG";
    /**
     * Set only in init; loadAd uses it without a null check, so loadAd must not run before init.
     */
    private KsLoadManager loadManager;

    @Override
    public void init(Activity activity, ViewGroup contener) {
        this.activity = activity;
        this.adContainer = contener;
        loadManager = KsAdSDK.getLoadManager();
    }

    @Override
    public void loadAd(AdConfigBean adConfig, OnLoadListener listener) {
        // The listener and config are kept in fields because the SDK callbacks below run later and
        // read them from there.
        this.listener = listener;
        this.adConfig = adConfig;

        // If the code id is not a valid long, the parse exception is printed and the scene is
        // built with -1; the request still goes out.
        long positionId = -1;
        try {
            positionId = Long.parseLong(this.adConfig.getAdCodeId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        KsScene scene = new KsScene.Builder(positionId).build();
        // The ad type picks the request: 1 splash, 2 reward video, 4 feed. Any other value issues
        // no request and never calls onAdRequestStart.
        switch (this.adConfig.getAdType()) {
            case 1:
                loadManager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        a_2.b(KUAISHOU_TAG,"onError: "+i+"----"+s);
                        onLoadFailure(i, s);
                    }

                    @Override
                    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                        // A null ad on the success callback goes through onLoadFailure with code
                        // -1, the same path onError takes.
                        if (ksSplashScreenAd == null) {
                            onLoadFailure(-1, "splash ad is null");
                            return;
                        }
                        // The SDK hands the splash back as a Fragment; its interaction listener
                        // maps click, show start, show end and show error onto the base hooks.
                        Fragment fragment = ksSplashScreenAd.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                a_2.b(KUAISHOU_TAG,"onAdClicked: ");
                                onAdClick();
                            }

                            @Override
                            public void onAdShowError(int i, String s) {
                                a_2.b(KUAISHOU_TAG,"onAdShowError: "+i+"----"+s);
                                onAdShowFail();
                            }

                            @Override
                            public void onAdShowEnd() {
                                a_2.b(KUAISHOU_TAG,"onAdShowEnd: ");
                                onAdClose();
                            }

                            @Override
                            public void onAdShowStart() {
                                a_2.b(KUAISHOU_TAG,"onAdShowStart: ");
                                onAdShow();
                            }

                            @Override
                            public void onSkippedAd() {
                                a_2.b(KUAISHOU_TAG,"onSkippedAd: ");
                                // A skip sets the method type to 16 before calling onDismiss, so
                                // the listener sees the updated config; stat records 16 and then 3
                                // follow.
                                adConfig.setAdMothedType(16);
                                if(listener!= null){
                                    listener.onDismiss(adConfig);
                                }

                                setAdTongJi(adConfig,16);
                                setAdTongJi(adConfig,3);
                            }
                        });
                        // The fragment is attached only while the loader is not destroyed and the
                        // activity is an AppCompatActivity; otherwise the loaded splash is not
                        // shown. It replaces the fragment in the container's id, so the container
                        // needs a view id. commitNowAllowingStateLoss commits at once, even after
                        // the activity state was saved.
                        if (!isDestroyed && activity instanceof AppCompatActivity){
                            AppCompatActivity appCompatActivity = ((AppCompatActivity)activity);
                            int viewId = adContainer.getId();
                            appCompatActivity.getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(viewId,fragment)
                                    .commitNowAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onRequestResult(int i) {

                    }
                });
                // onAdRequestStart runs right after the SDK request call returns, the same in each
                // case.
                onAdRequestStart();
                break;
            case 2:

                // For reward video the listener is told about exposure before the request is made.
                if (listener != null) {
                    listener.onExpose(adConfig);
                }
                loadManager.loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        onLoadFailure(i, s);
                    }

                    @Override
                    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                        // onLoadSuccess fires for any non-empty list, before the first ad is
                        // checked with isAdEnable. A null or disabled first ad is then not shown,
                        // while a null or empty list goes to onAdShowFail.
                        if(list!= null && list.size()>0){
                            onLoadSuccess();
                            KsRewardVideoAd rewardVideoAd = list.get(0);
                            // Playback is kept in portrait with showLandscape(false).
                            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
                            if (rewardVideoAd != null && rewardVideoAd.isAdEnable()) {
                                rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                                    @Override
                                    public void onAdClicked() {
                                        a_2.b(KUAISHOU_TAG,"onAdClicked:");
                                        onAdClick();
                                    }

                                    @Override
                                    public void onPageDismiss() {
                                        a_2.b(KUAISHOU_TAG,"onPageDismiss:");
                                        onAdClose();
                                    }

                                    @Override
                                    public void onVideoPlayError(int i, int i1) {
                                        a_2.b(KUAISHOU_TAG,"onVideoPlayError:");
                                        if (listener!= null) {
                                            listener.onSuccess(adConfig);
                                        }
                                        setAdTongJi(adConfig,4);
                                    }

                                    @Override
                                    public void onVideoPlayEnd() {
                                        a_2.b(KUAISHOU_TAG,"onVideoPlayEnd:");
                                        // Play end calls the base hook first, then records stat
                                        // 13.
                                        adAdPlayEnd();
                                        setAdTongJi(adConfig,13);
                                    }

                                    @Override
                                    public void onVideoPlayStart() {
                                        a_2.b(KUAISHOU_TAG,"onVideoPlayStart:");
                                    }

                                    @Override
                                    public void onRewardVerify() {
                                        a_2.b(KUAISHOU_TAG,"onRewardVerify:");
                                        setAdTongJi(adConfig, 15);
                                    }
                                });
                                rewardVideoAd.showRewardVideoAd(activity,config);
                            }
                        }else{
                            onAdShowFail();
                        }
                    }

                    @Override
                    public void onRequestResult(int i) {

                    }
                });

                onAdRequestStart();
                break;
            case 4:
                loadManager.loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        onLoadFailure(i, s);
                    }

                    @Override
                    public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                        // A null or empty feed result returns at once, so this request reaches
                        // neither the success nor the failure hooks.
                        if(list==null || list.size()<=0){
                            return;
                        }
                        KsFeedAd nativeAd = list.get(0);
                        // Rendering needs the container set by init; without it the loaded ad is
                        // dropped.
                        if (nativeAd != null && adContainer != null) {
                            renderAd(adContainer,nativeAd);
                        }
                    }
                });
                onAdRequestStart();
                break;
        }

    }

    @Override
    public void renderAd(ViewGroup parent, Object data) {
        // These two hooks run first on every call, even when getFeedView later returns no view.
        onAdDownLoadSuccess();
        onAdRender();

        // The data must be a KsFeedAd. The ad goes into adContainer from init, not into the parent
        // argument.
        KsFeedAd nativeAd = (KsFeedAd) data;

        // Old content is cleared so the container holds only one feed view at a time.
        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        // The feed video starts with sound off and without auto start on data flow.
        KsAdVideoPlayConfig config = new KsAdVideoPlayConfig.Builder().videoSoundEnable(false)
                .dataFlowAutoStart(false).build();
        nativeAd.setVideoPlayConfig(config);

        // The view is built with the application context rather than the activity.
        View view = nativeAd.getFeedView(activity.getApplication());

        if (view != null) {
            // Width is the configured width minus 20, in dp, converted to pixels; for example
            // adViewWidth 360 gives dip2px(340). Height wraps the content. The top margin of 10 is
            // not converted, so it is in pixels.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewUtil.dip2px(adConfig.getAdViewWidth()-20), ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 10;
            adContainer.addView(view, layoutParams);
        }

        // The listener is set even when getFeedView returned null.
        nativeAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                a_2.b(KUAISHOU_TAG,"onAdClicked:");
                onAdClick();
            }

            @Override
            public void onAdShow() {
                a_2.b(KUAISHOU_TAG,"onAdShow:");
                // Qualified with the outer instance because an unqualified onAdShow() here would
                // call this listener method itself.
                KuaishouAdLoader.this.onAdShow();
            }

            @Override
            public void onDislikeClicked() {
                a_2.b(KUAISHOU_TAG,"onDislikeClicked:");
                // A dislike click closes the ad through the base onAdClose hook.
                onAdClose();
            }
        });

    }

    /**
     * No Kuaishou object is released here; all cleanup is left to the base class.
     */
    @Override
    public void destroy() {
        super.destroy();
    }
}
