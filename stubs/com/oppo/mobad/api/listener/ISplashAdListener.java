package com.oppo.mobad.api.listener;

/** Stand-in for the Oppo Mobad SDK (not served by any registry): members the app calls only. */
public interface ISplashAdListener {
    void onAdDismissed();

    void onAdShow();

    void onAdFailed(String msg);

    void onAdClick();
}
