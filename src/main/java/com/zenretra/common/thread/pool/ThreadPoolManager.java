/*
 * Process-wide executor shared by the ad SDK's background work. The single eager instance wraps a
 * cached pool that starts a new thread whenever none is idle and reuses threads that are. The
 * number of tasks in flight is not capped.
 */
package com.zenretra.common.thread.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable r) {
        pool.execute(r);
    }
}
