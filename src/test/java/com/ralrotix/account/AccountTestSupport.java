package com.ralrotix.account;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.bean.TaobaoUser;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.provider.IAccountService;
import com.ralrotix.base.provider.IAdverService;
import com.ralrotix.base.provider.IMainService;
import com.ralrotix.base.provider.IMallService;
import com.ralrotix.base.provider.IPushService;
import com.ralrotix.base.provider.IWebService;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.ContextUtil;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import appserver.AccountApi;
import appserver.AppServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts what the app starts for the account module: the server stand-in, ARouter, the base layer.
 * Providers of modules outside this branch are recorded stand-ins, used only when ARouter finds none.
 */
public abstract class AccountTestSupport {
    /** Calls made on stand-in providers, as "Interface.method". */
    public static final List<String> CALLS = new CopyOnWriteArrayList<>();
    /** The last arguments of each call on a stand-in provider. */
    public static final Map<String, Object[]> ARGS = new java.util.concurrent.ConcurrentHashMap<>();
    private static boolean routerReady;
    private static int phones;

    @Before
    public void startApp() throws Exception {
        AppServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ContextUtil.get().initContext(app);
        if (!routerReady) {
            ARouter.init(app);
            routerReady = true;
        }
        for (String holder : new String[]{"com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter"}) {
            Field context = Class.forName(holder).getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
        }
        standIn(IMainService.class, "/main/provider/MainService");
        standIn(IMallService.class, "/mall/provider/MallService");
        standIn(IAdverService.class, "/advertise/provider/AdvertiseTaskService");
        standIn(IWebService.class, "/web/provider/WebService");
        standIn(IPushService.class, "/push/provider/PushProviderService");
        CALLS.clear();
        ARGS.clear();
    }

    public static IAccountService account() {
        return ARouterUtils.newAccountService();
    }

    /** Logs in as a Taobao user through the server, as the mall's Taobao sign-in does. */
    public static void loginWithTaobao(String openId) {
        TaobaoUser user = new TaobaoUser();
        user.openId = openId;
        user.nick = openId;
        Object[] done = new Object[1];
        AccountManager.getInstance().fetchTaobaoOrders(user, new MallCallback() {
            @Override
            public void onSuccess() {
                done[0] = Boolean.TRUE;
            }

            @Override
            public void onFailure(int code, String msg) {
                done[0] = msg;
            }
        });
        waitFor(() -> done[0] != null);
    }

    /** A phone number no other test uses. */
    public static synchronized String newPhone() {
        return String.valueOf(13912340000L + (++phones));
    }

    public static String codeFor(String phone) {
        waitFor(() -> AccountApi.codeFor(phone) != null);
        return AccountApi.codeFor(phone);
    }

    /** Runs the main looper until cond holds (server answers arrive on other threads). */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 60_000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 60 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    private static void standIn(Class<? extends IProvider> type, String path) throws Exception {
        if (ARouter.getInstance().navigation(type) != null) {
            return;
        }
        Object fake = Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            String name = type.getSimpleName() + "." + method.getName();
            CALLS.add(name);
            ARGS.put(name, args == null ? new Object[0] : args);
            Class<?> r = method.getReturnType();
            return r == boolean.class ? (Object) Boolean.FALSE : r == int.class ? (Object) 0 : r == long.class ? (Object) 0L : null;
        });
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, fake.getClass(), path, path.split("/")[1], null, -1, Integer.MIN_VALUE);
        ((Map<String, RouteMeta>) field(warehouse, "routes")).put(path, meta);
        ((Map<String, RouteMeta>) field(warehouse, "providersIndex")).put(type.getName(), meta);
        ((Map<Class<?>, Object>) field(warehouse, "providers")).put(fake.getClass(), fake);
    }

    private static Object field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }
}
