package com.bytedance.msdk.api.reward;

import adstub.AdStub;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

/** Stand-in for the GroMore (com.bytedance.msdk) SDK (not served by any registry): members the app calls only. */
public class TTRewardAd {
    private final String codeId;
    private boolean ready;

    public TTRewardAd(Activity activity, String codeId) {
        this.codeId = codeId;
    }

    public void loadRewardAd(AdSlot slot, final TTRewardedAdLoadCallback callback) {
        AdStub.post(() -> {
            if (AdStub.noFill(codeId)) {
                callback.onRewardVideoLoadFail(new AdError(20001, "no ad"));
                return;
            }
            ready = true;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public String getAdNetworkRitId() {
        return codeId;
    }

    public void showRewardAd(Activity activity, final TTRewardedAdListener listener) {
        ready = false;
        final ViewGroup root = activity.findViewById(android.R.id.content);
        final View ad = AdStub.view(activity, "GroMore video " + codeId, listener::onRewardClick);
        AdStub.show(root, ad);
        listener.onRewardedAdShow();
        // After a fixed 1000 ms it always reports completion and a verified reward, unlike the
        // SDK; onVideoError and onSkippedVideo never fire.
        AdStub.later(() -> {
            listener.onVideoComplete();
            listener.onRewardVerify(new RewardItem(true));
            if (root != null) {
                root.removeView(ad);
            }
            listener.onRewardedAdClosed();
        }, 1000);
    }

    public void destroy() {
    }
}
