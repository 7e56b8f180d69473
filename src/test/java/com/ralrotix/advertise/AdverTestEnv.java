package com.ralrotix.advertise;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.provider.IAccountService;
import com.ralrotix.base.provider.IMainService;
import com.ralrotix.base.provider.IMallService;
import com.ralrotix.base.provider.IPushService;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.PreferencesManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import appserver.Users;

/**
 * The app as the adver module's tests need it: the server stand-in, ARouter, a signed-in user and
 * an activity. Providers of modules that are not in this build (account, push, main, mall) are
 * stood in by recorders; where the module is built, its real provider is used.
 */
final class AdverTestEnv {
    /** Calls that reached stood-in providers: "method arg0 arg1...". */
    static final List<String> calls = new ArrayList<>();
    private static boolean routed;

    private AdverTestEnv() {
    }

    static AppCompatActivity start(String phone) {
        AppServer server = AppServer.start();
        ContextUtil.get().initContext(RuntimeEnvironment.getApplication());
        if (!routed) {
            ARouter.init(RuntimeEnvironment.getApplication());
            standIn(IAccountService.class, "/account/provider/AccountServiceImp");
            standIn(IPushService.class, "/push/provider/PushProviderService");
            standIn(IMainService.class, "/main/provider/MainService");
            standIn(IMallService.class, "/mall/provider/MallService");
            routed = true;
        }
        calls.clear();
        Users.User user = server.users.find(phone);
        PreferencesManager.getAccountPrivatePreference(RuntimeEnvironment.getApplication())
                .putString("access_token", server.users.newToken(user)).commitImmediate();
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    static Users.User user(String phone) {
        return AppServer.start().users.find(phone);
    }

    /** Runs the main looper until done (server answers come from other threads), at most 60 s. */
    static void await(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Advances the main looper's clock by ms. */
    static void run(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    static boolean stoodIn(Class<?> type) {
        return standIns.containsKey(type);
    }

    private static final Map<Class<?>, Object> standIns = new java.util.HashMap<>();

    @SuppressWarnings("unchecked")
    private static void standIn(Class<? extends IProvider> type, String path) {
        try {
            if (ARouter.getInstance().build(path).navigation() != null) {
                return;
            }
            Object proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, args) -> {
                StringBuilder call = new StringBuilder(m.getName());
                for (int i = 0; args != null && i < args.length; i++) {
                    call.append(' ').append(args[i] instanceof android.content.Context ? "ctx" : String.valueOf(args[i]));
                }
                calls.add(call.toString());
                Class<?> r = m.getReturnType();
                Object none = null;
                if (r == boolean.class) {
                    none = false;
                } else if (r == int.class) {
                    none = 0;
                } else if (r == long.class) {
                    none = 0L;
                }
                return none;
            });
            Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
            ((Map<String, RouteMeta>) field(warehouse, "routes")).put(path,
                    RouteMeta.build(RouteType.PROVIDER, proxy.getClass(), path, path.split("/")[1], null, -1, Integer.MIN_VALUE));
            ((Map<Class, IProvider>) field(warehouse, "providers")).put(proxy.getClass(), (IProvider) proxy);
            ((Map<String, RouteMeta>) field(warehouse, "providersIndex")).put(type.getName(),
                    RouteMeta.build(RouteType.PROVIDER, proxy.getClass(), path, path.split("/")[1], null, -1, Integer.MIN_VALUE));
            standIns.put(type, proxy);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }
}
