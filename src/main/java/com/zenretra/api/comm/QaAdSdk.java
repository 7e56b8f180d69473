package com.zenretra.api.comm;

import android.content.Context;
import com.zenretra.ad.impl.AdNativeImpl;
import com.zenretra.api.core.QaAdNative;
import com.zenretra.init.AdInitBase;

/** Entry of the app's own ad SDK. */
public final class QaAdSdk {
    private static final AdManager MANAGER = new AdManager();
    public static final int APP_KEY = 10001;

    /** Starts the ad config fetch and the platform SDKs (once per process). */
    public static void init(Context context) {
        if (!AdInitBase.initStarted) {
            AdInitBase.init(APP_KEY, context.getApplicationContext());
        }
    }

    public static AdManager getAdManager() {
        return MANAGER;
    }

    public static final class AdManager {
        public QaAdNative createAdNative(Context context) {
            return new AdNativeImpl(context);
        }
    }
}
