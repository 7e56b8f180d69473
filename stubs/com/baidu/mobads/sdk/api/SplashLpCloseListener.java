package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu Mobads SDK (not served by any registry): members the app calls only. */
public interface SplashLpCloseListener {
    void onADLoaded();

    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String msg);

    void onAdClick();

    void onLpClosed();
}
