package mobi.oneway.export.Ad;

import adstub.AdStub;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewaySdkError;

/** Stand-in for the Oneway (mobi.oneway.export) SDK (not served by any registry): members the app calls only. */
public class OWSplashAd {
    private final String placementId;

    public OWSplashAd(String placementId) {
        this.placementId = placementId;
    }

    /**
     * This stub ignores the timeout; the Oneway SDK uses it to limit how long the splash ad may
     * take to load.
     */
    public void show(final Activity activity, final ViewGroup container, final OWSplashAdListener listener, int timeout) {
        AdStub.post(() -> {
            if (AdStub.noFill(placementId)) {
                listener.onAdError(OnewaySdkError.NO_FILL, placementId);
                return;
            }
            final View ad = AdStub.view(activity, "Oneway splash " + placementId, listener::onAdClick);
            AdStub.show(container, ad);
            listener.onAdShow();
            AdStub.later(() -> {
                if (container != null) {
                    container.removeView(ad);
                }
                listener.onAdFinish();
            }, 3000);
        });
    }
}
