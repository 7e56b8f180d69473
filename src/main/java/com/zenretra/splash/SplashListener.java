/*
 * Splash callbacks of SplashAdController; the loader's generic onError is forwarded to onAdFailed,
 * so failures are handled in one method.
 */
package com.zenretra.splash;

import com.zenretra.ads.load.listener.AdLoadListener;

/** What SplashAdController reports. */
public interface SplashListener extends AdLoadListener {
    void onAdFailed(String message);

    void onAdReady();

    void onAdShow();

    void onAdDismissed();

    void onAdClick();

    @Override
    default void onError(String message) {
        onAdFailed(message);
    }
}
