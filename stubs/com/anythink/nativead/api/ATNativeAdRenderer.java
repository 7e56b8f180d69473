package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

/** Stand-in for the TopOn (com.anythink, by the obfuscated names the app uses) SDK (not served by any registry): members the app calls only. */
public interface ATNativeAdRenderer<T> {
    View a(Context context, int layoutType);

    void a(View view, T ad);
}
