/*
 * Callbacks a house splash ad reports through its life: shown, exposed, failed, dismissed, clicked
 * and loaded.
 */
package com.zenretra.hads.ad.splash;

public interface HadsSplashListener {
    void onAdPresent();

    void onAdExposure();

    void onAdFailed(String msg);

    void onAdDismissed();

    void onAdClick();

    void onAdLoaded();
}
