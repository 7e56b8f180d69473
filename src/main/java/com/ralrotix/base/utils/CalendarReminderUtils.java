/*
 * Writes one event to the device calendar and then one alert reminder for it, through the calendar
 * content provider; it can also open the calendar app. The event goes into the first calendar the
 * query returns, or id 1 if none comes back. The reminder links to the event by the id parsed from
 * the inserted event's uri, so the two inserts must run in that order.
 */
package com.ralrotix.base.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;

import com.ralrotix.base.bean.CalendarEventBean;

import java.util.TimeZone;

/**
 * Adds reminders to the device calendar (needs the calendar permissions).
 */
public class CalendarReminderUtils {
    /** True when the event and its reminder were written. */
    public static boolean addCalendarEvent(Context context, CalendarEventBean.CalendarEventInnertBean event) {
        try {
            // Fallback used when the query returns null or no rows.
            long calendarId = 1;
            android.database.Cursor c = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars._ID}, null, null, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    calendarId = c.getLong(0);
                }
                // The cursor is closed once its first id has been read, before the inserts.
                c.close();
            }
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            values.put(CalendarContract.Events.TITLE, event.getTitle());
            values.put(CalendarContract.Events.DESCRIPTION, event.getDescription());
            values.put(CalendarContract.Events.DTSTART, event.getStartTime());
            // An end time of 0 or less yields a zero-length event at the start time.
            values.put(CalendarContract.Events.DTEND, event.getEndTime() > 0 ? event.getEndTime() : event.getStartTime());
            values.put(CalendarContract.Events.HAS_ALARM, 1);
            // The provider requires a time zone on each inserted event. The device's default time
            // zone is used.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri uri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(uri));
            // The alert fires this many minutes before the event starts.
            reminder.put(CalendarContract.Reminders.MINUTES, event.getRemindMinutes());
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // True only when both inserts return a uri. If this second insert fails, the event
            // from the first insert remains.
            return context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
        } catch (Exception e) {
            // Any exception becomes false instead of propagating, for example a SecurityException
            // when the calendar permissions are missing.
            return false;
        }
    }

    public static void openCalendarActivity(Context context) {
        // The time path with no time appended opens the calendar app's default view.
        Uri uri = CalendarContract.CONTENT_URI.buildUpon().appendPath("time").build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets a non-activity context, such as the application, start the calendar.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
