/*
 * Shows a splash ad picked by a SplashAdController inside a caller's container, and tears it down
 * again. showSplashAd gives the container to the controller and moves the controller's splash view
 * into it at full size. It then either loads the picked config, for the qa_oppo network, or
 * displays it. destroySplashAd drops the controller's listener and detaches the view, but keeps
 * the controller.
 */
package com.zenretra.ad.impl;

import android.app.Activity;
import android.view.ViewGroup;
import com.zenretra.api.core.splash.QaSplashAd;
import com.zenretra.device.AdConfig;
import com.zenretra.splash.SplashAdController;

final class SplashAdImpl implements QaSplashAd {
    SplashAdController sdkAd;
    AdInteractionListener splashListener;

    /** Puts the splash view into the container and shows the ad the controller has chosen. */
    @Override
    public void showSplashAd(Activity activity, ViewGroup container, AdInteractionListener listener) {
        // The listener is kept even when no controller is set.
        splashListener = listener;
        if (sdkAd == null) {
            return;
        }
        sdkAd.adContainer = container;
        // A view can have only one parent, so it is detached from any earlier container first;
        // addView would throw otherwise.
        if (sdkAd.splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) sdkAd.splashView.getParent()).removeView(sdkAd.splashView);
        }
        container.addView(sdkAd.splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The race's winner, or the single (NOFILL) config that loaded; Oppo loads only now.
        AdConfig ad = sdkAd.displayedAd != null ? sdkAd.displayedAd : sdkAd.currentAd;
        // If neither ad is set, the view is attached but nothing is loaded or displayed.
        if (ad != null && "qa_oppo".equals(ad.platform)) {
            sdkAd.loadOppoAd(ad);
        } else if (ad != null) {
            sdkAd.displayAd(ad);
        }
    }

    @Override
    public void destroySplashAd() {
        if (sdkAd != null) {
            sdkAd.listener = null;
            if (sdkAd.splashView.getParent() instanceof ViewGroup) {
                ((ViewGroup) sdkAd.splashView.getParent()).removeView(sdkAd.splashView);
            }
        }
    }
}
