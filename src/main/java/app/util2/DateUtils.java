/*
 * Time helpers for the sleep features. They format timestamps with fixed patterns, some using
 * LocaleHolder's locale, compute a snooze time that can shrink with each use, build a start-to-end
 * text from the saved sleep end time, and choose 12- or 24-hour display from the preference and
 * the system setting. Several methods read or write the shared SleepPreferences singleton, so
 * their results depend on what other code has stored there.
 */
package app.util2;

import android.content.Context;
import android.os.PowerManager;
import android.text.format.DateFormat;

import androidx.compose.ui.platform.x_2;
import androidx.fragment.app.x0_2;

import app.ads.LogPrefixBuilder;

import util.CalendarUtil;

import app.delegate.PrefDelegate;

import locale.LocaleHolder;

import logging.Logger;

import app.prefs.SleepPreferences;

import reflect.PropertyDelegate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import melvilor.catalog.LogTagBuilder;

public final class DateUtils {
    /**
     * Returns the time i minutes from now, formatted and upper-cased, where i is the requested
     * minutes less twice the stored reduce step, raised to 1 when below 2; e.g. minutes 10 with
     * step 3 gives i = 4, and minutes 5 with step 3 gives -1, which becomes 1.
     */
    public static String formatTimeAfterMinutes(int minutes) {
        SleepPreferences sleepPreferences = SleepPreferences.INSTANCE;
        int intValue = sleepPreferences.getIntelligent_reduce_minute();
        int i = minutes - intValue * 2;
        if (i < 2) {
            i = 1;
        }
        // While the off-state flag is set, each call grows the step by one, so the next call with
        // the same input is two minutes shorter.
        if (sleepPreferences.getIntelligent_reduce_offstate()) {
            sleepPreferences.setIntelligent_reduce_minute(intValue + 1);
        }
        String tag = x_2.q("", "");
        Logger.Printer printer = Logger.printer;
        printer.info(LogTagBuilder.begin(printer, tag).append(x_2.q("", "")).append(sleepPreferences.getIntelligent_reduce_offstate()).append(sleepPreferences.getIntelligent_reduce_offstate()).append(sleepPreferences.getIntelligent_reduce_minute()).toString());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis((i * 60000L) + calendar.getTimeInMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(x_2.q("", ""));
        String upperCase = simpleDateFormat.format(Long.valueOf(calendar.getTimeInMillis())).toUpperCase();
        // The snooze deadline comes from a second clock read and is cut to the start of its minute
        // (fields 14 and 13 are MILLISECOND and SECOND), so the stored value can differ from the
        // returned text by seconds.
        long currentTimeMillis = System.currentTimeMillis() + (i * 60000L);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(currentTimeMillis);
        calendar2.set(14, 0);
        calendar2.set(13, 0);
        sleepPreferences.setSnooze_btn_until_time(calendar2.getTimeInMillis());
        printer.info(LogPrefixBuilder.start("", "", printer).append(x_2.q("", "")).append(simpleDateFormat.format(Long.valueOf(calendar2.getTimeInMillis()))).toString());
        return upperCase;
    }

    public static long logAndGetNow() {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.printer.debug(x_2.q("", "") + currentTimeMillis, new Object[0]);
        return currentTimeMillis;
    }

    public static String formatDateTime(long timestamp) {
        return new SimpleDateFormat(x_2.q("", "")).format(new Date(timestamp));
    }

    public static String formatNow() {
        return new SimpleDateFormat(x_2.q("", "")).format(new Date());
    }

    public static String formatTimeLocale(long timestamp) {
        return new SimpleDateFormat(x_2.q("", ""), LocaleHolder.locale).format(new Date(timestamp));
    }

    /**
     * Picks one of three patterns: the initial one is kept only when the alternate format is off
     * and a date is wanted; each other combination of the two flags gets its own pattern.
     */
    public static String formatTime(long timestamp, boolean includeDate) {
        String pattern = x_2.q("", "");

        if (!CalendarUtil.isAlternateFormat()) {
            if (!includeDate) {
                pattern = x_2.q("", "");
            }
        } else {
            if (includeDate) {
                pattern = x_2.q("", "");
            } else {
                pattern = x_2.q("", "");
            }
        }

        return new SimpleDateFormat(pattern, LocaleHolder.locale).format(new Date(timestamp));
    }

    public static String formatDateEnglish(long timestamp) {
        return new SimpleDateFormat(x_2.q("", ""), Locale.ENGLISH).format(new Date(timestamp));
    }

    /**
     * Current time with seconds and milliseconds zeroed (fields 13 and 14).
     */
    public static long getStartOfMinute() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(13, 0);
        calendar.set(14, 0);
        long timeInMillis = calendar.getTimeInMillis();
        Logger.printer.debug(x_2.q("", "") + timeInMillis, new Object[0]);
        return timeInMillis;
    }

