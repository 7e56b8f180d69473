/*
 * This stub plays no video: it overlays a placeholder and after one second always ends, grants the
 * reward and dismisses, ignoring the config.
 */
package com.kwad.sdk.api;

import adstub.AdStub;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the Kuaishou (com.kwad.sdk) SDK (not served by any registry): members the app calls only. */
public class KsRewardVideoAd {
    private final long posId;
    private RewardAdInteractionListener listener;

    KsRewardVideoAd(long posId) {
        this.posId = posId;
    }

    public boolean isAdEnable() {
        return true;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        final ViewGroup root = activity.findViewById(android.R.id.content);
        final View ad = AdStub.view(activity, "Kuaishou video " + posId, () -> listener.onAdClicked());
        AdStub.show(root, ad);
        listener.onVideoPlayStart();
        AdStub.later(() -> {
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
            if (root != null) {
                root.removeView(ad);
            }
            listener.onPageDismiss();
        }, 1000);
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }
}
