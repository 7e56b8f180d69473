/*
 * Passes callbacks from the newer Baidu SDK (sdk.api package) into a SplashAdController, with one
 * instance per AdConfig. A load either readies and, unless preloading, shows a standalone NOFILL
 * ad, or records the primary or backup result and posts message 293 for the controller's handler.
 * Presents, dismissals and clicks are forwarded to the controller's listener with their tracking
 * URLs, and failures go through onLoadFailed.
 */
package com.zenretra.splash;

import com.baidu.mobads.sdk.api.SplashLpCloseListener;
import com.zenretra.device.AdConfig;

import java.util.ArrayList;

final class BaiduSplashCallback implements SplashLpCloseListener {
    final AdConfig config;
    final SplashAdController outer;

    BaiduSplashCallback(SplashAdController outer, AdConfig config) {
        this.outer = outer;
        this.config = config;
    }


    public void onADLoaded() {
        outer.baiduLoaded = true;
        outer.sendTrackingUrls(config.loadedUrls);
        // NOFILL ads skip the race: ready at once, and displayed here only when the controller is
        // not preloading.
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
            try {
                ArrayList<String> trackUrls = new ArrayList<>();
                for (int h = 0; h < config.clickUrls.size(); h++) {
                    // The bt flag appended to every click URL is 1 if the splash view consumed the
                    // touch, else 0; for example, base?a=1 becomes base?a=1&bt=0.
                    trackUrls.add(config.clickUrls.get(h) + "&bt=" + (outer.splashView.touchConsumed ? 1 : 0));
                }
                outer.sendTrackingUrls(trackUrls);
            } catch (Throwable e) {
            }
            // fallback is cleared after the tracking attempt, so it is cleared even when building
            // or sending the click URLs threw.
            outer.splashView.fallback = false;
        }
    }

    public void onLpClosed() {

    }
}
