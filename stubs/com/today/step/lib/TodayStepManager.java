package com.today.step.lib;

import android.app.Application;
import android.content.Intent;

/** Stand-in for the TodayStep pedometer library (not served by any registry): starts its service. */
public class TodayStepManager {
    public static void startTodayStepService(Application application) {
        application.startService(new Intent(application, TodayStepService.class));
    }
}
