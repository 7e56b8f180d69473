package com.ralrotix.base.statistics;

import android.app.Application;

import java.util.HashSet;
import java.util.Set;

/**
 * Product exposure reports: each (page, module, position, content) is reported once per session;
 * init() starts a new session.
 */
public class ExposureStatistics {
    public static final ExposureStatistics INSTANCE = new ExposureStatistics();
    public static final ExposureStatistics instance = INSTANCE;
    public static final Companion Companion = new Companion();
    private final Set<String> reported = new HashSet<>();
    private Application application;

    public static final class Companion {
        public void init(Application application) {
            INSTANCE.application = application;
            INSTANCE.init();
        }
    }

    public synchronized void init() {
        reported.clear();
    }

    public Application getApplication() {
        return application;
    }

    /** Sent as a view: functionId is the event, the extras become param0..n. */
    public void logExposure(String event, String page, String ckModule, String position, String contentId, String... extras) {
        synchronized (this) {
            if (!reported.add(page + '|' + ckModule + '|' + position + '|' + contentId)) {
                return;
            }
        }
        StatisticsManager.getInstance().logEvent("view", ckModule, page, position, event, contentId, null, extras);
    }
}
