/*
 * Carries a web page's calendar reminder request: the name of the JavaScript callback to answer
 * and a list of events. Each event has a title, a description, a start and an end time, and a
 * reminder lead in minutes.
 */
package com.ralrotix.base.bean;

/**
 * Calendar reminders a web page asks for, with its JS callback.
 */
public class CalendarEventBean {
    private String callback;
    /**
     * Starts null and stays null unless set, so a caller must check it before iterating.
     */
    private java.util.List<CalendarEventInnertBean> events;

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public java.util.List<CalendarEventInnertBean> getEvents() {
        return events;
    }

    public void setEvents(java.util.List<CalendarEventInnertBean> events) {
        this.events = events;
    }

    public static class CalendarEventInnertBean {
        private String title;
        private String description;
        /**
         * Start and end are plain longs with no unit fixed by this class; each is 0 when unset.
         */
        private long startTime;
        private long endTime;
        /**
         * Minutes before the event to remind; it is 0 when unset and is not range-checked, so
         * negative values pass through.
         */
        private int remindMinutes;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getRemindMinutes() {
            return remindMinutes;
        }

        public void setRemindMinutes(int remindMinutes) {
            this.remindMinutes = remindMinutes;
        }
    }
}
