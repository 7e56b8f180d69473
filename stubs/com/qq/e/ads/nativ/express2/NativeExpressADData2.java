package com.qq.e.ads.nativ.express2;

import adstub.AdStub;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Stand-in for the GDT (Tencent Ads) SDK (not served by any registry): members the app calls only. */
public class NativeExpressADData2 {
    private final FrameLayout view;
    private AdEventListener eventListener;

    NativeExpressADData2(Context context, String posId) {
        view = new FrameLayout(context);
        view.addView(AdStub.view(context, "GDT express2 " + posId, () -> {
            if (eventListener != null) {
                eventListener.onClick();
            }
        }));
    }

    public View getAdView() {
        return view;
    }

    public void render() {
        AdStub.post(() -> {
            if (eventListener != null) {
                eventListener.onRenderSuccess();
                eventListener.onExposed();
            }
        });
    }

    /**
     * The media listener is dropped here, so no video events ever reach it, unlike the SDK.
     */
    public void setMediaListener(MediaEventListener listener) {
    }

    public void setAdEventListener(AdEventListener listener) {
        eventListener = listener;
    }

    public void destroy() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
