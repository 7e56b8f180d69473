/*
 * Lets splash callers implement five short-named methods, while default methods route each
 * SplashListener event to its counterpart.
 */
package com.zenretra.ad.loader.splash;

import com.zenretra.splash.SplashListener;

/** The SDK side's names for SplashListener's events. */
public interface SplashLoadListener extends SplashListener {
    void onLoad();

    void onShow();

    /**
     * Declared again from SplashListener, so this one method receives both direct errors and those
     * routed from onAdFailed.
     */
    @Override
    void onError(String error);

    void onDismiss();

    void onClick();

    @Override
    default void onAdFailed(String message) {
        onError(message);
    }

    @Override
    default void onAdReady() {
        onLoad();
    }

    @Override
    default void onAdShow() {
        onShow();
    }

    @Override
    default void onAdDismissed() {
        onDismiss();
    }

    @Override
    default void onAdClick() {
        onClick();
    }
}
