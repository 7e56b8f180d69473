/*
 * Holds one process-wide Context in an eagerly built singleton. initContext must run before any
 * getContext caller, which otherwise receives null.
 */
package com.ralrotix.base.utils;

import android.content.Context;

/**
 * The application context, handed over by the Application at start.
 */
public class ContextUtil {
    private static final ContextUtil INSTANCE = new ContextUtil();
    private Context context;

    public static ContextUtil get() {
        return INSTANCE;
    }

    public void initContext(Context context) {
        // Prefers the application context, so a passed Activity is not kept alive by this static
        // field. Falls back to the given context when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }
}
