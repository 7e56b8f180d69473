package com.anythink.nativead.banner.api;

/** Stand-in for the TopOn (com.anythink, by the obfuscated names the app uses) SDK (not served by any registry): members the app calls only. */
public class a_2 {
    public ATNativeBannerSize h;
}
