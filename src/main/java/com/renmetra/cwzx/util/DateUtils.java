/*
 * Turns server date strings into short list labels. The private parse tries each entry of PATTERNS
 * in turn, and formatDate(Date) picks a label by comparing the date with the current calendar. The
 * string methods fall back to the input text when nothing parses, and to "" for null.
 */
package com.renmetra.cwzx.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Short date labels for lists: the time for today, month and day for this year, else the full day.
 */
public class DateUtils {

    /**
     * The longest pattern comes first because "yyyy-MM-dd" would also accept "2024-05-31 10:20:30"
     * by ignoring the trailing time. Tried first, it would drop the hours and minutes.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static Date parseDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (Exception e) {
            // Null marks a miss, so the private parse can go on to the next pattern.
            return null;
        }
    }

    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        // The year is compared first because DAY_OF_YEAR alone would match the same day of another
        // year. For example, 2023-05-31 shown in 2024 gives "2023-05-31", a time earlier today
        // gives "10:20", and another day this year gives "05-31".
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else {
            pattern = "MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** A server date string as a short label; unreadable text is returned as is. */
    public static String formatDate(String date) {
        Date parsed = parse(date);
        // Text that doesn't parse comes back unchanged so the list still shows something, and null
        // becomes "".
        return parsed == null ? (date == null ? "" : date) : formatDate(parsed);
    }

    /** HH:mm of a server date string. */
    public static String formatTime(String date) {
        Date parsed = parse(date);
        return parsed == null ? (date == null ? "" : date) : new SimpleDateFormat("HH:mm", Locale.CHINA).format(parsed);
    }

    /** yyyy-MM-dd HH:mm of a server date string. */
    public static String formatDateTime(String date) {
        Date parsed = parse(date);
        return parsed == null ? (date == null ? "" : date) : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(parsed);
    }

    private static Date parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        for (String pattern : PATTERNS) {
            Date parsed = parseDate(date, pattern);
            if (parsed != null) {
                return parsed;
            }
        }
        return null;
    }
}
