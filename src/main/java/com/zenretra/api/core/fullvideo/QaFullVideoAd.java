/*
 * A loaded full-screen video ad: set the interaction listener, then call showFullVideoAd with an
 * Activity. Playback start, end, skip, click, page close and errors are then reported.
 */
package com.zenretra.api.core.fullvideo;

import android.app.Activity;

public interface QaFullVideoAd {
    void setFullVideoAdInteractionListener(FullVideoAdInteractionListener listener);

    void showFullVideoAd(Activity activity);

    interface FullVideoAdInteractionListener {
        void onVideoPlayStart();

        void onAdClicked();

        void onSkippedVideo();

        void onPageDismiss();

        void onVideoPlayEnd();

        void onVideoPlayError(String msg);
    }
}
