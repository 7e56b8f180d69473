package com.bytedance.msdk.api.splash;

/** Stand-in for the GroMore (com.bytedance.msdk) SDK (not served by any registry): members the app calls only. */
public interface TTSplashAdListener {
    void onAdClicked();

    void onAdShow();

    void onAdSkip();

    void onAdDismiss();
}
