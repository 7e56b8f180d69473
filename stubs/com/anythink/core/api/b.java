package com.anythink.core.api;

/** Stand-in for the TopOn (com.anythink, by the obfuscated names the app uses) SDK (not served by any registry): members the app calls only. */
public class b {
    public final String unitId;

    public b(String unitId) {
        this.unitId = unitId;
    }
}
