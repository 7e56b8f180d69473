/*
 * Passes callbacks from the older Baidu splash SDK into the shared state of a SplashAdController,
 * with one listener per AdConfig. A load does one of two things. A standalone ad is marked ready
 * and, unless preloading, shown at once. A racing ad records its primary or backup result and
 * posts message 293 for the controller's handler to decide. Presents, dismissals and clicks reach
 * the controller's listener and fire the matching tracking URLs, and failures go to onLoadFailed.
 */
package com.zenretra.splash;

import com.baidu.mobads.SplashLpCloseListener;
import com.zenretra.device.AdConfig;

import java.util.ArrayList;

final class BaiduSplashAdListener implements SplashLpCloseListener {
    final AdConfig config;
    final SplashAdController outer;


    BaiduSplashAdListener(SplashAdController outer, AdConfig config) {
        this.outer = outer;
        this.config = config;
    }

    public void onADLoaded() {
        outer.baiduLoaded = true;
        outer.sendTrackingUrls(config.loadedUrls);
        // A NOFILL ad has no primary/backup race, so it is ready as soon as it loads. It is shown
        // here only when the controller is not preloading; otherwise the caller triggers
        // displayAd.
        if (config.adType == AdConfig.AdType.NOFILL.value) {
            outer.canShow = true;
            if (outer.listener != null)
                outer.listener.onAdReady();
            if (!outer.isPreloading)
                outer.displayAd(config);
        } else {
            if (config.isPrimary()) outer.mainState = 1;
            else outer.backupState = 1;
            outer.messageHandler.sendEmptyMessage(293);
        }
    }

    public void onAdPresent() {
        if (outer.listener != null) {
            outer.listener.onAdShow();
        }
        outer.sendTrackingUrls(config.presentUrls);
        outer.sendTrackingUrls(config.exposureUrls);
    }

    public void onAdDismissed() {
        if (outer.listener != null)
            outer.listener.onAdDismissed();
    }

    public void onAdFailed(String s) {
        outer.onLoadFailed(config, s);
    }

    public void onAdClick() {
        if (outer.listener != null)
            outer.listener.onAdClick();
        if (outer.splashView != null) {
            outer.splashView.fallback = false;
            try {
                ArrayList<String> trackUrls = new ArrayList<>();
                for (int h = 0; h < config.clickUrls.size(); h++) {
                    // Each click URL gets a bt flag: 1 when the splash view reported
                    // touchConsumed, else 0. For example, base?a=1 becomes base?a=1&bt=1. A null
                    // clickUrls list throws, which the catch swallows, so no click tracking is
                    // sent.
                    trackUrls.add(config.clickUrls.get(h) + "&bt=" + (outer.splashView.touchConsumed ? 1 : 0));
                }
                outer.sendTrackingUrls(trackUrls);
            } catch (Throwable e) {
            }
        }
    }

    public void onLpClosed() {
    }
}
