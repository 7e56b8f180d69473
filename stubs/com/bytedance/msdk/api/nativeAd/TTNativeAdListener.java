package com.bytedance.msdk.api.nativeAd;

/** Stand-in for the GroMore (com.bytedance.msdk) SDK (not served by any registry): members the app calls only. */
public interface TTNativeAdListener {
    void onAdClick();

    void onAdShow();
}
