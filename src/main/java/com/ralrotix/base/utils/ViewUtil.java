/*
 * Converts between dp, sp and pixels using the system display metrics, and reports whether an
 * activity can no longer be used.
 */
package com.ralrotix.base.utils;

import android.app.Activity;
import android.content.res.Resources;

public class ViewUtil {
    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5
        // + 0.5, giving 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int px2dp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static boolean isDestroy(Activity activity) {
        // A null, finishing or destroyed activity all count as destroyed.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
