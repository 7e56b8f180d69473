/*
 * Video callbacks of a native ad: init, loading, ready, start, pause, resume, completion, stop,
 * error, click and loaded duration.
 */
package com.zenretra.ad.loader.unified;

public interface NativeUnifiedMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError(String error);

    void onVideoStop();

    void onVideoClicked();

    void onVideoLoaded(int videoDuration);
}
