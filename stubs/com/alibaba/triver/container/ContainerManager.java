package com.alibaba.triver.container;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the Triver mini-app SDK (not served by any registry): the mini-app containers: a preloaded one, apps' task ids, running and started apps, reused containers, process messages. */
public class ContainerManager {
    private static final ContainerManager INSTANCE = new ContainerManager();
    public static final Map<String, Integer> TASK_IDS = new ConcurrentHashMap<>();
    public final Set<String> running = ConcurrentHashMap.newKeySet();
    public final Set<String> started = ConcurrentHashMap.newKeySet();
    public final Set<String> reused = ConcurrentHashMap.newKeySet();
    public final List<Bundle> processMessages = new CopyOnWriteArrayList<>();
    public volatile long preloadedUntil;

    public static ContainerManager getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike Triver, this stub builds no container: it only stores an expiry time and ignores the
     * context.
     */
    public void preloadContainer(Context context, long keepMillis) {
        preloadedUntil = System.currentTimeMillis() + keepMillis;
    }

    public static void bindTaskId(String appId, int taskId) {
        if (appId != null) {
            TASK_IDS.put(appId, taskId);
        }
    }

    public void onAppStart(String appId, boolean restart) {
        if (appId != null) {
            running.add(appId);
        }
    }

    public void onAppStarted(String appId) {
        if (appId != null) {
            running.add(appId);
            started.add(appId);
        }
    }

    public void onAppExit(String appId) {
        if (appId != null) {
            running.remove(appId);
            started.remove(appId);
            TASK_IDS.remove(appId);
        }
    }

    public void handleProcessMessage(Context context, Bundle message) {
        if (message != null) {
            processMessages.add(message);
        }
    }

    public static void reuseContainer(String appId) {
        if (appId != null) {
            INSTANCE.reused.add(appId);
        }
    }
}
