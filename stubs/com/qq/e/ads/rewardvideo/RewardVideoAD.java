package com.qq.e.ads.rewardvideo;

import adstub.AdStub;
import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import com.qq.e.comm.util.AdError;

/** Stand-in for the GDT (Tencent Ads) SDK (not served by any registry): members the app calls only. */
public class RewardVideoAD {
    private final Activity activity;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean shown;

    public RewardVideoAD(Activity activity, String appId, String posId, RewardVideoADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStub.post(() -> {
            if (AdStub.noFill(posId)) {
                listener.onError(new AdError(5004, "no ad"));
            } else {
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return SystemClock.elapsedRealtime() + 1800000;
    }

    public void showAD() {
        shown = true;
        final ViewGroup root = activity.findViewById(android.R.id.content);
        final View ad = AdStub.view(activity, "GDT video " + posId, listener::onADClick);
        AdStub.show(root, ad);
        listener.onADShow();
        listener.onADExpose();
        // One second after showing, completion and the reward fire here whether or not anything
        // was watched, since no video plays.
        AdStub.later(() -> {
            listener.onVideoComplete();
            listener.onReward();
            if (root != null) {
                root.removeView(ad);
            }
            listener.onADClose();
        }, 1000);
    }
}
