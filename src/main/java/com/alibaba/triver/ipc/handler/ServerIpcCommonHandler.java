package com.alibaba.triver.ipc.handler;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.ariver.integration.RVMain;
import com.alibaba.ariver.integration.ipc.server.RVAppRecord;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.ipc.IpcMessage;
import com.alibaba.ariver.kernel.ipc.IpcMessageHandler;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.Triver;
import com.alibaba.triver.center.AppDataCenter;
import com.alibaba.triver.center.PluginInfoCenter;
import com.alibaba.triver.container.ContainerManager;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.triver.kit.api.appmonitor.TriverLaunchPointer;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.kit.api.proxy.ITriverAppMonitorProxy;
import com.alibaba.triver.utils.CommonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Dispatches incoming IPC messages by msg.what to container, launch and monitoring actions.
 */
public class ServerIpcCommonHandler implements IpcMessageHandler {

    private static final String LOG_TAG = "Triver:ServerIpcCommonHandler";
    /**
     * A missing payload is replaced by an empty bundle, so the lookups below return defaults
     * instead of failing.
     */
    private final Bundle emptyData = new Bundle();

    @Override
    public void handleMessage(IpcMessage ipcMessage) {
        Message msg = ipcMessage.bizMsg;
        Bundle data = msg.getData();
        if (data == null) {
            data = emptyData;
        }
        // startToken is 0 and appId is null when the keys are absent.
        long startToken = data.getLong("startToken");
        String appId = data.getString("appId");
        switch (msg.what) {
            case 1:
                boolean isMainProcApp = false;
                final Bundle curParams = (Bundle) BundleUtils.getParcelable(data, "startParams");
                if (curParams != null) {
                    Object isMainProc = curParams.get("_main_process");
                    if (isMainProc != null) {
                        // Any value whose text parses as "true", ignoring case, counts as
                        // main-process. Anything else counts as false.
                        isMainProcApp = Boolean.parseBoolean(isMainProc.toString());
                    }
                }
                // A container is preloaded only for apps not flagged to run in the main process.
                if (!isMainProcApp) {
                    Context context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
                    ContainerManager.getInstance().preloadContainer(context, 7500L);
                }
                // The id is bound even when it is -1 because no task was found.
                ContainerManager.bindTaskId(appId, getTaskId(startToken));
                break;
            case 2:
                ContainerManager.getInstance().onAppStart(appId, false);
                // The sync and expiry cleanup run on the idle executor. The flag is set right
                // after the sync, so later messages stop scheduling this work once it has
                // completed. Both clears use the same check time.
                if (!Triver.isDataSynced()) {
                    RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.IDLE).execute(new Runnable() {
                        @Override
                        public void run() {
                            AppDataCenter.syncAppData();
                            Triver.setDataSynced(true);
                            long lastExecTime = CommonUtils.getCacheClearCheckTime();
                            AppDataCenter.clearExpiredApps(lastExecTime);
                            PluginInfoCenter.clearExpiredPlugins(lastExecTime);
                        }
                    });
                }
                break;
            case 101:
                ContainerManager.getInstance().onAppStarted(appId);
                // Same one-time sync and cleanup as for message 2, triggered when the app has
                // started.
                if (!Triver.isDataSynced()) {
                    RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.IDLE).execute(new Runnable() {
                        @Override
                        public void run() {
                            AppDataCenter.syncAppData();
                            Triver.setDataSynced(true);
                            long lastExecTime = CommonUtils.getCacheClearCheckTime();
                            AppDataCenter.clearExpiredApps(lastExecTime);
                            PluginInfoCenter.clearExpiredPlugins(lastExecTime);
                        }
                    });
                }
                break;
            case 102:
                ContainerManager.getInstance().onAppExit(appId);
                break;
            case 105:
                ContainerManager.getInstance().handleProcessMessage(RVProxy.get(RVEnvironmentService.class).getApplicationContext(), data.getBundle("processMessage"));
                break;
            case 103:
                Uri uri = data.getParcelable("openUri");
                Bundle startParams = data.getBundle("openParams");
                Triver.openApp(RVProxy.get(RVEnvironmentService.class).getApplicationContext(), uri, startParams);
                break;
            case 203:
                writeApmLog(data);
                break;
            case 202:
                ContainerManager.reuseContainer(appId);
                break;
            case 205:
                LaunchMonitorData monitorData = data.getParcelable("monitorData");
                // templateId is null when the key is absent.
                String templateId = data.containsKey("templateId") ? data.getString("templateId") : null;
                commitLaunchMonitor(startToken, appId, templateId, monitorData);
                break;
            default:
                break;
        }
    }

    /**
     * Returns -1 when there is no app record, no activity class, no ActivityManager, or no running
     * task whose top activity matches.
     */
    private int getTaskId(long token) {
        int taskId = -1;
        RVAppRecord appRecord = RVMain.getAppRecord(token);
        if (appRecord == null || appRecord.getActivityClz() == null) {
            return taskId;
        }
        // A task id already stored on the record is preferred over scanning the running tasks.
        if (appRecord.getRunningTaskInfo() != null) {
            taskId = appRecord.getRunningTaskInfo().id;
        } else {
            String activityName = appRecord.getActivityClz().getName();
            Context context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return -1;
            }
            List<ActivityManager.RunningTaskInfo> procInfos = activityManager.getRunningTasks(Integer.MAX_VALUE);
            for (ActivityManager.RunningTaskInfo taskInfo : procInfos) {
                if (taskInfo.topActivity == null) {
                    continue;
                }
                String currentActivityClz = taskInfo.topActivity.getClassName();
                // The first task whose top activity has the same class name wins.
                if (TextUtils.equals(activityName, currentActivityClz)) {
                    taskId = taskInfo.id;
                    break;
                }
            }
        }
        return taskId;
    }

    private void writeApmLog(final Bundle data) {
        // Nothing is scheduled when the stage key is absent.
        if (data == null || !data.containsKey("stage")) {
            return;
        }
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.IDLE).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Logging goes ahead only when this marker file exists on the device.
                    if (!new File("/data/local/tmp/.apm_online").exists()) {
                        return;
                    }
                    String stage = data.getString("stage");
                    String extra = data.getString("extra");
                    if (TextUtils.isEmpty(stage)) {
                        return;
                    }
                    JSONArray arrayStage = JSON.parseArray(stage);
                    JSONObject objectExtra = TextUtils.isEmpty(extra) ? null : JSON.parseObject(extra);
                    JSONObject obj = new JSONObject();
                    obj.put("type", "Triver");
                    obj.put("stage", arrayStage);
                    obj.put("extra", objectExtra);
                    obj.put("url", "");
                    obj.put("pageName", "");

                    File dir = new File(Environment.getExternalStorageDirectory(), "com.taobao.taobao");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File logFile = new File(dir, "APM_ONLINE");
                    // If the file cannot be created, the error is logged and the check below skips
                    // writing.
                    if (!logFile.exists()) {
                        try {
                            logFile.createNewFile();
                        } catch (IOException e) {
                            RVLogger.e(LOG_TAG, "log2TMQ error", e);
                        }
                    }
                    if (!logFile.exists()) {
                        return;
                    }
                    FileOutputStream fos = null;
                    try {
                        // The file is opened in append mode. Each record is wrapped in line
                        // separators, so records are separated by blank lines.
                        fos = new FileOutputStream(logFile, true);
                        String blank = System.getProperty("line.separator");
                        fos.write(blank.getBytes());
                        fos.write(obj.toString().getBytes());
                        fos.write(blank.getBytes());
                        fos.flush();
                        fos.close();
                    } catch (FileNotFoundException e) {
                        RVLogger.e(LOG_TAG, "log2TMQ error", e);
                    } catch (IOException e) {
                        RVLogger.e(LOG_TAG, "log2TMQ error", e);
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                RVLogger.w(Log.getStackTraceString(e));
                            }
                        }
                    }
                } catch (Exception e) {
                    RVLogger.e(LOG_TAG, "log2TMQ error", e);
                }
            }
        });
    }

    private void commitLaunchMonitor(final long token, final String appId, final String templateId, final LaunchMonitorData launchMonitorData) {
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        // Data already stored for this token absorbs the incoming data. Incoming data is used
        // alone only when nothing is stored.
        LaunchMonitorData oldData = Triver.findMonitorDataByToken(token);
        LaunchMonitorData monitorData = oldData;
        if (monitorData != null) {
            monitorData.merge(launchMonitorData);
        } else {
            monitorData = launchMonitorData;
        }
        if (monitorData == null) {
            return;
        }
        // When the worker finished but no pageLoaded key exists, a white-screen point is recorded
        // by elapsed time. For example, finish 1000, now 4000 and threshold 2000 give diff 3000
        // and record whiteScreen_2. If parsing fails, appxFinish stays 0, so diff equals the full
        // current epoch time.
        if (monitorData.containsKey("workerAppxFinish")) {
            long appxFinish = 0;
            try {
                appxFinish = Long.parseLong(monitorData.get("workerAppxFinish"));
            } catch (Exception e) {
                Log.e("LaunchMonitor", "commitMonitor error" , e);
            }
            long diff = System.currentTimeMillis() - appxFinish;
            if (!monitorData.containsKey("pageLoaded")) {
                if (diff > TROrangeController.whiteScreenTime()) {
                    monitorData.addPoint("whiteScreen_2");
                } else {
                    monitorData.addPoint("whiteScreen_3");
                }
            }
        }
        RVLogger.d("LaunchMonitor", appId + " commoitMonitor:" + monitorData.toString());
        TriverLaunchPointer triverLaunchPointer;
        // A user cancel is reported with status 0 and a fixed code and message, whatever errors
        // were recorded.
        if (monitorData.getData().containsKey("userCancel")) {
            triverLaunchPointer = TriverLaunchPointer.build().setAppId(appId).setTemplateId(templateId)
                    .setErrorCode("userCancel").setStage("newStage")
                    .setErrorMsg("userCancel")
                    .setNewStage(monitorData.toString()).setStatus(0.0).create();
        } else {
            // Success requires both the error code and the error message to be empty.
            boolean success = TextUtils.isEmpty(monitorData.getErrorCode()) && TextUtils.isEmpty(monitorData.getErrorMessage());

            triverLaunchPointer = TriverLaunchPointer.build().setAppId(appId).setTemplateId(templateId).setStage("newStage").setErrorCode(monitorData.getErrorCode()).setErrorMsg(monitorData.getErrorMessage()).setNewStage(monitorData.toString()).setStatus(success ? 1.0 : 0.0).create();
        }
        // When no monitor proxy is registered, the launch report and the alarm below are both
        // skipped.
        if (RVProxy.get(ITriverAppMonitorProxy.class) != null) {
            RVProxy.get(ITriverAppMonitorProxy.class).commitTriverLaunch(triverLaunchPointer);
        }

        // A launch that never reached workerAppxFinish raises a failed alarm naming the last stage
        // reached. Otherwise a success alarm is sent.
        if (!monitorData.getData().containsKey("workerAppxFinish")) {
            String errorCode = "lastStage_" + monitorData.findLastStage();
            String errMsg = monitorData.getErrorMessage();
            if (RVProxy.get(ITriverAppMonitorProxy.class) != null) {
                RVProxy.get(ITriverAppMonitorProxy.class).trackAlarm(false, "Triver", "LauncherNew", errorCode, errMsg, monitorData.toString());
            }
        } else {
            if (RVProxy.get(ITriverAppMonitorProxy.class) != null) {
                RVProxy.get(ITriverAppMonitorProxy.class).trackAlarm(true, "Triver", "LauncherNew", null, null, monitorData.toString());
            }
        }
    }
}
