/*
 * Connects the GDT (com.qq.e) splash SDK to a SplashAdController for one AdConfig. On load it
 * either readies and, unless preloading, shows a standalone NOFILL ad, or sets mainState or
 * backupState and posts message 293 so the controller's handler picks between primary and backup.
 * When custom skip is on, it places the controller-built skipView over the ad on present and
 * updates its countdown text on every tick. Exposure, click and dismiss events go to the
 * controller's listener together with their tracking URLs, and load errors are reported and passed
 * to onLoadFailed.
 */
package com.zenretra.splash;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenretra.device.AdConfig;
import com.zenretra.common.net.AdEventReporter;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;

final class GdtSplashListener implements SplashADListener {
    final SplashAdController outer;
    final AdConfig config;
    final TextView skipView;

    GdtSplashListener(SplashAdController outer, AdConfig config, TextView skipView) {
        this.outer = outer;
        this.config = config;
        this.skipView = skipView;
    }

    @Override
    public void onADDismissed() {
        if (outer.listener != null)
            outer.listener.onAdDismissed();
        AdEventReporter.flush();
    }

    @Override
    public void onNoAD(AdError adError) {
        // The error is reported with the code and message as separate fields. It is then passed on
        // joined as code&&msg, for example 5004&&no fill, which becomes the failure text if both
        // racing ads fail.
        outer.reportError(config, adError.getErrorCode() + "", adError.getErrorMsg());
        outer.onLoadFailed(config, adError.getErrorCode() + "&&" + adError.getErrorMsg());
    }

    @Override
    public void onADPresent() {
        // With customSkip, the skipView passed in by loadGdtAd is added to the controller's splash
        // view. A failure to add it, such as a null splashView or a view that already has a
        // parent, is swallowed so the ad still counts as presented.
        if (config.customSkip) {
            try {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Gravity RIGHT with no vertical part puts the view at the top-right of the
                // FrameLayout, 50 px from each edge.
                layoutParams.gravity = Gravity.RIGHT;
                layoutParams.rightMargin = 50;
                layoutParams.topMargin = 50;
                skipView.setLayoutParams(layoutParams);
                outer.splashView.addView(skipView);
            } catch (Exception e) {
            }
        }
        outer.sendTrackingUrls(config.presentUrls);
    }

    @Override
    public void onADClicked() {
        if (outer.listener != null)
            outer.listener.onAdClick();
        if (outer.splashView != null) {
            try {
                ArrayList<String> trackUrls = new ArrayList<>();
                for (int h = 0; h < config.clickUrls.size(); h++) {
                    trackUrls.add(config.clickUrls.get(h) + "&bt=" + (outer.splashView.touchConsumed ? 1 : 0));
                }
                outer.sendTrackingUrls(trackUrls);
            } catch (Throwable e) {
            }
            outer.splashView.fallback = false;
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        if (config.customSkip && skipView != null) {
            // The countdown is rounded to whole seconds; for example, 2600 ms left shows as 跳过 3
            // and 2400 ms as 跳过 2.
            skipView.setText(String.format("跳过 %d", Math.round(millisUntilFinished / 1000f)));
        }
    }

    @Override
    public void onADExposure() {
        // The listener's onAdShow fires on exposure, not on present, so it fires only once GDT
        // counts the ad as exposed.
        if (outer.listener != null)
            outer.listener.onAdShow();
        outer.sendTrackingUrls(config.exposureUrls);
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        outer.sendTrackingUrls(config.loadedUrls);
        outer.gdtLoaded = true;
        // NOFILL ads need no race: they become ready at once and are shown only when the
        // controller is not preloading.
        if (config.adType == AdConfig.AdType.NOFILL.value) {
            outer.canShow = true;
            if (outer.listener != null)
                outer.listener.onAdReady();
            if (!outer.isPreloading) {
                outer.displayAd(config);
            }
        } else {
            if (config.isPrimary()) outer.mainState = 1;
            else outer.backupState = 1;
            outer.messageHandler.sendEmptyMessage(293);
        }
    }
}
