package com.m7.imkfsdk;

import android.app.Application;

/**
 * Stand-in for the 7moor customer-service SDK (not served by any registry): init is remembered,
 * openChat reports whether a chat could open (only after init).
 */
public class KfStartHelper {
    private static Application application;
    public static int chatsOpened;

    public static void initUnicorn(Application app) {
        application = app;
    }

    public static void openChat() {
        if (application != null) {
            chatsOpened++;
        }
    }
}
