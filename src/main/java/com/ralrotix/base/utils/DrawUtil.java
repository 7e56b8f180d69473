/*
 * Gives the screen size in pixels from a context, and converts dp to pixels with the system
 * display metrics.
 */
package com.ralrotix.base.utils;

import android.content.Context;
import android.content.res.Resources;

public class DrawUtil {
    public static int getsHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getsWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to
        // 28. System resources are used, so no context is needed.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
