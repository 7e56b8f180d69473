package com.ralrotix.savemoney;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.BaseTestSupport;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.savemoney.application.MyApplicationLike;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

import static org.junit.Assert.fail;

/** The app as Android starts it (MyApplicationLike), with the server stand-in running. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplicationLike.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    protected Application app;

    @Before
    public void startServer() throws InterruptedException {
        // The port is shared with other test runs on this machine: wait while another run holds it.
        for (int i = 0; ; i++) {
            try {
                AppServer.start();
                break;
            } catch (IllegalStateException busy) {
                if (i > 300) {
                    throw busy;
                }
                Thread.sleep(1000);
            }
        }
        app = RuntimeEnvironment.getApplication();
        // Each test has an Application of its own, while ARouter keeps the first one it was given.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
    }

    protected void agreePolicy() {
        AppUtils.savePolicyAgreen();
    }

    /** Runs the main thread (the server answers on other threads) until the condition holds. */
    protected void waitUntil(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; ) {
            if (condition.getAsBoolean()) {
                return;
            }
            idle(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }

    protected void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private final java.util.List<Intent> startedIntents = new java.util.ArrayList<>();

    /** The next activity the app started whose class is named, skipping others. */
    protected Intent started(Class<?> type) {
        Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = BaseTestSupport.takeStarted(app, startedIntents, type)) != null);
        return found[0];
    }
}
