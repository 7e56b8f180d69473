package com.oppo.mobad.api.ad;

import adstub.AdStub;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import com.oppo.mobad.api.listener.ISplashAdListener;
import com.oppo.mobad.api.params.SplashAdParams;

/** Stand-in for the Oppo Mobad SDK (not served by any registry): members the app calls only. */
public class SplashAd {
    /**
     * The params argument is ignored here, so a fetch timeout set through SplashAdParams.Builder
     * has no effect.
     */
    public SplashAd(final Activity activity, final String posId, final ISplashAdListener listener, SplashAdParams params) {
        AdStub.post(() -> {
            if (AdStub.noFill(posId)) {
                listener.onAdFailed("no ad");
                return;
            }
            final ViewGroup root = activity.findViewById(android.R.id.content);
            final View ad = AdStub.view(activity, "Oppo splash " + posId, listener::onAdClick);
            AdStub.show(root, ad);
            listener.onAdShow();
            AdStub.later(() -> {
                if (root != null) {
                    root.removeView(ad);
                }
                listener.onAdDismissed();
            }, 3000);
        });
    }
}
