package com.bytedance.msdk.api.nativeAd;

import adstub.AdStub;
import android.app.Activity;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import java.util.ArrayList;
import java.util.Collections;

/** Stand-in for the GroMore (com.bytedance.msdk) SDK (not served by any registry): members the app calls only. */
public class TTUnifiedNativeAd {
    private final Activity activity;
    private final String codeId;

    public TTUnifiedNativeAd(Activity activity, String codeId) {
        this.activity = activity;
        this.codeId = codeId;
    }

    /**
     * The slot is ignored, so a fill always gives exactly one ad, and destroy does nothing here.
     */
    public void loadAd(AdSlot slot, final TTNativeAdLoadCallback callback) {
        AdStub.post(() -> {
            if (AdStub.noFill(codeId)) {
                callback.onAdLoadedFial(new AdError(20001, "no ad"));
            } else {
                callback.onAdLoaded(new ArrayList<>(Collections.singletonList(new TTNativeAd(activity, codeId))));
            }
        });
    }

    public void destroy() {
    }
}
