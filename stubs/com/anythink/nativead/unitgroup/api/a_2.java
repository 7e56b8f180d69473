package com.anythink.nativead.unitgroup.api;

import android.view.View;

/** Stand-in for the TopOn (com.anythink, by the obfuscated names the app uses) SDK (not served by any registry): members the app calls only. */
public class a_2 {
    private final View mediaView;

    public a_2(View mediaView) {
        this.mediaView = mediaView;
    }

    public View getAdMediaView() {
        return mediaView;
    }
}
