package com.anythink.nativead.api;

import adstub.AdStub;
import android.view.View;
import com.anythink.core.api.b;

/** Stand-in for the TopOn (com.anythink, by the obfuscated names the app uses) SDK (not served by any registry): members the app calls only. */
public class NativeAd {
    private final String unitId;
    private ATNativeEventListener listener;

    NativeAd(String unitId) {
        this.unitId = unitId;
    }

    public void a(ATNativeEventListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void a(final ATNativeAdView view, ATNativeAdRenderer renderer) {
        final b info = new b(unitId);
        View ad = AdStub.view(view.getContext(), "TopOn native " + unitId, () -> {
            if (listener != null) {
                listener.b(view, info);
            }
        });
        view.addView(renderer.a(view.getContext(), 0));
        renderer.a(view, new com.anythink.nativead.unitgroup.api.a_2(ad));
        if (listener != null) {
            listener.a(view, info);
        }
    }
}
