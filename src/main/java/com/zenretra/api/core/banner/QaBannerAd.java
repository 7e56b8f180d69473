/*
 * A loaded banner: the caller places getAdView in its layout, gets show, click and dismiss events
 * through the listener, and ends it with destroy.
 */
package com.zenretra.api.core.banner;

import android.view.View;

public interface QaBannerAd {
    void setInteractionListener(BannerAdInteractionListener listener);

    View getAdView();

    void destroy();

    interface BannerAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
