package com.alibaba.ariver.integration.ipc.server;

import android.app.ActivityManager;

/** Stand-in for the Ariver mini-app kernel (not served by any registry): a started mini-app's record. */
public class RVAppRecord {
    private final Class<?> activityClz;
    private final ActivityManager.RunningTaskInfo runningTaskInfo;

    public RVAppRecord(Class<?> activityClz, ActivityManager.RunningTaskInfo runningTaskInfo) {
        this.activityClz = activityClz;
        this.runningTaskInfo = runningTaskInfo;
    }

    public Class<?> getActivityClz() {
        return activityClz;
    }

    public ActivityManager.RunningTaskInfo getRunningTaskInfo() {
        return runningTaskInfo;
    }
}
