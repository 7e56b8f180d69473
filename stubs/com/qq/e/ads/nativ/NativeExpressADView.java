package com.qq.e.ads.nativ;

import adstub.AdStub;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Stand-in for the GDT (Tencent Ads) SDK (not served by any registry): members the app calls only. */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private final BoundData data = new BoundData();

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(AdStub.view(context, "GDT express " + posId, () -> listener.onADClicked(this)));
    }

    /**
     * Render always succeeds here and reports exposure at once, not when the view is actually
     * seen.
     */
    public void render() {
        AdStub.post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }

    public BoundData getBoundData() {
        return data;
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public static class BoundData {
        public int getAdPatternType() {
            return 1;
        }
    }
}
