/*
 * This stub's fragment shows a placeholder and reports the end three seconds after its view is
 * created, with no skip or show error.
 */
package com.kwad.sdk.api;

import adstub.AdStub;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

/** Stand-in for the Kuaishou (com.kwad.sdk) SDK (not served by any registry): members the app calls only. */
public class KsSplashScreenAd {
    private final long posId;

    KsSplashScreenAd(long posId) {
        this.posId = posId;
    }

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        return new SplashFragment(posId, listener);
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }

    public static class SplashFragment extends Fragment {
        private long posId;
        private SplashScreenAdInteractionListener listener;

        public SplashFragment() {
        }

        SplashFragment(long posId, SplashScreenAdInteractionListener listener) {
            this.posId = posId;
            this.listener = listener;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return AdStub.view(inflater.getContext(), "Kuaishou splash " + posId, () -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
        }

        @Override
        public void onViewCreated(View view, Bundle state) {
            if (listener != null) {
                listener.onAdShowStart();
                AdStub.later(listener::onAdShowEnd, 3000);
            }
        }
    }
}
