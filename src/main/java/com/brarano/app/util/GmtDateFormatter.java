/*
 * Formats dates as GMT text using SimpleDateFormat instances cached per pattern, one per thread,
 * because a SimpleDateFormat holds mutable state while formatting. getFormatter looks the pattern
 * up in the map; if it is absent, the ThreadLocal is created under a lock on the map. Each
 * thread's formatter is created on first use with the default locale, GMT and strict parsing. The
 * date helpers format yyyy-MM-dd, so a local evening time west of GMT can show the next day's
 * date.
 */
package com.brarano.app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class GmtDateFormatter {
    private static final TimeZone GMT_ZONE = TimeZone.getTimeZone("GMT");

    /**
     * The key is the pattern string. Entries are only added here, never removed.
     */
    private static final Map<String, ThreadLocal<SimpleDateFormat>> formatCache
            = new HashMap<String, ThreadLocal<SimpleDateFormat>>();

    public static String getCurrentDate() {
        return formatMillisDate(System.currentTimeMillis());
    }

    /**
     * The second lookup inside the lock stops two threads that both missed from each creating and
     * storing a separate ThreadLocal for the same pattern.
     */
    private static ThreadLocal<SimpleDateFormat> getFormatter(final String pattern) {
        ThreadLocal<SimpleDateFormat> formatter = formatCache.get(pattern);
        if (formatter == null) {
            synchronized (formatCache) {
                formatter = formatCache.get(pattern);
                if (formatter == null) {
                    formatter = new ThreadLocal<SimpleDateFormat>() {
                        @Override
                        protected SimpleDateFormat initialValue() {
                            SimpleDateFormat sdf = DateUtils.newFormatWithLocale(
                                    pattern, DefaultLocale.getDefaultLocale());
                            sdf.setTimeZone(GMT_ZONE);
                            sdf.setLenient(false);
                            return sdf;
                        }
                    };
                    formatCache.put(pattern, formatter);
                }
            }
        }

        return formatter;
    }

    public static String formatDate(String pattern, Date date) {
        return getFormatter(pattern).get().format(date);
    }

    public static String formatMillisDate(long mills) {
        return formatDate("yyyy-MM-dd", new Date(mills));
    }

    // Shifts the current date back by the given number of months.
    public static String getDateMonthsAgo(int months) {
        return formatDate("yyyy-MM-dd", addMonths(null, 0 - months));
    }

    /**
     * A null date means now. MONTH is set rather than added, so Calendar's lenient normalisation
     * rolls an overflowing day forward: January 31, 2023 plus one month becomes March 3, 2023.
     */
    public static Date addMonths(Date date, int months) {
        if (date == null) {
            date = new Date();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH);
        calendar.set(Calendar.MONTH, month + months);
        return calendar.getTime();
    }
}
