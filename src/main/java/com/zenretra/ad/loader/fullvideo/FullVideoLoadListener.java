/*
 * Callbacks of a full-screen video: load, play start, click, error, skip, dismissal, play end and
 * playback error.
 */
package com.zenretra.ad.loader.fullvideo;

public interface FullVideoLoadListener {
    void onLoad();

    void onPlayStart();

    void onClick();

    void onError(String errorMessage);

    void onSkip();

    void onDismiss();

    void onPlayEnd();

    void onPlayError(String msg);
}
