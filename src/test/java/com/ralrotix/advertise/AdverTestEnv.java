package com.ralrotix.advertise;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.PreferencesManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import appserver.AppServer;
import appserver.Users;

/**
 * The app as the adver module's tests need it: the server stand-in, ARouter, a signed-in user and
 * an activity.
 */
final class AdverTestEnv {
    private static boolean routed;

    private AdverTestEnv() {
    }

    static AppCompatActivity start(String phone) {
        AppServer server = AppServer.start();
        ContextUtil.get().initContext(RuntimeEnvironment.getApplication());
        if (!routed) {
            ARouter.init(RuntimeEnvironment.getApplication());
            routed = true;
        }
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
}
