package com.ralrotix.base.utils;

import android.content.pm.ApplicationInfo;

/**
 * Whether this is a debuggable build, and whether it talks to a test server.
 */
public class TestUtil {
    public static boolean isDebugMode() {
        return ContextUtil.get().getContext() != null
                && (ContextUtil.get().getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
