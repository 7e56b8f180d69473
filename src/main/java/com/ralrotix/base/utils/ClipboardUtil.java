/*
 * Empties the system clipboard by replacing its primary clip with an empty plain-text clip.
 */
package com.ralrotix.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {
    public static void clearClipboardText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // With no clipboard service nothing happens; otherwise the old content is overwritten.
            cm.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }
}
