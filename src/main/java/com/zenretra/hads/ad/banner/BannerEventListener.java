package com.zenretra.hads.ad.banner;

/** What BannerView reports (onAdClicked/onAdClosed/onAdExposed are its names for click, close and show). */
public interface BannerEventListener {
    void onAdFailed(String error);

    void onAdLoaded();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    default void onAdClicked() {
        onAdClick();
    }

    default void onAdClosed() {
        onAdClose();
    }

    default void onAdExposed() {
        onAdShow();
    }
}
