/*
 * A loaded express ad: one view to place, a listener for click, show and dismiss events, and
 * destroyAd to release it.
 */
package com.zenretra.api.core.express;

import android.view.View;

public interface QaNativeExpressAd {
    void setAdListener(AdInteractionListener listener);

    void destroyAd();

    View getAdView();

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismissed();
    }
}
