/*
 * Interstitial video callbacks: init, loading, ready with a duration, start, pause, completion,
 * error, and page open or close.
 */
package com.zenretra.ad.loader.interaction;

public interface InteractionMediaListener {
    void onVideoLoading();

    void onVideoReady(long videoDuration);

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoInit();

    void onVideoError(String error);

    void onVideoPageOpen();

    void onVideoPageClose();
}
