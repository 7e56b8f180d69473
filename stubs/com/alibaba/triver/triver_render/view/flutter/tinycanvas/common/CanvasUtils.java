package com.alibaba.triver.triver_render.view.flutter.tinycanvas.common;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the Triver tiny-canvas SDK (not served by any registry): helpers. */
public final class CanvasUtils {
    private CanvasUtils() {
    }

    /** A CSS-style #rgb/#rrggbb/#rrggbbaa colour; white when empty or bad (transparent if asked). */
    public static int parseColor(String color, boolean transparentDefault) {
        int def = transparentDefault ? Color.TRANSPARENT : Color.WHITE;
        if (TextUtils.isEmpty(color) || color.charAt(0) != '#') {
            return def;
        }
        try {
            String hex = color.substring(1);
            if (hex.length() == 3) {
                hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2);
            }
            if (hex.length() == 8) {
                hex = hex.substring(6) + hex.substring(0, 6);
            }
            return Color.parseColor("#" + hex);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }

    public static void attachView(ViewGroup parent, View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static boolean isMixRender(View view) {
        return view != null && view.getLayerType() == View.LAYER_TYPE_HARDWARE;
    }
}
