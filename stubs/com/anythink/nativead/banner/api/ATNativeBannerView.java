package com.anythink.nativead.banner.api;

import adstub.AdStub;
import android.content.Context;
import android.widget.FrameLayout;
import com.anythink.core.api.b;
import java.util.Map;

/** Stand-in for the TopOn (com.anythink, by the obfuscated names the app uses) SDK (not served by any registry): members the app calls only. */
public class ATNativeBannerView extends FrameLayout {
    private String unitId;
    private ATNativeBannerListener listener;

    public ATNativeBannerView(Context context) {
        super(context);
    }

    public void setBannerConfig(a_2 config) {
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(ATNativeBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(Map<String, String> params) {
        AdStub.post(() -> {
            if (AdStub.noFill(unitId)) {
                listener.a("4001");
                return;
            }
            final b info = new b(unitId);
            removeAllViews();
            addView(AdStub.view(getContext(), "TopOn banner " + unitId, () -> listener.a(info)));
            listener.a();
            listener.b(info);
        });
    }
}
