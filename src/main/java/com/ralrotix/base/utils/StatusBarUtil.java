/*
 * Configures an Activity window's status bar. It can make the bar transparent over the content,
 * give it a solid colour with icon contrast picked from its brightness, or switch to full screen,
 * and it reads the bar's height from the framework dimension.
 */
package com.ralrotix.base.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {
    /** A transparent status bar over the content; darkText for light pages. */
    public static void setTranslate(Activity activity, boolean darkText) {
        Window window = activity.getWindow();
        // The translucent flag would lay a system scrim over the bar and override the colour set
        // below, so it is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN draws content under the bar; LAYOUT_STABLE keeps the layout insets
        // steady when bars hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkText) {
            // LIGHT_STATUS_BAR switches the bar's icons and text to dark; it takes effect from
            // Android 6.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // setSystemUiVisibility replaces all flags, so earlier flags on the decor view are
        // dropped.
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** A status bar of the given colour, dark text on a light colour. */
    public static void setTranslateByColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Perceived brightness with weights 0.299, 0.587 and 0.114 scaled by 1000, so white gives
        // 255 and black 0. For #FFCC00, (255*299 + 204*587 + 0) / 1000 = 195, which is above 186
        // and gives dark icons.
        boolean light = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 > 186;
        // Setting only this flag or 0 also clears layout flags, such as those set by setTranslate.
        window.getDecorView().setSystemUiVisibility(light ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }

    public static int getStatusBarHeightFit(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the framework has no such dimension.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void setFullScreen(Activity activity) {
        // FLAG_FULLSCREEN hides the status bar for this window.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
