package com.alibaba.triver.kit.api.proxy;

import com.alibaba.triver.kit.api.appmonitor.TriverLaunchPointer;

/** Stand-in for the Triver mini-app SDK (not served by any registry): the host's app monitor. */
public interface ITriverAppMonitorProxy {
    void commitTriverLaunch(TriverLaunchPointer pointer);

    void trackAlarm(boolean success, String module, String point, String errorCode, String errorMsg, String arg);
}
