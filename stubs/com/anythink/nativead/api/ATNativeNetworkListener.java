package com.anythink.nativead.api;

import com.anythink.core.api.g;

/** Stand-in for the TopOn (com.anythink, by the obfuscated names the app uses) SDK (not served by any registry): members the app calls only. */
public interface ATNativeNetworkListener {
    void a();

    void a(g error);
}
