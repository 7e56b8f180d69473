package com.baidu.mobads;

import adstub.AdStub;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.baidu.mobad.feeds.RequestParameters;

/** Stand-in for the Baidu Mobads SDK (not served by any registry): members the app calls only. */
public class SplashAd {
    private final Context context;
    private final ViewGroup container;
    private final SplashLpCloseListener listener;
    private final String placeId;

    public SplashAd(Context context, ViewGroup container, SplashAdListener listener, String placeId, boolean canClick, RequestParameters params, int timeout, boolean displayDownloadInfo) {
        this.context = context;
        this.container = container;
        this.listener = (SplashLpCloseListener) listener;
        this.placeId = placeId;
    }

    public SplashAd(Context context, ViewGroup container, SplashAdListener listener, String placeId, boolean canClick, RequestParameters params, int timeout, boolean displayDownloadInfo, boolean popDialog) {
        this(context, container, listener, placeId, canClick, params, timeout, displayDownloadInfo);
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

    public void show() {
        final View ad = AdStub.view(context, "Baidu splash " + placeId, listener::onAdClick);
        AdStub.show(container, ad);
        listener.onAdPresent();
        AdStub.later(() -> {
            container.removeView(ad);
            listener.onAdDismissed();
        }, 3000);
    }
}
