/*
 * ARouter provider contract for a service installed with the Application.
 */
package com.ralrotix.base.provider;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPerformanceService extends IProvider {
    void install(Application application);
}
