/*
 * Labels an epoch-millisecond time by comparing it with local midnight of the current day, using
 * the default time zone for both the comparison and the formatting.
 */
package com.ralrotix.push.main;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** A message time as the list shows it: HH:mm today, 昨天 HH:mm yesterday, else yyyy-MM-dd HH:mm. */
public class TimeFormatter {

    public static String formatTime(long time) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long start = today.getTimeInMillis();
        Date date = new Date(time);
        // Any time from today's midnight on, including a future one, shows only the clock.
        if (time >= start) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        // Yesterday means the 24 hours before today's midnight: at 10:00, a time of 23:30 the
        // evening before gives 昨天 23:30, and anything earlier gets the full date.
        if (time >= start - 24L * 3600 * 1000) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
