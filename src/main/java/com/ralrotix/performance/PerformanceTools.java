/*
 * Looks up the performance service through ARouter and installs it on the application.
 */
package com.ralrotix.performance;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.provider.IPerformanceService;

/**
 * Starts the performance tools through the performance provider (/performance/provider/PerformanceService).
 */
public class PerformanceTools {
    public static void init(Application application) {
        IPerformanceService service = ARouter.getInstance().navigation(IPerformanceService.class);
        // A null service from the lookup makes init do nothing.
        if (service != null) {
            service.install(application);
        }
    }
}
