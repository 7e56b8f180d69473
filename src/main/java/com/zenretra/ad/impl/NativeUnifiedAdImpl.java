/*
 * Carries the content of a loaded self-rendered ad and links the caller's views to its controller.
 * AdNativeImpl fills the text, image and type fields from the loaded data before handing this
 * object out, and the getters return them unchanged. bindView installs wrappers on the controller
 * that forward click, error, exposure, status and video events to whichever listeners are stored
 * here when each event arrives. Destroy and resume are forwarded to the controller, the sound
 * switch is written to a static controller field, and all three are skipped when no controller is
 * attached.
 */
package com.zenretra.ad.impl;

import android.view.View;
import android.widget.FrameLayout;

import com.zenretra.api.core.nativead.QaNativeAdBaseView;
import com.zenretra.api.core.nativead.QaNativeUnifiedAd;
import com.zenretra.ad.loader.unified.NativeUnifiedAdController;
import com.zenretra.ad.loader.unified.NativeUnifiedEventListener;
import com.zenretra.ad.loader.unified.NativeUnifiedMediaListener;

import java.util.List;

public final class NativeUnifiedAdImpl implements QaNativeUnifiedAd {

    /**
     * Set by AdNativeImpl; every method that reaches the controller checks it for null first.
     */
    NativeUnifiedAdController sdkAd;
    String title;
    String info;
    /**
     * Holds the icon image taken from the loaded data.
     */
    String iocImg;
    String mainImg;
    List<String> imgs;
    int videoDuration;
    /**
     * Read by the bindView wrappers only when an event arrives, so it can be set before or after
     * bindView.
     */
    private AdInteractionListener eventListener;
    /**
     * Like eventListener, looked up at event time by the media wrapper, and events are dropped
     * while it is null.
     */
    private NativeMediaListener mediaListener;
    int adType;
    int adPatternType;

    @Override
    public final String getAdTitle() {
        return title;
    }

    @Override
    public final String getAdInfo() {
        return info;
    }

    @Override
    public final String getMainImg() {
        return mainImg;
    }

    @Override
    public final String getIocImg() {
        return iocImg;
    }

    @Override
    public final List<String> getImgs() {
        return imgs;
    }

    @Override
    public final int getVideoDuration() {
        return videoDuration;
    }

    @Override
    public final int getAdType() {
        return adType;
    }

    @Override
    public final int getAdPatternType() {
        return adPatternType;
    }

    /**
     * 绑定需要展现的控件
     */
    @Override
    public final void bindView(QaNativeAdBaseView view, FrameLayout container, List<View> clickableList, List<View> creativeList){
        // Without a controller nothing is bound and no listeners are installed.
        if(this.sdkAd != null){
            // The wrappers are installed before the controller binds the views, and each call to
            // bindView replaces the previous wrappers.
            this.sdkAd.eventListener = new NativeUnifiedEventListener() {

                @Override
                public void onClick() {
                    if(eventListener != null){
                        eventListener.onADClicked();
                    }
                }

                @Override
                public void onError(String error) {
                    if(eventListener != null){
                        eventListener.onADError(error);
                    }
                }

                @Override
                public void onExposed() {
                    if(eventListener != null){
                        eventListener.onADExposed();
                    }
                }

                @Override
                public void onStatusChanged(boolean isResume, int status, int openType) {
                    if(eventListener != null){
                        eventListener.onADStatusChanged(isResume, status, openType);
                    }
                }
            };
            this.sdkAd.mediaListener = new NativeUnifiedMediaListener() {

                @Override
                public void onVideoInit() {
                    if(mediaListener != null){
                        mediaListener.onVideoInit();
                    }
                }

                @Override
                public void onVideoLoading() {
                    if(mediaListener != null){
                        mediaListener.onVideoLoading();
                    }
                }

                @Override
                public void onVideoReady() {
                    if(mediaListener != null){
                        mediaListener.onVideoReady();
                    }
                }

                @Override
                public void onVideoStart() {
                    if(mediaListener != null){
                        mediaListener.onVideoStart();
                    }
                }

                @Override
                public void onVideoPause() {
                    if(mediaListener != null){
                        mediaListener.onVideoPause();
                    }
                }

                @Override
                public void onVideoResume() {
                    if(mediaListener != null){
                        mediaListener.onVideoResume();
                    }
                }

                @Override
                public void onVideoCompleted() {
                    if(mediaListener != null){
                        mediaListener.onVideoCompleted();
                    }
                }

                @Override
                public void onVideoError(String error) {
                    if(mediaListener != null){
                        mediaListener.onVideoError(error);
                    }
                }

                @Override
                public void onVideoStop() {
                    if(mediaListener != null){
                        mediaListener.onVideoStop();
                    }
                }

                @Override
                public void onVideoClicked() {
                    if(mediaListener != null){
                        mediaListener.onVideoClicked();
                    }
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    if(mediaListener != null){
                        mediaListener.onVideoLoaded(videoDuration);
                    }
                }
            };
            this.sdkAd.bindView(view, container, clickableList, creativeList);
        }
    }

    /**
     * 设置视频广告的媒体事件监听
     */
    @Override
    public final void setADMediaListener(NativeMediaListener listener){
        this.mediaListener = listener;
    }

    /**
     * 设置广告交互监听
     */
    @Override
    public final void setADEventListener(AdInteractionListener listener){
        this.eventListener = listener;
    }

    /**
     * 销毁广告
     */
    @Override
    public final void adDestroy(){
        if(this.sdkAd != null){
            this.sdkAd.destroy();
        }
    }

    /**
     * 恢复广告
     */
    @Override
    public final void adResume(){
        if(this.sdkAd != null){
            this.sdkAd.resume();
        }
    }

    /**
     * 设置视频开声或静声播放
     */
    @Override
    public final void setVideoSoundEnable(boolean videoSoundEnable){
        if(this.sdkAd != null){
            // videoSoundEnable is static on NativeUnifiedAdController, so the setting is shared by
            // every unified ad, not just this one; it is written only when this ad has a
            // controller.
            NativeUnifiedAdController.videoSoundEnable = videoSoundEnable;
        }
    }
}
