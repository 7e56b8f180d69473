package com.qq.e.ads.nativ.express2;

/** Stand-in for the GDT (Tencent Ads) SDK (not served by any registry): members the app calls only. */
public interface MediaEventListener {
    void onVideoCache();

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError();

    void onVideoResume();
}
