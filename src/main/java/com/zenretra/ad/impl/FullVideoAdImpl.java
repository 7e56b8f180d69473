/*
 * Adapts a FullVideoAdLoader to the QaFullVideoAd interface: showing goes to the loader once one
 * is set, and the listener setter keeps the reference it is given.
 */
package com.zenretra.ad.impl;

import android.app.Activity;
import com.zenretra.ad.loader.fullvideo.FullVideoAdLoader;
import com.zenretra.api.core.fullvideo.QaFullVideoAd;

final class FullVideoAdImpl implements QaFullVideoAd {
    FullVideoAdLoader sdkAd;
    FullVideoAdInteractionListener interactionListener;

    @Override
    public void setFullVideoAdInteractionListener(FullVideoAdInteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public void showFullVideoAd(Activity activity) {
        // With no loader set, showing does nothing.
        if (sdkAd != null) {
            sdkAd.show(activity);
        }
    }
}
