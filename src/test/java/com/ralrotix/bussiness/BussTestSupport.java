package com.ralrotix.bussiness;

import android.app.Application;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.provider.IAccountService;
import com.ralrotix.base.provider.IAdverService;
import com.ralrotix.base.utils.ContextUtil;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;

import appserver.AppServer;

/**
 * What the Application does at start for these modules (context, server, ARouter). Where the
 * account or advertise module is not in the build (this branch alone), a stand-in answering
 * defaults (logged out) takes its ARouter path. ARouter keeps the first test's context: each test
 * hands it its own.
 */
public final class BussTestSupport {
    private static boolean arouter;

    private BussTestSupport() {
    }

    public static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtil.get().initContext(app);
        AppServer.start();
        if (!arouter) {
            ARouter.init(app);
            arouter = true;
        }
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        standIn("/account/provider/AccountServiceImp", "account", IAccountService.class);
        standIn("/advertise/provider/AdvertiseTaskService", "advertise", IAdverService.class);
        return app;
    }

    @SuppressWarnings("unchecked")
    private static void standIn(String path, String group, Class<?> type) {
        if (ARouter.getInstance().build(path).navigation() != null) {
            return;
        }
        Object provider = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (p, m, args) -> m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? 0 : null);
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
}
