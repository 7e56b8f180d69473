/*
 * Public entry points for recording view, click and state events. Each overload fills the fields
 * it lacks with null and funnels into logEvent, which has EventConverter build the record from a
 * JSON form of any params, tags the record's logType, and queues it on the EventUploader
 * singleton. Nothing is sent at call time; the uploader's timer does the sending.
 */
package com.ralrotix.statistics;

import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.database.EventRecord;

public class EventLogger {

    public static void logView(String eventId, String page, String ckModule) {
        // The six-argument call resolves to the varargs overload with no extras, so the record
        // gets no extraList.
        logView(eventId, page, ckModule, null, null, null);
    }

    public static void logView(String eventId, String page, String ckModule, String position) {
        logView(eventId, page, ckModule, position, null, null);
    }

    public static void logView(String eventId, String page, String ckModule, String position, String functionId,
                               String contentId, String... extras) {
        // The explicit null selects the EventParams overload, so every view event takes the single
        // path that serializes params.
        logView(eventId, page, ckModule, position, functionId, contentId, null, extras);
    }

    public static void logView(String eventId, String page, String ckModule, String position, String functionId,
                               String contentId, EventRecord.EventParams params, String... extras) {
        // Params are turned into JSON here only to be parsed back in createEventFromJson; a null
        // params stays null.
        logEvent(eventId, "view", page, ckModule, position, functionId, contentId, params != null ?  GsonUtil.toJson(params) : null,
                extras);
    }

    public static void logClick(String eventId, String page, String ckModule) {
        logClick(eventId, page, ckModule, null, null, null);
    }


    public static void logClick(String eventId, String page, String ckModule, String position) {
        logClick(eventId, page, ckModule, position, null, null);
    }

    public static void logClick(String eventId, String page, String ckModule, String position, String functionId,
                                String contentId, String... extras) {
        logClick(eventId, page, ckModule, position, functionId, contentId, null, extras);
    }

    public static void logClick(String eventId, String page, String ckModule, String position, String functionId,
                                String contentId, EventRecord.EventParams params, String... extras) {
        logEvent(eventId, "click", page, ckModule, position, functionId, contentId,  params != null ?  GsonUtil.toJson(params) : null,
                extras);
    }
    public static void logState(String eventId, String page, String ckModule, String position, String functionId,
                                String contentId, String... extras) {
        // State events have no params overload and always pass null params.
        logEvent(eventId, "state", page, ckModule, position, functionId, contentId, null, extras);
    }

    /** Other names of logClick: after the ids come position, functionId, contentId, extras. */
    public static void trackClick(String eventId, String page, String ckModule, String... more) {
        // Example: more = {"p", "f", "c", "x", "y"} gives position p, functionId f, contentId c
        // and extras {"x", "y"}; with fewer than four values the extras are empty, and with none
        // all three fields are null.
        logEvent(eventId, "click", page, ckModule, at(more, 0), at(more, 1), at(more, 2), null, rest(more));
    }

    public static void trackEvent(String eventId, String page, String ckModule, String... more) {
        // Records as a click, never as a view or a state.
        trackClick(eventId, page, ckModule, more);
    }

    private static String at(String[] values, int i) {
        return values != null && values.length > i ? values[i] : null;
    }

    private static String[] rest(String[] values) {
        // An empty array, not null, is returned for three or fewer values, so
        // createEventWithParams leaves extraList unset.
        return values != null && values.length > 3 ? java.util.Arrays.copyOfRange(values, 3, values.length) : new String[0];
    }

    private static void logEvent(String eventId, String logType, String page, String ckModule, String position,
                                 String functionId, String contentId, String params, String... extras) {
        EventRecord event = EventConverter.createEventFromJson(eventId, page, ckModule, position, functionId, contentId,
                params, extras);
        // Any logType other than "view" or "click" is recorded as "state".
        if ("view".equals(logType)) {
            event.setLogType("view");
        } else if ("click".equals(logType)) {
            event.setLogType("click");
        } else {
            event.setLogType(("state"));
        }
        // Only queues the event; upload happens on the uploader's next timer tick.
        send(event);
    }

    private static void send(EventRecord eventRecord) {
        EventUploader.getInstance().addEvent(eventRecord);
    }

}
