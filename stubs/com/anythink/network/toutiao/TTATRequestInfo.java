package com.anythink.network.toutiao;

/** Stand-in for the TopOn (com.anythink, by the obfuscated names the app uses) SDK (not served by any registry): members the app calls only. */
public class TTATRequestInfo {
    public TTATRequestInfo(String appId, String slotId, boolean personalized) {
    }
}
