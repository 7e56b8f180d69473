package com.baidu.mobads;

/** Stand-in for the Baidu Mobads SDK (not served by any registry): members the app calls only. */
public interface SplashAdListener {
}
