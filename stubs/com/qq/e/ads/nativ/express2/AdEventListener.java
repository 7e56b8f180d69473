package com.qq.e.ads.nativ.express2;

/** Stand-in for the GDT (Tencent Ads) SDK (not served by any registry): members the app calls only. */
public interface AdEventListener {
    void onClick();

    void onExposed();

    void onRenderSuccess();

    void onRenderFail();

    void onAdClosed();
}
