package com.ralrotix.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.provider.IAccountService;
import com.ralrotix.base.provider.IPushService;
import com.ralrotix.base.utils.ContextUtil;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/**
 * What the Application does at start for the base layer (context, server, ARouter). Where the
 * account or push provider is not in the build (the base branch alone), a logged-out stand-in
 * answers at its ARouter path.
 */
public final class BaseTestSupport {
    private BaseTestSupport() {
    }

    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtil.get().initContext(app);
        startServer();
        ARouter.init(app);
        standIn("/account/provider/AccountServiceImp", "account", IAccountService.class);
        standIn("/push/provider/PushProviderService", "push", IPushService.class);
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

    @SuppressWarnings("unchecked")
    private static void standIn(String path, String group, Class<?> type) {
        if (ARouter.getInstance().build(path).navigation() != null) {
            return;
        }
        Object provider = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            Class<?> r = m.getReturnType();
            return r == boolean.class ? Boolean.FALSE : r == int.class ? 0 : r == String.class ? "" : null;
        });
        try {
            Field providers = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers");
            providers.setAccessible(true);
            ((Map<Class<?>, Object>) providers.get(null)).put(provider.getClass(), provider);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                RouteMeta.build(RouteType.PROVIDER, provider.getClass(), path, group, -1, Integer.MIN_VALUE)));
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
