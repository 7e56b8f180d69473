package com.alibaba.triver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the Triver mini-app SDK (not served by any registry): the SDK entry: data-sync flag, opening a mini-app by its uri, launch monitor data by start token. */
public final class Triver {
    public static final Map<Long, LaunchMonitorData> MONITOR_DATA = new ConcurrentHashMap<>();
    private static volatile boolean dataSynced;

    private Triver() {
    }

    public static boolean isDataSynced() {
        return dataSynced;
    }

    public static void setDataSynced(boolean synced) {
        dataSynced = synced;
    }

    public static void openApp(Context context, Uri uri, Bundle startParams) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (startParams != null) {
            intent.putExtras(startParams);
        }
        context.startActivity(intent);
    }

    public static LaunchMonitorData findMonitorDataByToken(long token) {
        return MONITOR_DATA.get(token);
    }
}
