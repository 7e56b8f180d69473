package com.bytedance.msdk.api.nativeAd;

import adstub.AdStub;
import android.content.Context;
import android.view.View;

/** Stand-in for the GroMore (com.bytedance.msdk) SDK (not served by any registry): members the app calls only. */
public class TTNativeAd {
    private final String codeId;
    private final View view;
    private TTNativeAdListener listener;

    TTNativeAd(Context context, String codeId) {
        this.codeId = codeId;
        view = AdStub.view(context, "GroMore express " + codeId, () -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
    }

    public View getExpressView() {
        return view;
    }

    public void setTTNativeAdListener(TTNativeAdListener listener) {
        this.listener = listener;
    }

    public String getAdNetworkRitId() {
        return codeId;
    }

    /**
     * Fires onAdShow without rendering anything, and destroy below is empty, unlike the SDK, which
     * frees the ad.
     */
    public void render() {
        AdStub.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
    }

    public void destroy() {
    }
}
