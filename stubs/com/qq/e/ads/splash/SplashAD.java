package com.qq.e.ads.splash;

import adstub.AdStub;
import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import com.qq.e.comm.util.AdError;

/** Stand-in for the GDT (Tencent Ads) SDK (not served by any registry): members the app calls only. */
public class SplashAD {
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private boolean loaded;

    /**
     * The skip view, app id and timeout passed to the public constructors are ignored here.
     */
    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener, int timeout) {
        this((Context) activity, posId, listener);
    }

    public SplashAD(Context context, View skipView, String posId, SplashADListener listener, int timeout) {
        this(context, posId, listener);
    }

    public SplashAD(Activity activity, View skipView, String posId, SplashADListener listener, int timeout) {
        this((Context) activity, posId, listener);
    }

    public SplashAD(Activity activity, View skipView, String appId, String posId, SplashADListener listener, int timeout) {
        this((Context) activity, posId, listener);
    }

    private SplashAD(Context context, String posId, SplashADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        AdStub.post(() -> {
            if (AdStub.noFill(posId)) {
                listener.onNoAD(new AdError(5004, "no ad"));
            } else {
                loaded = true;
                listener.onADLoaded(SystemClock.elapsedRealtime() + 1800000);
            }
        });
    }

    public void fetchAndShowIn(final ViewGroup container) {
        AdStub.post(() -> {
            if (AdStub.noFill(posId)) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            loaded = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + 1800000);
            showAd(container);
        });
    }

    public void showAd(final ViewGroup container) {
        if (!loaded) {
            return;
        }
        final View ad = AdStub.view(context, "GDT " + posId, listener::onADClicked);
        AdStub.show(container, ad);
        listener.onADPresent();
        listener.onADExposure();
        // A single tick of 3000 ms is sent here, where the SDK ticks through the countdown while
        // the splash shows.
        listener.onADTick(3000);
        AdStub.later(() -> {
            if (container != null) {
                container.removeView(ad);
            }
            listener.onADDismissed();
        }, 3000);
    }
}
