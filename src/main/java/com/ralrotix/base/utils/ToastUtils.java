/*
 * Shows short toasts using the application context. showSingleToast keeps the last toast in a
 * static field so that a new one cancels it instead of queuing behind it, and showSysToast uses
 * the same path with the context held by ContextUtil.
 */
package com.ralrotix.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts; one toast at a time for showSingleToast.
 */
public class ToastUtils {
    private static Toast single;

    public static void showSingleToast(Context context, String text) {
        // Null or empty text shows nothing and leaves any current toast on screen.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (single != null) {
            single.cancel();
        }
        // The application context keeps the static toast from holding on to an activity.
        single = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        single.show();
    }

    public static void showSysToast(String text) {
        showSingleToast(ContextUtil.get().getContext(), text);
    }

    /** type 0: added to favourites, 1: removed. */
    public static void showCustomToast(Context context, int type) {
        // Any type other than 0 shows the removed message.
        Toast toast = Toast.makeText(context.getApplicationContext(), type == 0 ? "收藏成功" : "已取消收藏", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** A reward toast: its text and the amount earned. */
    public static void showSignToast(String text, String value) {
        // Example: text "Signed in" and value "10" shows "Signed in +10"; this toast is not
        // tracked, so it can stack with the single toast.
        Toast toast = Toast.makeText(ContextUtil.get().getContext(), text + " +" + value, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
