/*
 * Holds shared SimpleDateFormat instances for common patterns and two parse helpers.
 * SimpleDateFormat keeps state while it works, so the shared instances suit one thread at a time.
 * The two helpers build a new formatter on every call.
 */
package com.renmetra.cwzx.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date formats shared by the screens: report periods (yyyy-MM), years, days and file stamps.
 */
public class DateFormats {

    /** Month period of the reports, e.g. 2024-05. */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    /**
     * YEAR_FORMAT and periodFormat are the same object as yearFormat, not copies, so a change such
     * as setting a time zone on one affects all three.
     */
    public static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.CHINA);
    public static final SimpleDateFormat YEAR_FORMAT = yearFormat;
    public static final SimpleDateFormat periodFormat = yearFormat;
    /** A day, e.g. 2024-05-31. */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /** Stamp used in file names. */
    public static final SimpleDateFormat fileTimeFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);

    /** The time in milliseconds of {@code date} read with {@code pattern}. */
    public static long parse(String date, String pattern) throws ParseException {
        // Throws ParseException when the start of the text doesn't match; text after the matched
        // part is ignored by SimpleDateFormat.parse(String).
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
    }

    /** {@code date} read with {@code pattern}, or now when it can't be read. */
    public static Date parseDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (Exception e) {
            // Failure gives the current time instead of null, so the result is never null and a
            // bad or null string reads as the present moment.
            return new Date();
        }
    }
}
