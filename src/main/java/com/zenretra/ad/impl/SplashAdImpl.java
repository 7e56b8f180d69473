package com.zenretra.ad.impl;

import android.app.Activity;
import android.view.ViewGroup;
import com.zenretra.api.core.splash.QaSplashAd;
import com.zenretra.splash.SplashAdController;

final class SplashAdImpl implements QaSplashAd {
    SplashAdController sdkAd;
    AdInteractionListener splashListener;

    /** Puts the splash view into the container and shows the ad the controller has chosen. */
    @Override
    public void showSplashAd(Activity activity, ViewGroup container, AdInteractionListener listener) {
        splashListener = listener;
        if (sdkAd == null) {
            return;
        }
        sdkAd.adContainer = container;
        if (sdkAd.splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) sdkAd.splashView.getParent()).removeView(sdkAd.splashView);
        }
        container.addView(sdkAd.splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (sdkAd.displayedAd != null) {
            sdkAd.displayAd(sdkAd.displayedAd);
        } else if (sdkAd.currentAd != null && "qa_oppo".equals(sdkAd.currentAd.platform)) {
            sdkAd.loadOppoAd(sdkAd.currentAd);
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
