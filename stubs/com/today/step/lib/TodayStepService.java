package com.today.step.lib;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for TodayStep's step service (not served by any registry): this device has no step sensor, so today's count is 0. */
public class TodayStepService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new ISportStepInterface.Stub() {
            @Override
            public int getCurrentTimeSportStep() {
                return 0;
            }
        };
    }
}
