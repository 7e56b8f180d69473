package com.anythink.nativead.api;

import adstub.AdStub;
import android.app.Activity;
import com.anythink.core.api.g;
import java.util.Map;

/** Stand-in for the TopOn (com.anythink, by the obfuscated names the app uses) SDK (not served by any registry): members the app calls only. */
public class a_2 {
    private final String unitId;
    private final ATNativeNetworkListener listener;
    private NativeAd ad;

    public a_2(Activity activity, String unitId, ATNativeNetworkListener listener) {
        this.unitId = unitId;
        this.listener = listener;
    }

    public void b(Map<String, Object> params) {
    }

    public void a() {
        AdStub.post(() -> {
            if (AdStub.noFill(unitId)) {
                listener.a(new g("4001", "no fill"));
                return;
            }
            ad = new NativeAd(unitId);
            listener.a();
        });
    }

    public NativeAd b() {
        return ad;
    }
}
