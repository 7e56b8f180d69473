/*
 * Callbacks of an interstitial: load, error, close, open, click, exposure and leaving the
 * application.
 */
package com.zenretra.ad.loader.interaction;

public interface InteractionLoadListener {
    void onLoad();

    void onError(String error);

    void onClose();

    void onOpened();

    void onClick();

    void onExposure();

    void onLeftApplication();
}
