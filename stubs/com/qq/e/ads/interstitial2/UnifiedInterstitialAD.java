package com.qq.e.ads.interstitial2;

import adstub.AdStub;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

/** Stand-in for the GDT (Tencent Ads) SDK (not served by any registry): members the app calls only. */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private View ad;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Both video setters are empty here, so their options have no effect, unlike the SDK.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void loadAD() {
        AdStub.post(() -> {
            if (AdStub.noFill(posId)) {
                listener.onNoAD(new AdError(5004, "no ad"));
            } else {
                listener.onADReceive();
                listener.onVideoCached();
            }
        });
    }

    public void show() {
        final ViewGroup root = activity.findViewById(android.R.id.content);
        ad = AdStub.view(activity, "GDT interstitial " + posId, listener::onADClicked);
        AdStub.show(root, ad);
        listener.onADOpened();
        listener.onADExposure();
        // The ad closes itself after 3 seconds here, without any user action.
        AdStub.later(this::close, 3000);
    }

    private void close() {
        if (ad != null && ad.getParent() instanceof ViewGroup) {
            ((ViewGroup) ad.getParent()).removeView(ad);
            ad = null;
            listener.onADClosed();
        }
    }

    public void destroy() {
        if (ad != null && ad.getParent() instanceof ViewGroup) {
            ((ViewGroup) ad.getParent()).removeView(ad);
        }
        ad = null;
    }
}
