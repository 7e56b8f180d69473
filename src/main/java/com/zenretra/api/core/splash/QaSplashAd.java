/*
 * A loaded splash ad: showSplashAd places it in the given container and reports click, show and
 * dismiss to the listener passed with that call. destroySplashAd releases it.
 */
package com.zenretra.api.core.splash;

import android.app.Activity;
import android.view.ViewGroup;

public interface QaSplashAd {
    void showSplashAd(Activity activity, ViewGroup container, AdInteractionListener listener);

    void destroySplashAd();

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismissed();
    }
}
