package mobi.oneway.export.Ad;

import adstub.AdStub;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

/** Stand-in for the Oneway (mobi.oneway.export) SDK (not served by any registry): members the app calls only. */
public class OWRewardedAd {
    private final String placementId;
    private final OWRewardedAdListener listener;
    private boolean ready;

    public OWRewardedAd(Activity activity, String placementId, OWRewardedAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        AdStub.post(() -> {
            if (AdStub.noFill(placementId)) {
                listener.onSdkError(OnewaySdkError.NO_FILL, placementId);
                return;
            }
            ready = true;
            listener.onAdReady();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, final String tag) {
        ready = false;
        final ViewGroup root = activity.findViewById(android.R.id.content);
        final View ad = AdStub.view(activity, "Oneway video " + placementId, () -> listener.onAdClick(tag));
        AdStub.show(root, ad);
        listener.onAdShow(tag);
        // This stub ends every ad as completed after one second, while the Oneway SDK closes it
        // when its video ends or the user closes it.
        AdStub.later(() -> {
            listener.onAdFinish(tag, OnewayAdCloseType.COMPLETED, "");
            if (root != null) {
                root.removeView(ad);
            }
            listener.onAdClose(tag, OnewayAdCloseType.COMPLETED);
        }, 1000);
    }

    public void destory() {
        ready = false;
    }
}
