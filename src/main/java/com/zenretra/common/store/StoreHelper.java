package com.zenretra.common.store;

import android.content.Context;
import com.zenretra.device.DeviceInfo;

public final class StoreHelper {
    private StoreHelper() {
    }

    /** Fills the stored device ids (used where IMEI is no longer readable, Android 10+). */
    public static final class ContextTask implements Runnable {
        private final Context context;

        public ContextTask(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        public void run() {
            DeviceInfo info = DeviceInfo.getInstance(context);
            info.getDeviceId();
            info.getImei();
        }
    }
}
