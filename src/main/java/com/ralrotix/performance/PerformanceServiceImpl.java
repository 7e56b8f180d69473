/*
 * ARouter-registered performance provider that installs LeakCanary leak detection into the
 * application; init does nothing.
 */
package com.ralrotix.performance;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.squareup.leakcanary.LeakCanary;
import com.ralrotix.base.provider.IPerformanceService;

@Route(path = "/performance/provider/PerformanceService")
public class PerformanceServiceImpl implements IPerformanceService {
    @Override
    public void install(Application instance) {
        // LeakCanary runs its heap analysis in a separate process, so installing there again is
        // skipped.
        if (LeakCanary.isInAnalyzerProcess(instance)) {
            return;
        }
        LeakCanary.install(instance);
    }

    @Override
    public void init(Context context) {

    }
}
