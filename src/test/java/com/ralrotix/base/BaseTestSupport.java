package com.ralrotix.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.utils.ContextUtil;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/**
 * What the Application does at start for the base layer (context, server, ARouter).
 */
public final class BaseTestSupport {
    private BaseTestSupport() {
    }

    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtil.get().initContext(app);
        startServer();
        ARouter.init(app);
        return app;
    }

    /** The port is shared by every test run on this machine: wait while another run holds it. */
    private static void startServer() {
        for (int i = 0; ; i++) {
            try {
                AppServer.start();
                return;
            } catch (IllegalStateException e) {
                if (i > 90) {
                    throw e;
                }
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ie) {
                    throw new AssertionError(ie);
                }
            }
        }
    }

    /** Runs the main looper (and its timers, step by step) until the condition holds, at most 60 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs work off the main thread (Room refuses the main thread) and returns its result. */
    public static <T> T inBackground(Callable<T> work) throws Exception {
        Future<T> f = Executors.newSingleThreadExecutor().submit(work);
        return f.get();
    }

    /**
     * Takes the first activity of this class that the app started, with those started before it,
     * from pending, which keeps them in the order they were started (Robolectric hands out the
     * newest first). Null while none has started.
     */
    public static Intent takeStarted(Application app, List<Intent> pending, Class<?> type) {
        int end = pending.size();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            pending.add(end, next);
        }
        for (int i = 0; i < pending.size(); i++) {
            Intent intent = pending.get(i);
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                pending.subList(0, i + 1).clear();
                return intent;
            }
        }
        return null;
    }
}
