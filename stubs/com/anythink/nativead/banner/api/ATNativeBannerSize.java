package com.anythink.nativead.banner.api;

/** Stand-in for the TopOn (com.anythink, by the obfuscated names the app uses) SDK (not served by any registry): members the app calls only. */
public enum ATNativeBannerSize {
    BANNER_SIZE_AUTO, BANNER_SIZE_640x150, BANNER_SIZE_320x50
}
