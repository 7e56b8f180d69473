package com.baidu.mobads;

import adstub.AdStub;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the Baidu Mobads SDK (not served by any registry): members the app calls only. */
public class InterstitialAd {
    private final Context context;
    private final String placeId;
    private InterstitialAdListener listener;
    private boolean ready;
    private View ad;

    public InterstitialAd(Context context, String placeId) {
        this.context = context;
        this.placeId = placeId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdStub.post(() -> {
            if (AdStub.noFill(placeId)) {
                listener.onAdFailed("no ad");
            } else {
                ready = true;
                listener.onAdReady();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        ready = false;
        final ViewGroup root = activity.findViewById(android.R.id.content);
        ad = AdStub.view(activity, "Baidu interstitial " + placeId, () -> listener.onAdClick(this));
        AdStub.show(root, ad);
        listener.onAdPresent();
        AdStub.later(() -> {
            if (ad != null) {
                destroy();
                listener.onAdDismissed();
            }
        }, 3000);
    }

    public void destroy() {
        if (ad != null && ad.getParent() instanceof ViewGroup) {
            ((ViewGroup) ad.getParent()).removeView(ad);
        }
        ad = null;
    }

    public interface InterstitialAdListener {
        void onAdReady();

        void onAdPresent();

        void onAdClick(InterstitialAd ad);

        void onAdDismissed();

        void onAdFailed(String reason);
    }
}
