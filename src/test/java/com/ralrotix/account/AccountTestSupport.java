/*
 * Before each test it starts AppServer and gives ContextUtil and ARouter the current Robolectric
 * application. The subclasses chain its static helpers: newPhone for an unused number, codeFor to
 * wait for the code AccountApi records, loginWithTaobao for a logged-in account, and waitFor to
 * pump the main looper until a condition holds.
 */
package com.ralrotix.account;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.bean.TaobaoUser;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.provider.IAccountService;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.ContextUtil;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import appserver.AccountApi;
import appserver.AppServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts what the app starts for the account module: the server stand-in, ARouter, the base layer.
 */
public abstract class AccountTestSupport {
    /**
     * Static, so ARouter.init runs once per JVM, while Robolectric gives each test a new
     * Application; that is why the context fields are reset on every run below.
     */
    private static boolean routerReady;
    /**
     * Shared by every subclass in the JVM, so numbers never repeat across test classes.
     */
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
        // ARouter keeps the context from its first init in static mContext fields of these two
        // classes. Overwriting them by reflection makes routes resolve against this test's
        // application and not a discarded one.
        for (String holder : new String[]{"com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter"}) {
            Field context = Class.forName(holder).getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
        }
    }

    public static IAccountService account() {
        return ARouterUtils.newAccountService();
    }

    /** Logs in as a Taobao user through the server, as the mall's Taobao sign-in does. */
    public static void loginWithTaobao(String openId) {
        TaobaoUser user = new TaobaoUser();
        user.openId = openId;
        user.nick = openId;
        // A one-element array lets the anonymous callback report back: null means no answer yet,
        // TRUE means success and a String holds the failure message. waitFor ends on either, so a
        // failure returns quietly and shows only in later assertions.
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
        // The first call gives 13912340001 and the second 13912340002, both eleven digits.
        // synchronized keeps two callers from reading the same counter value.
        return String.valueOf(13912340000L + (++phones));
    }

    public static String codeFor(String phone) {
        // The code appears only after the server has handled the send request, hence the wait
        // before reading it.
        waitFor(() -> AccountApi.codeFor(phone) != null);
        return AccountApi.codeFor(phone);
    }

    /** Runs the main looper until cond holds (server answers arrive on other threads). */
    public static void waitFor(BooleanSupplier cond) {
        // Wall-clock deadline of 60 s; fail throws an AssertionError, which ends the loop.
        long end = System.currentTimeMillis() + 60_000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 60 s");
            }
            // Idling runs the callbacks that server threads posted to the main looper, and the 10
            // ms sleep gives those threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One more idle after the condition holds drains work posted with the last change, so the
        // caller's assertions see settled UI.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
