/*
 * A loaded interstitial: render displays it and destroy releases it. Two listeners split the
 * events, one for open, close, click and exposure, the other for the video lifecycle of video
 * creatives.
 */
package com.zenretra.api.core.inter;

public interface QaInteractionAd {
    void render();

    void destroy();

    void setInteractionListener(AdInteractionListener listener);

    void setInterstitalMediaListener(InterstitalMediaListener listener);

    interface AdInteractionListener {
        void onADClosed();

        void onADOpened();

        void onADClicked();

        void onADExposure();

        void onADLeftApplication();
    }

    /**
     * Video callbacks run apart from AdInteractionListener. onVideoReady passes the video length
     * as a long.
     */
    interface InterstitalMediaListener {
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
}
