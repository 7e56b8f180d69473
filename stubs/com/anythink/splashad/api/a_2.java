package com.anythink.splashad.api;

import adstub.AdStub;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import com.anythink.core.api.b;
import com.anythink.core.api.g;
import com.anythink.network.toutiao.TTATRequestInfo;

/** Stand-in for the TopOn (com.anythink, by the obfuscated names the app uses) SDK (not served by any registry): members the app calls only. */
public class a_2 {
    private View ad;

    public a_2(Activity activity, final ViewGroup container, final String unitId, TTATRequestInfo info, final ATSplashAdListener listener) {
        AdStub.post(() -> {
            if (AdStub.noFill(unitId)) {
                listener.a(new g("4001", "no fill"));
                return;
            }
            final b info2 = new b(unitId);
            listener.a();
            ad = AdStub.view(activity, "TopOn splash " + unitId, () -> listener.b(info2));
            AdStub.show(container, ad);
            listener.a(info2);
            AdStub.later(() -> {
                if (ad != null) {
                    a();
                    listener.c(info2);
                }
            }, 3000);
        });
    }

    public void a() {
        if (ad != null && ad.getParent() instanceof ViewGroup) {
            ((ViewGroup) ad.getParent()).removeView(ad);
        }
        ad = null;
    }
}
