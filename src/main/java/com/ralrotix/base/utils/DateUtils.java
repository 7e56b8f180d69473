/*
 * Builds Chinese sale-start labels by comparing calendar days in the default time zone. It picks
 * today, tomorrow, or a month-day date.
 */
package com.ralrotix.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** When a sale starts, seen from now: "今天10:00开抢", "明天10:00开抢" or "3月5日10:00开抢". */
    public static String getOneBuyHeadTip(long currentTime, long startTime) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(currentTime);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(startTime);
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(startTime));
        // DAY_OF_YEAR add rolls over month and year ends, so 31 December becomes 1 January of the
        // next year.
        Calendar tomorrow = (Calendar) now.clone();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        if (sameDay(now, start)) {
            return "今天" + time + "开抢";
        }
        if (sameDay(tomorrow, start)) {
            return "明天" + time + "开抢";
        }
        // Any start further ahead than tomorrow, and any earlier day, gets the month-day form.
        return new SimpleDateFormat("M月d日", Locale.CHINA).format(new Date(startTime)) + time + "开抢";
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Both year and day of year must match, so the same date in different years is not the
        // same day.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
