/*
 * Exposes a loaded interstitial. Rendering and destroying reach into the InteractionAdLoader set
 * by AdNativeImpl, whose source platform string chooses which of four backend ad objects to show.
 * The interaction listener stored here is read by AdNativeImpl's loader callbacks, while the media
 * listener is installed directly on the loader. Render and setInterstitalMediaListener both do
 * nothing until sdkAd is attached at the end of loadInteractionAd.
 */
package com.zenretra.ad.impl;

import android.app.Activity;

import com.zenretra.api.core.inter.QaInteractionAd;
import com.zenretra.ad.loader.interaction.InteractionAdLoader;
import com.zenretra.ad.loader.interaction.InteractionMediaListener;

public final class InteractionAdImpl implements QaInteractionAd {

    InteractionAdLoader sdkAd;
    AdInteractionListener interactionListener;

    /**
     * 展现广告
     */
    @Override
    public final void render(){
        // Without a loader nothing happens and no error is reported.
        if (sdkAd != null) {
            InteractionAdLoader loader = sdkAd;
            try {
                // Each platform value maps to one backend field. A backend that is null, or for
                // two of them one that is not yet ready, is skipped without any error callback.
                if (loader.source.platform.equals("qa_gdt")) {
                    if (loader.gdtAd != null) {
                        loader.gdtAd.show();
                    }
                } else if (loader.source.platform.equals("qa_bd")) {
                    if (loader.bdAd != null && loader.bdAd.isAdReady()) {
                        // The context in contextRef is cast to Activity; a non-Activity context,
                        // like a null source, throws and is reported as ad show error 7010 by the
                        // catch below.
                        loader.bdAd.showAd((Activity) loader.contextRef.get());
                    }
                } else if (loader.source.platform.equals("qa_hads")) {
                    if (loader.hadsAd != null && loader.hadsAd.ready) {
                        loader.hadsAd.show();
                    }
                } else if (loader.source.platform.equals("qa_tt")) {
                    if (loader.ttAd != null) {
                        loader.ttAd.showInteractionExpressAd((Activity) loader.contextRef.get());
                    }
                } else if (loader.loadListener != null) {
                    loader.loadListener.onError("ad show error 7009");
                }
            } catch (Throwable e) {
                if (loader.loadListener != null) {
                    loader.loadListener.onError("ad show error 7010");
                }
            }
        }
    }

    /**
     * 销毁广告
     */
    @Override
    public final void destroy() {
        if (sdkAd != null) {
            InteractionAdLoader loader = sdkAd;
            try {
                // available is cleared before the backends are destroyed, so it is already false
                // even if one of the destroy calls throws.
                loader.available = false;
                if (loader.gdtAd != null) {
                    loader.gdtAd.destroy();
                }
                if (loader.hadsAd != null) {
                    loader.hadsAd.destroy();
                }
                if (loader.bdAd != null) {
                    loader.bdAd.destroy();
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * 设置广告回调接口
     */
    @Override
    public final void setInteractionListener(AdInteractionListener listener) {
        // Read by AdNativeImpl's loader callbacks for open, close, click, exposure and leave-app
        // events; a null value stops them being forwarded.
        this.interactionListener = listener;
    }

    /**
     * 插屏视频相关监听
     */
    @Override
    public final void setInterstitalMediaListener(final InterstitalMediaListener listener) {
        // If this is called before the loader is attached, it does nothing and the listener is not
        // kept for later.
        if (sdkAd != null) {
            // The wrapper captures the given listener, so a later call replaces it; a null
            // listener installs a wrapper that forwards nothing.
            sdkAd.mediaListener = new InteractionMediaListener() {
                @Override
                public void onVideoLoading() {
                    if(listener != null){
                        listener.onVideoLoading();
                    }
                }

                @Override
                public void onVideoReady(long videoDuration) {
                    if(listener != null){
                        listener.onVideoReady(videoDuration);
                    }
                }

                @Override
                public void onVideoStart() {
                    if(listener != null){
                        listener.onVideoStart();
                    }
                }

                @Override
                public void onVideoPause() {
                    if(listener != null){
                        listener.onVideoPause();
                    }
                }

                @Override
                public void onVideoComplete() {
                    if(listener != null){
                        listener.onVideoComplete();
                    }
                }

                @Override
                public void onVideoInit() {
                    if(listener != null){
                        listener.onVideoInit();
                    }
                }

                @Override
                public void onVideoError(String error) {
                    if(listener != null){
                        listener.onVideoError(error);
                    }
                }

                @Override
                public void onVideoPageOpen() {
                    if(listener != null){
                        listener.onVideoPageOpen();
                    }
                }

                @Override
                public void onVideoPageClose() {
                    if(listener != null){
                        listener.onVideoPageClose();
                    }
                }
            };
        }
    }
}
