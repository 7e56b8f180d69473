/*
 * Posts runnables to one Handler bound to the main looper, so code on any thread can run, delay or
 * cancel work on the UI thread. Every method goes through handler(), which creates that handler on
 * first use, so no setup call is needed before posting.
 */
package com.ralrotix.base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class ThreadUtils {
    private static Handler mainHandler;

    /**
     * synchronized so that two threads arriving together still create only one handler.
     */
    public static synchronized void initMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    private static Handler handler() {
        initMainHandler();
        return mainHandler;
    }

    public static void runInUIThread(Runnable runnable) {
        handler().post(runnable);
    }

    /** runAtOnce: run now when already on the main thread instead of posting. */
    public static void runInUIThread(Runnable runnable, boolean runAtOnce) {
        // With runAtOnce false, or when called off the main thread, the runnable is queued instead
        // of run inline.
        if (runAtOnce && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler().post(runnable);
        }
    }

    public static void runInUIThreadDelay(Runnable runnable, long delayMillis) {
        handler().postDelayed(runnable, delayMillis);
    }

    public static void removeFromUIThread(Runnable runnable) {
        // Removes only pending posts of this same Runnable instance; a run already in progress is
        // not stopped.
        handler().removeCallbacks(runnable);
    }
}
