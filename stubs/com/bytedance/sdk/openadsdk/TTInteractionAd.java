package com.bytedance.sdk.openadsdk;

import adstub.AdStub;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the Pangle (com.bytedance.sdk.openadsdk) SDK (not served by any registry): members the app calls only. */
public class TTInteractionAd {
    private final String codeId;
    private AdInteractionListener listener;

    TTInteractionAd(String codeId) {
        this.codeId = codeId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInteractionAd(Activity activity) {
        final ViewGroup root = activity.findViewById(android.R.id.content);
        final View ad = AdStub.view(activity, "Pangle interstitial " + codeId, () -> listener.onAdClicked());
        AdStub.show(root, ad);
        listener.onAdShow();
        // Always dismisses itself after 3000 ms, unlike the SDK, where the user closes the
        // interstitial.
        AdStub.later(() -> {
            if (root != null) {
                root.removeView(ad);
            }
            listener.onAdDismiss();
        }, 3000);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }
}
