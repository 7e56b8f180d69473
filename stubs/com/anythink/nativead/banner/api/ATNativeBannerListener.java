package com.anythink.nativead.banner.api;

import com.anythink.core.api.b;

/** Stand-in for the TopOn (com.anythink, by the obfuscated names the app uses) SDK (not served by any registry): members the app calls only. */
public interface ATNativeBannerListener {
    void a();

    void a(String code);

    void a(b info);

    void b();

    void b(b info);

    void c(b info);

    void b(String code);
}
