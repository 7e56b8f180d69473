/*
 * Singleton entry point for list-row exposure views. It forwards every call unchanged to
 * ExposureStatistics, so that class's once-per-session deduplication also applies here.
 */
package com.ralrotix.base.statistics;

/**
 * Exposure views of list rows, reported through ExposureStatistics.
 */
public class StatisticsReporter {
    public static final StatisticsReporter INSTANCE = new StatisticsReporter();

    public void logView(String event, String page, String ckModule, String position, String contentId, String... extras) {
        ExposureStatistics.INSTANCE.logExposure(event, page, ckModule, position, contentId, extras);
    }
}
