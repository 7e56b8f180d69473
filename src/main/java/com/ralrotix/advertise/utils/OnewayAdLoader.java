/*
 * Loads OneWay splash and rewarded ads and forwards their events to the AdverComResLoad hooks.
 * init stores the activity and container. For type 1, loadAd shows a splash straight into the
 * container. For type 2, it builds an OWRewardedAd, loads it and plays it once ready. Only the
 * rewarded ad is kept in a field, so destroy releases only that one.
 */
package com.ralrotix.advertise.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.socks.a.a_2;
import com.ralrotix.advertise.iml.OnLoadListener;
import com.ralrotix.advertise.net.AdConfigBean;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.Ad.OWSplashAd;
import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

/**
 * Description: OneWay广告的加载
 */
public class OnewayAdLoader extends AdverComResLoad {
    public final static String ONEWAY_TAG = "ONEWAYTAG";

    /**
     * Assigned before loadAd is called on it, so the readiness callback can reach the ad through
     * this field.
     */
    private OWRewardedAd rewardedAd;

    @Override
    public void init(Activity activity, ViewGroup contener) {
        this.activity  = activity;
        this.adContainer = contener;
    }

    @Override
    public void loadAd(AdConfigBean adConfig, OnLoadListener listener) {
        this.adConfig= adConfig;
        this.listener = listener;
        switch (this.adConfig.getAdType()){
            case 1:
                //splash AD
                onAdRequestStart();
                // Old views are removed so the splash goes into an empty container.
                if(adContainer != null && adContainer.getChildCount() > 0 ){
                    adContainer.removeAllViews();
                }
                // A new splash object is made for each request and not kept. show is called at
                // once with the listener; there is no separate load call for the splash.
                OWSplashAd  splashAd = new OWSplashAd(this.adConfig.getAdCodeId());
                splashAd.show(activity,adContainer, new OWSplashAdListener() {
                    @Override
                    public void onAdShow() {
                        OnewayAdLoader.this.onAdShow();  //广告展示成功
                    }

                    @Override
                    public void onAdError(OnewaySdkError sdkError, String adUnitId) {
                        // Errors are reported with code -6 and the ad unit id as the message; the
                        // SDK error object is not passed on.
                        onLoadFailure(-6,adUnitId);
                    }

                    @Override
                    public void onAdFinish() {
                        onAdClose();//广告关闭
                    }

                    @Override
                    public void onAdClick() {
                        OnewayAdLoader.this.onAdClick();
                    }
                },3500);
                break;
            case 2:
                //video Ad
                if (listener!= null) {
                    listener.onExpose(adConfig);
                }
                onAdRequestStart();
                rewardedAd = new OWRewardedAd(activity, this.adConfig.getAdCodeId(), new OWRewardedAdListener() {
                    @Override
                    public void onAdReady() {
                        // When the ad is not ready, the listener gets onSuccess and stat 4 is
                        // recorded in place of playback.
                        if (rewardedAd.isReady()) {
                            // 广告准备好后，开始播放广告
                            rewardedAd.show(activity, "reward");
                        } else {
                            if(listener!= null){
                                listener.onSuccess(adConfig);
                            }
                            setAdTongJi(adConfig,4);
                            a_2.b(ONEWAY_TAG,"广告未准备好");
                        }
                        // onLoadSuccess runs in both branches, after the show call or the
                        // fallback.
                        OnewayAdLoader.this.onLoadSuccess();
                    }

                    @Override
                    public void onAdShow(String s) {
                        OnewayAdLoader.this.onAdShow();
                    }

                    @Override
                    public void onAdClick(String s) {
                        OnewayAdLoader.this.onAdClick();
                    }

                    @Override
                    public void onAdClose(String s, OnewayAdCloseType closeType) {
                        OnewayAdLoader.this.onAdClose();
                    }

                    @Override
                    public void onAdFinish(String s, OnewayAdCloseType closeType, String s1) {//广告播放完毕
                        adAdPlayEnd();
                    }

                    @Override
                    public void onSdkError(OnewaySdkError sdkError, String message) {
                        onLoadFailure(-6, message);
                    }

                });
                // Loading starts only after the field is set, so onAdReady finds this instance
                // there.
                rewardedAd.loadAd();
                break;
        }
    }

    /**
     * Nothing to render here; both ad types display themselves in loadAd.
     */
    @Override
    public void renderAd(ViewGroup br, Object data) {

    }

    @Override
    public void destroy() {
        super.destroy();
        if(rewardedAd != null){
            rewardedAd.destory();
        }
    }
}
