/*
 * Reads screen, process and maker facts from the Android framework and copies text to the
 * clipboard. Each method is static and keeps no state between calls.
 */
package com.ralrotix.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.WindowInsets;

public class DeviceUtils {
    public static int getNavigationBarHeight(Activity activity) {
        // Looks up the framework's own dimension by name and returns the configured size whether
        // or not a bar is shown. Returns 0 when the resource does not exist.
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean hasNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Root insets are null before the decor view is attached, so an early call reports no
            // cutout. Below Android P the result is always false.
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            return cutout != null;
        }
        return false;
    }

    /** Taller than 2:1 counts as an all-screen device. */
    public static boolean isAllScreenDevice(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Uses the short and long sides so rotation does not matter. For example, 1080x2340 gives
        // about 2.17 and counts, while 1080x1920 gives 1.78 and does not.
        int w = Math.min(dm.widthPixels, dm.heightPixels);
        int h = Math.max(dm.widthPixels, dm.heightPixels);
        // The w > 0 check avoids a division by zero on empty metrics.
        return w > 0 && (float) h / w >= 1.97f;
    }

    public static boolean isAppMainProcess(Application application) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // Without process information, the caller is treated as the main process.
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                // Only the process whose name equals the package name counts as main; other
                // processes of the app have different names.
                return application.getPackageName().equals(info.processName);
            }
        }
        // Also true when this pid is missing from the list.
        return true;
    }

    /** 1 for the makers whose push channel shows notifications itself (Huawei, Xiaomi, Oppo, Vivo), else 0. */
    public static int getDeviceType() {
        // A null manufacturer becomes empty, and lower-casing makes the match case-insensitive;
        // "honor" also counts.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("huawei") || maker.contains("honor") || maker.contains("xiaomi")
                || maker.contains("oppo") || maker.contains("vivo") ? 1 : 0;
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
