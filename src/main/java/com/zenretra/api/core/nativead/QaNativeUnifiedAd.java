/*
 * A loaded native ad: the getters supply its title, description, image URLs and type values, so
 * the caller can build its own layout. bindView then connects that layout to the ad. The event and
 * media listeners report clicks, exposure and video state, and adResume and adDestroy follow the
 * host screen's lifecycle.
 */
package com.zenretra.api.core.nativead;

import android.view.View;
import android.widget.FrameLayout;
import java.util.List;

public interface QaNativeUnifiedAd {
    String getAdTitle();

    String getAdInfo();

    String getMainImg();

    String getIocImg();

    List<String> getImgs();

    int getVideoDuration();

    int getAdType();

    int getAdPatternType();

    /**
     * The ad is bound into the QaNativeAdBaseView root, with the container inside it. Views in
     * clickableList and creativeList are the ones that react as ad clicks.
     */
    void bindView(QaNativeAdBaseView view, FrameLayout container, List<View> clickableList, List<View> creativeList);

    void setADMediaListener(NativeMediaListener listener);

    void setADEventListener(AdInteractionListener listener);

    void adDestroy();

    void adResume();

    void setVideoSoundEnable(boolean enable);

    interface AdInteractionListener {
        void onADClicked();

        void onADError(String error);

        void onADExposed();

        /**
         * Reports a status change, with a resume flag and two int codes whose values this
         * interface leaves open.
         */
        void onADStatusChanged(boolean isResume, int status, int openType);
    }

    interface NativeMediaListener {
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
}
