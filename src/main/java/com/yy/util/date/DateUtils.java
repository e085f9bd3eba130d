package com.yy.util.date;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app and its server write them: "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or
 * "yyyy-MM-dd", in the device's time zone.
 */
public class DateUtils {
    /**
     * Longest pattern first. parse ignores trailing text, so trying "yyyy-MM-dd" first would
     * accept a full timestamp and drop its time.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * @return the date in one of the app's formats, or null when it is empty or none fits
     */
    private static Date parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        for (String pattern : PATTERNS) {
            // A new format for each pattern, because SimpleDateFormat is not thread safe.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            // Non-lenient, so "2015-02-30" fails instead of rolling into March.
            format.setLenient(false);
            try {
                return format.parse(date.trim());
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    /**
     * 当前时间按format格式化，例如 "yyyy-MM-dd HH:mm"
     */
    public static String getNowDateFormat(String format) {
        // Pattern letters follow SimpleDateFormat, and an invalid pattern throws
        // IllegalArgumentException.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    /**
     * Formats a date string again, for example "2015-03-02 09:30:12" with "HH:mm" gives "09:30".
     * A date that cannot be read is returned as it is.
     */
    public static String getDateFormat(String date, String format) {
        Date d = parse(date);
        if (d == null) {
            return date;
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(d);
    }

    /**
     * @return true when the date falls on today's calendar day
     */
    public static boolean isToday(String date) {
        Date d = parse(date);
        if (d == null) {
            return false;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(d);
        Calendar now = Calendar.getInstance();
        // Same year and same day of year, both in the device time zone.
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * @return true when date1 is later than date2 (false when either cannot be read)
     */
    public static boolean compareToDate(String date1, String date2) {
        Date d1 = parse(date1);
        Date d2 = parse(date2);
        if (d1 == null || d2 == null) {
            return false;
        }
        return d1.after(d2);
    }

    /**
     * @return the whole minutes between the two dates, either order, or 0 when either cannot be
     *         read
     */
    public static long getIntervalMinutes(String date1, String date2) {
        Date d1 = parse(date1);
        Date d2 = parse(date2);
        if (d1 == null || d2 == null) {
            return 0;
        }
        // Whole minutes, truncated. For example, 09:30:12 and 09:31:11 are 59 seconds apart and
        // give 0.
        return Math.abs(d1.getTime() - d2.getTime()) / (60 * 1000);
    }

    /**
     * @param lastTime the time of the last event
     * @param seconds  the interval in seconds
     * @return true when less than the interval has passed since lastTime (false when lastTime is
     *         empty or cannot be read)
     */
    public static boolean isTimeMatch(String lastTime, int seconds) {
        Date last = parse(lastTime);
        if (last == null) {
            return false;
        }
        // seconds is widened to long before multiplying, so large intervals do not overflow int.
        // For example, a lastTime 10 seconds ago with seconds 30 gives true. A lastTime in the
        // future also gives true.
        return System.currentTimeMillis() - last.getTime() < seconds * 1000L;
    }
}
