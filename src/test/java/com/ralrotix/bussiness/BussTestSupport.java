package com.ralrotix.bussiness;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.utils.ContextUtil;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import appserver.AppServer;

/**
 * What the Application does at start for these modules (context, server, ARouter). ARouter keeps
 * the first test's context: each test hands it its own.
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
        return app;
    }
}
