package com.baidu.mobads.sdk.api;

import adstub.AdStub;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the Baidu Mobads SDK (not served by any registry): members the app calls only. */
public class SplashAd {
    private final Context context;
    private final String placeId;
    private final SplashLpCloseListener listener;

    public SplashAd(Context context, String placeId, RequestParameters params, SplashLpCloseListener listener) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
    }

    public void load() {
        AdStub.post(() -> {
            if (AdStub.noFill(placeId)) {
                listener.onAdFailed("no ad");
            } else {
                listener.onADLoaded();
            }
        });
    }

    public void show(final ViewGroup container) {
        final View ad = AdStub.view(context, "Baidu splash " + placeId, listener::onAdClick);
        AdStub.show(container, ad);
        listener.onAdPresent();
        // Always dismisses after a fixed 3000 ms and never calls onLpClosed, unlike the SDK's own
        // splash flow.
        AdStub.later(() -> {
            container.removeView(ad);
            listener.onAdDismissed();
        }, 3000);
    }
}
