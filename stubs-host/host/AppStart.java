package host;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;

/**
 * The host's part of starting the app (Robolectric stands in for Android): the Application that
 * the manifest names, then the launcher activity, each activity the app starts in turn (a
 * single-task one already running gets the intent); the user agrees to the policy when it is asked
 * (and allows the phone-state permission it asks for). After the app has settled, the screen goes
 * to target/app-start.png and its visible texts to target/app-start.txt (and stdout). The
 * Application comes from the manifest (test resources host/robolectric.properties).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();

    /** The server is up before Robolectric creates the Application, as a phone meets it. */
    @BeforeClass
    public static void startServer() {
        AppServer.start();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!app.getClass().getName().equals(app.getApplicationInfo().className)) {
            throw new IllegalStateException("not the manifest's Application: " + app.getClass().getName());
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        open(launcher.setClassName(app, info.activityInfo.name));
        for (int i = 0; i < 120; i++) {
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            View agree = dialog != null && dialog.isShowing() ? dialog.findViewById(app.getResources().getIdentifier("policy_agreen", "id", app.getPackageName())) : null;
            if (agree != null && i > 20) {
                Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
                agree.performClick();
            }
        }
        Activity top = running.get(running.size() - 1).get();
        View screen = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        texts.add("screen: " + top.getClass().getName());
        collect(screen, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.add("dialog:");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        try (PrintWriter out = new PrintWriter("target/app-start.txt", "UTF-8")) {
            texts.forEach(out::println);
        }
        texts.forEach(System.out::println);
    }

    /** Runs the main thread for a while (the server answers on other threads) and opens started activities. */
    private void settle() throws InterruptedException {
        Thread.sleep(20);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Robolectric hands out the newest first: open them in the order they were started.
        java.util.LinkedList<Intent> started = new java.util.LinkedList<>();
        Intent next;
        while ((next = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.addFirst(next);
        }
        for (Intent intent : started) {
            if (intent.getComponent() != null) {
                open(intent);
            }
        }
        if (running.removeIf(c -> c.get().isFinishing() && destroy(c)) && !running.isEmpty()) {
            running.get(running.size() - 1).start().resume();
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
            for (int i = 0; info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && i < running.size(); i++) {
                if (running.get(i).get().getClass() == type) {
                    while (running.size() > i + 1) {
                        destroy(running.remove(running.size() - 1));
                    }
                    running.get(i).newIntent(intent).start().resume();
                    return;
                }
            }
            if (!running.isEmpty()) {
                running.get(running.size() - 1).pause().stop();
            }
            running.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean destroy(ActivityController<? extends Activity> controller) {
        controller.pause().stop().destroy();
        return true;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
