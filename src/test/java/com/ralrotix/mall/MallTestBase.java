package com.ralrotix.mall;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.BaseTestSupport;
import com.ralrotix.base.bean.UserInfo;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.ContextUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import appserver.Users;

import static org.junit.Assert.assertTrue;

/** The mall's pages over the server stand-in, with ARouter's routes and providers. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class MallTestBase {
    private static boolean routed;
    protected Application app;
    protected AppServer server;

    @Before
    public void startMall() {
        server = startServer();
        // The event log's failed uploads end in errors no subscriber takes; they don't concern these pages.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> { });
        app = RuntimeEnvironment.getApplication();
        ContextUtil.get().initContext(app);
        if (!routed) {
            ARouter.init(app);
            routed = true;
        }
        // ARouter starts pages from the application it was first given; each test has its own.
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @org.junit.After
    public void restoreRxErrors() {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null);
    }

    /** The port is shared with other test runs on this machine: wait for it to be free. */
    private static AppServer startServer() {
        for (int i = 0; ; i++) {
            try {
                return AppServer.start();
            } catch (IllegalStateException busy) {
                if (i > 600) {
                    throw busy;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Logs the app in as the server's user of this phone number; returns that user. */
    protected Users.User login(String phone) {
        Users.User user = server.users.find(phone);
        UserInfo info = new UserInfo();
        info.setPhone_number(phone);
        ARouterUtils.newAccountService().login(server.users.newToken(user), "", info, false);
        return user;
    }

    /** A private field of the object (the pages keep their bindings and adapters private). */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }

    protected static int count(androidx.recyclerview.widget.RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Runs the main thread (the server answers on other threads) until the condition holds. */
    protected void waitUntil(BooleanSupplier condition) {
        boolean met = condition.getAsBoolean();
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && !met; ) {
            idle(10);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            met = condition.getAsBoolean();
        }
        assertTrue("timed out", met);
    }

    protected void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private final java.util.List<Intent> startedIntents = new java.util.ArrayList<>();

    /** The next started activity of this class, skipping others. */
    protected Intent started(Class<?> type) {
        Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = BaseTestSupport.takeStarted(app, startedIntents, type)) != null);
        return found[0];
    }
}
