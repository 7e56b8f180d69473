/*
 * Drives ServerIpcCommonHandler with messages built in-process, one what code per kind, and checks
 * where each one lands: container manager state, app data sync, activity start or the launch
 * monitor. Robolectric supplies the app. The proxies give the handler the environment, an inline
 * executor, a database and a recording monitor, so every effect can be asserted right after send.
 */
package com.alibaba.triver.ipc.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.ipc.IpcMessage;
import com.alibaba.triver.Triver;
import com.alibaba.triver.center.AppDataCenter;
import com.alibaba.triver.center.storage.AppInfoCenter;
import com.alibaba.triver.center.storage.AppInfoDao;
import com.alibaba.triver.center.storage.TriverDBProxy;
import com.alibaba.triver.center.storage.TriverDBProxyImpl;
import com.alibaba.triver.container.ContainerManager;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.triver.kit.api.appmonitor.TriverLaunchPointer;
import com.alibaba.triver.kit.api.proxy.ITriverAppMonitorProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServerIpcCommonHandlerTest {
    private final ServerIpcCommonHandler handler = new ServerIpcCommonHandler();
    private final ContainerManager containers = ContainerManager.getInstance();
    private final List<TriverLaunchPointer> launches = new ArrayList<>();
    private final List<String> alarms = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        RVProxy.set(RVEnvironmentService.class, () -> app);
        // Every executor type runs tasks on the calling thread, so the handler's work is done when
        // send returns.
        RVProxy.set(RVExecutorService.class, type -> Runnable::run);
        RVProxy.set(TriverDBProxy.class, new TriverDBProxyImpl(app));
        // Records each launch pointer, and each alarm as "success:errorCode", for the assertions.
        RVProxy.set(ITriverAppMonitorProxy.class, new ITriverAppMonitorProxy() {
            @Override
            public void commitTriverLaunch(TriverLaunchPointer pointer) {
                launches.add(pointer);
            }

            @Override
            public void trackAlarm(boolean success, String module, String point, String errorCode, String errorMsg, String arg) {
                alarms.add(success + ":" + errorCode);
            }
        });
    }

    /**
     * Wraps a plain Message in an IpcMessage and calls handleMessage directly, so nothing crosses
     * a process.
     */
    private void send(int what, Bundle data) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.setData(data);
        handler.handleMessage(new IpcMessage(msg));
    }

    /**
     * Every message body carries appId and startToken 7.
     */
    private static Bundle app(String appId) {
        Bundle b = new Bundle();
        b.putString("appId", appId);
        b.putLong("startToken", 7);
        return b;
    }

    @Test
    public void dispatchesEachKindToItsTarget() {
        // Code 1 is expected to set a preload deadline in the future and a task id of -1 for the
        // app.
        send(1, app("ipcA"));
        assertTrue(containers.preloadedUntil > System.currentTimeMillis());
        assertEquals(-1, (int) ContainerManager.TASK_IDS.get("ipcA"));

        // Both rows are stamped 1 ms after the epoch, so both count as expired. After code 2 only
        // the running app ipcA stays in AppDataCenter.APPS, and the sync flag is set again.
        AppInfoCenter.getInstance().insertOrUpdateInfo(new AppInfoDao("stale", "1", 1));
        AppInfoCenter.getInstance().insertOrUpdateInfo(new AppInfoDao("ipcA", "1", 1));
        Triver.setDataSynced(false);
        send(2, app("ipcA"));
        assertTrue(Triver.isDataSynced());
        assertTrue(containers.running.contains("ipcA"));
        assertEquals("running apps are kept, other expired ones cleared", "[ipcA]", AppDataCenter.APPS.keySet().toString());

        // The lifecycle codes follow one app: 101 starts it, 202 reuses it, 105 carries a process
        // message, and 102 removes it from running.
        send(101, app("ipcA"));
        assertTrue(containers.started.contains("ipcA"));
        send(202, app("ipcA"));
        assertTrue(containers.reused.contains("ipcA"));
        Bundle process = app("ipcA");
        process.putBundle("processMessage", new Bundle());
        send(105, process);
        assertEquals(1, containers.processMessages.size());
        send(102, app("ipcA"));
        assertFalse(containers.running.contains("ipcA"));

        Bundle open = new Bundle();
        // Code 103 opens the given uri as an activity, which is checked through the shadow's next
        // started intent.
        open.putParcelable("openUri", Uri.parse("https://m.duanqu.com/?_ariver_appid=3000"));
        send(103, open);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("https://m.duanqu.com/?_ariver_appid=3000", started.getDataString());
    }

    @Test
    public void reportsLaunchMonitorWithWhiteScreenAndAlarms() {
        // A launch with workerAppxFinish 10 s in the past. Code 205 commits it with status 1 and
        // the template id, adds a whiteScreen_2 point to the data, and raises a successful alarm
        // with no error code.
        LaunchMonitorData data = new LaunchMonitorData();
        data.addPoint("appStart");
        data.addPoint("workerAppxFinish", String.valueOf(System.currentTimeMillis() - 10000));
        Bundle b = app("monA");
        b.putParcelable("monitorData", data);
        b.putString("templateId", "tpl");
        send(205, b);
        assertEquals(1.0, launches.get(0).status, 0);
        assertEquals("tpl", launches.get(0).templateId);
        assertTrue(data.containsKey("whiteScreen_2"));
        assertEquals("true:null", alarms.get(0));

        // A failed launch that stopped after packageLoaded is committed with status 0. Its alarm
        // code names that last stage rather than the 20001 given to setError.
        LaunchMonitorData failed = new LaunchMonitorData();
        failed.addPoint("appStart");
        failed.addPoint("packageLoaded");
        failed.setError("20001", "package broken");
        b = app("monB");
        b.putParcelable("monitorData", failed);
        send(205, b);
        assertEquals(0.0, launches.get(1).status, 0);
        assertEquals("false:lastStage_packageLoaded", alarms.get(1));
    }
}
