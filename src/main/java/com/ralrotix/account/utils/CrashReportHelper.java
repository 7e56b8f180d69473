package com.ralrotix.account.utils;

import android.app.Application;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/** Keeps a report of each crash in the app's files (crash/), then lets the crash go on as before. */
public class CrashReportHelper {
    private static final CrashReportHelper INSTANCE = new CrashReportHelper();

    public static CrashReportHelper getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        final File dir = new File(application.getFilesDir(), "crash");
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            dir.mkdirs();
            try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, System.currentTimeMillis() + ".txt")))) {
                out.println(thread.getName());
                error.printStackTrace(out);
            } catch (Exception ignored) {
                // a report that cannot be written is lost; the crash goes on
            }
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }
}