    /**
     * Builds start, separator and end text, where end is the saved sleep end time split into hour
     * and minute and start lies offsetMinutes earlier; returns an empty string when the saved
     * value has fewer than two parts, and a non-numeric part makes parseInt throw.
     */
    public static String formatDuration(int offsetMinutes) {
        String[] split = SleepPreferences.INSTANCE.getUser_select_sleep_end_time().split(x_2.q("", ""));
        if (split == null || split.length <= 1) {
            return "";
        }
        int endHour = Integer.parseInt(split[0]);
        int endMinute = Integer.parseInt(split[1]);
        int endMinutes = (endHour * 60) + endMinute;
        Locale locale = Locale.ENGLISH;
        String endText = String.format(locale, x_2.q("", ""), Integer.valueOf(endHour)) + x_2.q("", "") + String.format(locale, x_2.q("", ""), Integer.valueOf(endMinute));
        double parseDouble = Double.parseDouble("" + endMinutes);
        double parseDouble2 = Double.parseDouble("" + endMinute);
        // endsSoonAfterMidnight is set when the end time falls within the offset after midnight
        boolean endsSoonAfterMidnight = true;
        // Midnight branch example: end 00:30 with offset 60 gives endMinutes 30, so the flag stays
        // set, parseDouble becomes 1410 and parseDouble2 becomes 30, which yields start hour 23
        // and minute 30.
        if (endMinutes > 0 && endMinutes <= offsetMinutes) {
            parseDouble = (24 * 60) - endMinutes;
        } else {
            endsSoonAfterMidnight = false;
        }
        if (endHour == 0 && endMinute < offsetMinutes) {
            parseDouble2 = 60 - (offsetMinutes - endMinute);
        }
        // Normal case example: end 07:30 with offset 90 gives (450 - 90) / 60 = 6 and 360 % 60 =
        // 0, so start is 06:00.
        int startHour = (int) Math.floor((endsSoonAfterMidnight ? parseDouble : parseDouble - offsetMinutes) / 60.0d);
        double d = endsSoonAfterMidnight ? parseDouble2 : parseDouble - offsetMinutes;
        int startMinute = (int) Math.floor(d % 60.0d);
        String startText = String.format(locale, x_2.q("", ""), Integer.valueOf(startHour)) + x_2.q("", "") + String.format(locale, x_2.q("", ""), Integer.valueOf(startMinute));
        // End 00:00 leaves endMinutes at 0, so the lines above produced a negative hour; this
        // replaces it with hour 23 and minute 60 - offset, e.g. 23 and 30 for offset 30.
        if (endHour == 0 && endMinute == 0) {
            startText = "23" + x_2.q("", "") + String.format(locale, x_2.q("", ""), Integer.valueOf(60 - offsetMinutes));
        }
        return x0_2.builderOf(startText).append(x_2.q("", "")).append(endText).toString();
    }

    // Whether the screen is on.
    public static boolean isInteractive(Context context) {
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
    }

    /**
     * Preference value 0 follows the system setting; any other value means 24-hour only when it is
     * 1.
     */
    public static boolean is24Hour(Context context) {
        SleepPreferences sleepPreferences = SleepPreferences.INSTANCE;
        if (sleepPreferences.getTime_format_unit() == 0) {
            return DateFormat.is24HourFormat(context);
        }
        return sleepPreferences.getTime_format_unit() == 1;
    }

    /**
     * Stores the system 12/24-hour setting as 1 (24-hour) or 2 (12-hour) and returns true only
     * when that stored value changes. Nothing is stored and false is returned when the stored
     * value is -1, when the user picked a fixed format (unit not 0), or when it already matches.
     */
    public static boolean updateTimeFormat(Context context) {
        SleepPreferences sleepPreferences = SleepPreferences.INSTANCE;
        int timeFormatUnit = sleepPreferences.getTime_format_unit();
        int intValue = sleepPreferences.getCurrent_format_unit();
        int i = !DateFormat.is24HourFormat(context) ? 2 : 1;
        if (intValue == -1 || timeFormatUnit != 0 || intValue == i) {
            return false;
        }
        sleepPreferences.setCurrent_format_unit(i);
        return true;
    }
}
