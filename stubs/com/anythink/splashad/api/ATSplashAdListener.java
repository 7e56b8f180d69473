package com.anythink.splashad.api;

import com.anythink.core.api.b;
import com.anythink.core.api.g;

/** Stand-in for the TopOn (com.anythink, by the obfuscated names the app uses) SDK (not served by any registry): members the app calls only. */
public interface ATSplashAdListener {
    void a();

    void a(g error);

    void a(b info);

    void b(b info);

    void c(b info);

    void a(long timeLeft);
}
