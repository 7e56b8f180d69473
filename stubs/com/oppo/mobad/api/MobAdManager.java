package com.oppo.mobad.api;

import adstub.AdStub;
import android.content.Context;
import com.oppo.mobad.api.listener.IInitListener;

/** Stand-in for the Oppo Mobad SDK (not served by any registry): members the app calls only. */
public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, final IInitListener listener) {
        AdStub.post(listener::onSuccess);
    }
}
