/*
 * Small device helpers: screen size in pixels, dp-to-pixel conversion, parsing a version string
 * into an int, and a connectivity check. Each reads system state on every call and keeps nothing.
 */
package com.zenretra.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to nearest. For example, 10 dp at density 2.75 is
        // 27.5, plus 0.5 makes 28.0, which gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The digits of a version string as a number: "4.30.1" gives 4301, "1200" gives 1200. */
    public static int versionToInt(String version) {
        // Every non-digit is stripped, so null, "" and "beta" all end up empty and give 0.
        String digits = version == null ? "" : version.replaceAll("[^0-9]", "");
        try {
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            // Too many digits overflow int. For example, "1.2.3.4.5.6.7.8.9.10" gives 12345678910,
            // above 2147483647, so the result is 0.
            return 0;
        }
    }

    /**
     * True only when an active network exists and is connected. A null view, a missing service or
     * a refused permission throws inside and gives false.
     */
    public static boolean isNetworkAvailable(View view) {
        try {
            ConnectivityManager cm = (ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }
}
