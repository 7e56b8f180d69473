package com.bytedance.msdk.api.splash;

import adstub.AdStub;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

/** Stand-in for the GroMore (com.bytedance.msdk) SDK (not served by any registry): members the app calls only. */
public class TTSplashAd {
    private final Activity activity;
    private final String codeId;
    private TTSplashAdListener listener;

    public TTSplashAd(Activity activity, String codeId) {
        this.activity = activity;
        this.codeId = codeId;
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    public String getAdNetworkRitId() {
        return codeId;
    }

    /**
     * The slot, network info and timeout are all ignored, so onAdLoadTimeout never fires here,
     * unlike the SDK.
     */
    public void loadAd(AdSlot slot, PangleNetworkRequestInfo info, final TTSplashAdLoadCallback callback, int timeout) {
        AdStub.post(() -> {
            if (AdStub.noFill(codeId)) {
                callback.onSplashAdLoadFail(new AdError(20001, "no ad"));
            } else {
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public void showAd(final ViewGroup container) {
        final View ad = AdStub.view(activity, "GroMore splash " + codeId, () -> listener.onAdClicked());
        AdStub.show(container, ad);
        listener.onAdShow();
        // Always dismisses after 3000 ms, and onAdSkip is never called.
        AdStub.later(() -> {
            container.removeView(ad);
            listener.onAdDismiss();
        }, 3000);
    }

    public void destroy() {
    }
}
