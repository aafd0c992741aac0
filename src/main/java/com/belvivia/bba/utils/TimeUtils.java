/*
 * Parses and formats with a fresh SimpleDateFormat on every call, in the device time zone and
 * Locale.CHINA, so no formatter is shared between threads; failures are printed and turned into a
 * fallback value, except in stringToLong, which throws.
 */
package com.belvivia.bba.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date-time conversions between the server's "yyyy-MM-dd HH:mm:ss" text, milliseconds and the
 * texts shown to the user.
 */
public class TimeUtils {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Milliseconds of time read in the given pattern.
     */
    public static long stringToLong(String time, String pattern) throws ParseException {
        // DateFormat.parse(String) reads from the start and ignores text after the pattern, so
        // "yyyy-MM-dd" also accepts a full date-time.
        Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        return date.getTime();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" shown without the year, e.g. "03月05日 14:30". Text that does not
     * parse is given back as it is.
     */
    public static String changeTime(String time) {
        return reformat(time, "MM月dd日 HH:mm");
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" shown with the year first, e.g. "2024年03月05日 14:30". Text that does
     * not parse is given back as it is.
     */
    public static String changeTimeS(String time) {
        return reformat(time, "yyyy年MM月dd日 HH:mm");
    }

    private static String reformat(String time, String pattern) {
        try {
            Date date = new SimpleDateFormat(FULL, Locale.CHINA).parse(time);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
    }

    /**
     * Whole days from startTime to endTime, both "yyyy-MM-dd HH:mm:ss" (negative when endTime is
     * earlier); 0 when either does not parse.
     */
    public static int countTime(String endTime, String startTime) {
        try {
            // Integer division truncates toward zero: 47 hours apart gives 1, and minus 47 hours
            // gives -1.
            return (int) ((stringToLong(endTime, FULL) - stringToLong(startTime, FULL)) / DAY);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Days from startDate to endDate, where endDate is "yyyy-MM-dd" and startDate is written the
     * other way, "yyyy年MM月dd日" (negative when endDate is earlier); 0 when either does not parse.
     */
    public static int countOtherTime(String endDate, String startDate) {
        try {
            long end = stringToLong(endDate, "yyyy-MM-dd");
            long start = stringToLong(startDate, "yyyy年MM月dd日");
            // Rounding rather than truncating absorbs a 23- or 25-hour day around a
            // daylight-saving change; both sides are parsed at midnight, so the difference is
            // otherwise a whole number of days.
            return (int) Math.round((end - start) / (double) DAY);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * True when endTime is not earlier than startTime, both "yyyy-MM-dd HH:mm:ss"; false when it is
     * earlier or either does not parse.
     */
    public static boolean getNewTimeCompareSize(String startTime, String endTime) {
        try {
            // Equal times count as not earlier, so two identical texts give true.
            return stringToLong(endTime, FULL) >= stringToLong(startTime, FULL);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }
}
