package com.qq.e.ads.banner2;

import adstub.AdStub;
import android.app.Activity;
import android.widget.FrameLayout;
import com.qq.e.comm.util.AdError;

/** Stand-in for the GDT (Tencent Ads) SDK (not served by any registry): members the app calls only. */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStub.post(() -> {
            if (AdStub.noFill(posId)) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            removeAllViews();
            addView(AdStub.view(getContext(), "GDT banner " + posId, listener::onADClicked));
            listener.onADReceive();
            // Exposure fires at once on load here, where the SDK reports it when the banner is
            // seen.
            listener.onADExposure();
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
