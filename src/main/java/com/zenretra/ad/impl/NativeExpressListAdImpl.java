/*
 * Holds a feed list loader, the views it produced and the interaction listener read by
 * AdNativeImpl's callbacks. The views are filled in on load and returned as they are.
 */
package com.zenretra.ad.impl;

import android.view.View;

import com.zenretra.api.core.express.QaNativeExpressListAd;
import com.zenretra.ad.loader.feed.FeedListAdView;

import java.util.List;

public final class NativeExpressListAdImpl implements QaNativeExpressListAd {

    FeedListAdView sdkAd;
    AdInteractionListener interactionListener;
    List<View> adViews;

    /**
     * 设置广告的交互监听
     *
     * @param listener QaNativeExpressListAd.AdInteractionListener,参考
     *                 {@link QaNativeExpressListAd.AdInteractionListener}
     */
    @Override
    public void setAdListener(AdInteractionListener listener) {
        try {
            // Ignored unless both the listener and the loader are present.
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
    public void destroyAd(List<View> viewList) {
        if (sdkAd != null) {
            sdkAd.destroy();
        }
    }

    /**
     * 返回广告列表视图
     */
    @Override
    public List<View> getAdViewList(){
        // Null until the load callback stores the list.
        return adViews;
    }
}
