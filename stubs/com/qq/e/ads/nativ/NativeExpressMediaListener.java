package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

/** Stand-in for the GDT (Tencent Ads) SDK (not served by any registry): members the app calls only. */
public interface NativeExpressMediaListener {
    void onVideoInit(NativeExpressADView v);

    void onVideoLoading(NativeExpressADView v);

    void onVideoCached(NativeExpressADView v);

    void onVideoReady(NativeExpressADView v, long duration);

    void onVideoStart(NativeExpressADView v);

    void onVideoPause(NativeExpressADView v);

    void onVideoComplete(NativeExpressADView v);

    void onVideoError(NativeExpressADView v, AdError error);

    void onVideoPageOpen(NativeExpressADView v);

    void onVideoPageClose(NativeExpressADView v);
}
