/*
 * Wraps a banner controller for callers. It holds the controller, which doubles as the ad's View,
 * and the interaction listener that AdNativeImpl's banner callbacks read for show, click and
 * dismiss events.
 */
package com.zenretra.ad.impl;

import android.view.View;

import com.zenretra.api.core.banner.QaBannerAd;
import com.zenretra.ad.loader.banner.BannerAdController;

public final class BannerAdImpl implements QaBannerAd {

    /**
     * Read by AdNativeImpl's banner callbacks; events are dropped while it is null.
     */
    BannerAdInteractionListener interactionListener;
    BannerAdController adView;

    /**
     * 设置广告的交互监听
     *
     * @param listener QaBannerAd.BannerAdInteractionListener,参考 {@link QaBannerAd.BannerAdInteractionListener}
     */
    @Override
    public final void setInteractionListener(BannerAdInteractionListener listener) {
        try {
            // A null listener is ignored, so once set, the listener cannot be cleared this way.
            if (listener != null) {
                this.interactionListener = listener;
            }
        } catch (Throwable e) {
        }
    }


    /**
     * 返回广告视图
     *
     * @return View
     */
    @Override
    public final View getAdView() {
        return adView;
    }

    /**
     * 摧毁广告
     */
    @Override
    public final void destroy() {
        // Does nothing if no controller was attached.
        if (adView != null) adView.destroy();
    }
}
