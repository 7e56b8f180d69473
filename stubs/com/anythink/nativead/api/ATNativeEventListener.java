package com.anythink.nativead.api;

import com.anythink.core.api.b;

/** Stand-in for the TopOn (com.anythink, by the obfuscated names the app uses) SDK (not served by any registry): members the app calls only. */
public interface ATNativeEventListener {
    void a(ATNativeAdView view, b info);

    void b(ATNativeAdView view, b info);

    void a(ATNativeAdView view);

    void b(ATNativeAdView view);

    void a(ATNativeAdView view, int progress);
}
