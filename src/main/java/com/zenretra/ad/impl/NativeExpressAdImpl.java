/*
 * Holds a loaded feed view and the interaction listener that AdNativeImpl's callbacks read. The
 * view itself is returned as the ad view, and destroyAd passes straight to it.
 */
package com.zenretra.ad.impl;

import android.view.View;

import com.zenretra.api.core.express.QaNativeExpressAd;
import com.zenretra.feed.FeedAdView;

public final class NativeExpressAdImpl implements QaNativeExpressAd {

    FeedAdView sdkAd;
    AdInteractionListener interactionListener;

    /**
     * 设置广告的交互监听
     *
     * @param listener QaNativeExpressAd.AdInteractionListener,参考
     *                 {@link QaNativeExpressAd.AdInteractionListener}
     */
    @Override
    public final void setAdListener(AdInteractionListener listener) {
        try {
            // The listener is kept only when it is non-null and the view is already attached;
            // otherwise the call has no effect.
            if (listener != null && sdkAd != null) {
                this.interactionListener = listener;
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 摧毁广告
     */
    @Override
    public final void destroyAd() {
        if (sdkAd != null) {
            sdkAd.destroy();
        }
    }

    /**
     * 返回广告视图
     *
     * @return View 获取广告视图
     */
    @Override
    public final View getAdView() {
        return sdkAd;
    }
}
