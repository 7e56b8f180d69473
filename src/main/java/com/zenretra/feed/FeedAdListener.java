package com.zenretra.feed;

/** What FeedAdView reports (onAd* are FeedAdView's names for the same events). */
public interface FeedAdListener {
    void onLoad();

    void onError(String error);

    void onClick();

    void onDismiss();

    void onShow();

    default void onAdReady() {
        onLoad();
    }

    default void onAdFailed(String error) {
        onError(error);
    }

    default void onAdClick() {
        onClick();
    }

    default void onAdShow() {
        onShow();
    }

    default void onAdClose() {
        onDismiss();
    }
}
