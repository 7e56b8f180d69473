package com.anythink.rewardvideo.api;

import adstub.AdStub;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import com.anythink.core.api.b;
import com.anythink.core.api.g;

/** Stand-in for the TopOn (com.anythink, by the obfuscated names the app uses) SDK (not served by any registry): members the app calls only. */
public class a_2 {
    private final String unitId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public a_2(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void a(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void a() {
        AdStub.post(() -> {
            if (AdStub.noFill(unitId)) {
                listener.a(new g("4001", "no fill"));
                return;
            }
            ready = true;
            listener.a();
        });
    }

    public boolean b() {
        return ready;
    }

    public void a(Activity activity) {
        ready = false;
        final b info = new b(unitId);
        final ViewGroup root = activity.findViewById(android.R.id.content);
        final View ad = AdStub.view(activity, "TopOn video " + unitId, () -> listener.d(info));
        AdStub.show(root, ad);
        listener.a(info);
        AdStub.later(() -> {
            listener.b(info);
            listener.e(info);
            if (root != null) {
                root.removeView(ad);
            }
            listener.c(info);
        }, 1000);
    }
}
