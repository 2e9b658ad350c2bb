package com.cytevex.widget.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A day of the calendar widget: year, month (1-12) and day, whether it lies in the month shown and
 * is today, and the schemes (marks such as a night's score) drawn on it.
 */
public class CalendarDay implements Serializable {

    /** A mark on a day: its type and its text. */
    public static class CalendarScheme implements Serializable {
        public int type;
        public String text;

        public CalendarScheme(int type, String text) {
            this.type = type;
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /** The mark of a day with a recorded night: its text is the night's score. */
    public static class Scheme extends CalendarScheme {
        public static final int TYPE_RECORD = 101;

        public Scheme(String text) {
            super(TYPE_RECORD, text);
        }
    }

    public int year;
    public int month;
    public int day;
    public boolean isCurrentMonth;
    public boolean isCurrentDay;
    /** Text of the first scheme, for logs; null without schemes. */
    public String scheme;
    public List<CalendarScheme> schemes = new ArrayList<>();

    public boolean hasScheme() {
        return schemes != null && !schemes.isEmpty();
    }

    public boolean hasSchemes() {
        return hasScheme();
    }

    /** Copies the schemes of [other] (the same day in the scheme map) onto this day. */
    public void mergeSchemes(CalendarDay other) {
        if (other == null) {
            schemes = new ArrayList<>();
            scheme = null;
        } else {
            schemes = other.schemes != null ? new ArrayList<>(other.schemes) : new ArrayList<>();
            scheme = hasScheme() ? schemes.get(0).text : null;
        }
    }

    /** Midnight at the start of the day. */
    public long timeInMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay other = (CalendarDay) o;
        return other.year == year && other.month == month && other.day == day;
    }

    @Override
    public int hashCode() {
        return (year * 31 + month) * 31 + day;
    }

    /** yyyyMMdd, the key of the scheme map. */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" + month : String.valueOf(month)) + (day < 10 ? "0" + day : String.valueOf(day));
    }
}
