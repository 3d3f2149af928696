/*
 * Static helpers that convert between epoch-millisecond strings, Date objects and formatted text,
 * and that turn second counts and timestamps into display strings. Formatters come from newFormat
 * or newFormatWithLocale with the locale from DefaultLocale, so the same pattern can produce
 * locale-specific text. Methods that read epoch milliseconds from strings mostly catch parse
 * failures, but the fallback differs by method: an empty string, zero, null or the input itself.
 * formatFriendlyTime compares a timestamp with the current clock and picks one of several app
 * string resources through the context from AppUtils.
 */
package com.brarano.app.util;

import com.vikko.im.R;
import com.brarano.app.data.AppUtils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    public static String getDateBeforeYears(int years) {
        return getDateBefore(years, 0, 0);
    }

    /**
     * Subtracts the years, then the months, then the days from the current local time, and formats
     * the result as yyyy-MM-dd. Each add is normalised by Calendar, so going back one month from
     * March 31 lands on the last day of February.
     */
    public static String getDateBefore(int years, int month, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -years);
        calendar.add(Calendar.MONTH, -month);
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        Date date = calendar.getTime();
        return DateUtils.newFormat("yyyy-MM-dd").format(date);
    }

    // Returns the number of full years between the parsed date and today.
    public static int getDayDiff(String input, String pattern) {
        if (StringUtils.isEmpty(input)) {
            return 0;
        }

        if (StringUtils.isEmpty(pattern)) {
            return 0;
        }

        SimpleDateFormat dateFormat = DateUtils.newFormat(pattern);
        Date result = null;
        try {
            result = dateFormat.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A parse failure leaves result null and falls through to return 0, the same value
        // returned for an empty input or pattern.
        if (null != result) {
            Calendar birthday = Calendar.getInstance();
            Calendar today = Calendar.getInstance();
            today.setTime(new Date());
            birthday.setTime(result);
            // The raw year difference is lowered by one when today's day-of-year is still before
            // the parsed date's, meaning this year's anniversary hasn't come yet.
            int age = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
            int todayMonth = today.get(Calendar.DAY_OF_YEAR);
            int birthdayMonth = birthday.get(Calendar.DAY_OF_YEAR);

            if (todayMonth < birthdayMonth) {
                // A one-day gap in day-of-year with the same day of month keeps the raw
                // difference. For example, a date of 2000-03-10 (day 70 in a leap year) checked on
                // 2023-03-10 (day 69) gives 23 rather than 22.
                if (Math.abs(todayMonth - birthdayMonth) == 1) {
                    return today.get(Calendar.DAY_OF_MONTH) == birthday.get(Calendar.DAY_OF_MONTH) ? age : --age;
                } else {
                    --age;
                }
            }
            return age;
        }

        return 0;
    }

    /**
     * Returns "" when mills is null or not a base-10 long. Otherwise it formats the value as epoch
     * milliseconds in the default time zone.
     */
    public static String formatMillis(final String mills, final String pattern) {
        long lms;
        try {
            lms = Long.parseLong(mills);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return formatTime(lms, pattern);
    }

    /**
     * Returns the epoch milliseconds of source as a decimal string, or null when the text doesn't
     * match pattern. The text is read in the default time zone.
     */
    public static String parseToMillis(String source, String pattern) {
        String destMills = null;
        try {
            Date destDate = DateUtils.newFormat(pattern)
                    .parse(source);
            if (destDate != null) {
                destMills = "" + destDate.getTime();
            }
        } catch (ParseException e) {
        }

        return destMills;
    }

    public static String formatTime(final String mills, String pattern) {
        return formatMillis(mills, pattern);
    }

    public static String formatTime(final long mills, String pattern) {
        SimpleDateFormat sdf = newFormatWithLocale(pattern, DefaultLocale.getDefaultLocale());
        return sdf.format(new Date(mills));
    }

    public static SimpleDateFormat newFormatWithLocale(String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale);
    }

    /**
     * Uses integer division of whole seconds, so "125" gives "2". Unparseable input counts as 0
     * and gives "0".
     */
    public static String toMinutes(String secondStr) {
        long t = 0;
        try {
            t = Long.parseLong(secondStr);
        } catch (Exception e) {
        }
        return "" + (t / 60);
    }

    public static SimpleDateFormat newFormat(String pattern) {
        return newFormatWithLocale(pattern, DefaultLocale.getDefaultLocale());
    }

    /**
     * Formats the instant as GMT wall-clock text, then Timestamp.valueOf reads that text back in
     * the default time zone. The returned string is therefore shifted by the local offset: at
     * UTC+8, "0" becomes "-28800000". A non-numeric argument throws NumberFormatException.
     */
    public static String toGmtTimestamp(String mills) {
        long time = Long.parseLong(mills);
        Date date = new Date(time);
        SimpleDateFormat sdf2 = newFormat("yyyy-MM-dd HH:mm:ss");
        sdf2.setTimeZone(TimeZone.getTimeZone("GMT"));
        String sdateline = sdf2.format(date);
        Timestamp ttt = Timestamp.valueOf(sdateline);
        return "" + ttt.getTime();

    }

    /**
     * Returns 1 when t2 is more than 30 minutes (1,800,000 ms) after t1. A smaller gap, or a t2
     * earlier than t1, gives 0. Null or unparseable input gives -1.
     */
    public static int compareTimeGap(String t1, String t2) {
        if (t1 == null || t2 == null) {
            return -1;
        }

        try {
            long time1 = Long.parseLong(t1);
            long time2 = Long.parseLong(t2);
            if ((time2 - time1) > 1000 * 60 * 30) {
                return 1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Inputs under 60 come back unchanged, including negatives and the 0 used for unparseable
     * text. Larger inputs give only the seconds part, so "125" gives "5".
     */
    public static String getSeconds(String ms) {
        long t = 0;
        try {
            t = Long.parseLong(ms);
        } catch (Exception e) {
        }
        if (t < 60) {
            return "" + t;
        } else {
            return "" + (t % 60);
        }
    }

    /**
     * Returns the input unchanged when it is null, empty or not a number, or when any later step
     * throws, since every step sits inside the catch.
     */
    public static String formatFriendlyTime(String time) {
        String ret = time;
        try {
            if (time == null || time.length() == 0) {
                return ret;
            }
            long now = System.currentTimeMillis();
            long ts = Long.parseLong(time);
            // diff / space is the number of whole 24-hour periods elapsed. A timestamp up to a day
            // in the future also gives 0.
            long diff = now - ts;
            long space = 60 * 60 * 24 * 1000;
            String timeFormat = "yyyyMMddHHmmss";
            SimpleDateFormat sdf = DateUtils.newFormat(timeFormat);
            // The timestamp is rendered as yyyyMMddHHmmss in the default zone and sliced at fixed
            // offsets. For example, "20240309143005" yields year 2024, month 3, day 9, hour 14 and
            // minute 30.
            String timeCon = sdf.format(new Date(ts));
            int year = Integer.parseInt(timeCon.substring(0, 4));
            int month = Integer.parseInt(timeCon.substring(4, 6));
            int day = Integer.parseInt(timeCon.substring(6, 8));
            int hour = Integer.parseInt(timeCon.substring(8, 10));
            int minute = Integer.parseInt(timeCon.substring(10, 12));
            if (diff / space == 0) {
                Calendar now2 = Calendar.getInstance();
                now2.setTimeInMillis(now);
                int nowHour = now2.get(Calendar.HOUR_OF_DAY);
                // Within 24 hours, an hour later than the current hour means the timestamp fell on
                // the previous calendar day. That case uses a different resource, which receives
                // only the hour.
                if (hour > nowHour) {
                    ret = StringUtils.format(AppUtils.getContext().getString(R.string.in_twodays_hour), hour);
                } else {
                    ret = StringUtils.format(AppUtils.getContext().getString(R.string.HH_MM), hour, minute);
                }
            } else if (diff / space == 1) {
                Calendar now2 = Calendar.getInstance();
                now2.setTimeInMillis(now);
                int nowHour = now2.get(Calendar.HOUR_OF_DAY);
                // Between one and two periods back, the same hour comparison separates a timestamp
                // from two calendar days ago from one on the previous day.
                if (hour > nowHour) {
                    ret = StringUtils.format(AppUtils.getContext().getString(R.string.in_threedays_chat), hour, minute);
                } else {
                    ret = StringUtils.format(AppUtils.getContext().getString(R.string.in_twodays_hour_chat), hour, minute);
                }
            } else {
                // Exactly two periods use the in_threedays_chat resource. Three or more periods,
                // and a timestamp a day or more in the future (negative quotient), get the full
                // year-to-minute resource.
                if (diff / space == 2) {
                    ret = StringUtils.format(AppUtils.getContext().getString(R.string.in_threedays_chat), hour, minute);
                } else {
                    ret = StringUtils.format(AppUtils.getContext().getString(R.string.YY_MM_DD_HH_MM_SS), year, month, day, hour, minute);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Hours are dropped, so 3725 seconds gives "02:05". Negative input shows as "00:00".
     */
    public static String formatDuration(int time) {
        if (time < 0) {
            time = 0;
        }

        int minute = (time / 60) % 60;
        int seconds = time % 60;

        return StringUtils.format(DefaultLocale.getDefaultLocale(), "%02d:%02d", minute, seconds);
    }

    /**
     * Formats the instant as local MM/dd HH:mm, re-reads that text as GMT, then formats it locally
     * again. This moves the displayed time by the zone offset: at UTC+8, local 01/02 03:04 becomes
     * 01/02 11:04. The parsed text has no year, so the offset applied is the one in effect in
     * 1970.
     */
    public static String formatMonthDayTime(long mills) {
        Date originDate = new Date(mills);
        SimpleDateFormat formatter = newFormat("MM/dd HH:mm");
        String originStr = formatter.format(originDate);

        DateFormat gmtFormat = newFormat("MM/dd HH:mm");
        gmtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date gmtDate = null;
        try {
            gmtDate = gmtFormat.parse(originStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String ret = formatter.format(gmtDate);
        return ret;
    }

    /**
     * Returns a new formatter on each call, so callers don't share one instance.
     */
    public static SimpleDateFormat getDateFormat(String pattern) {
        return newFormat(pattern);
    }

    /**
     * Negative values are clamped to 0; 125 gives "02:05" and 3725 gives "1:02:05".
     */
    public static String formatSeconds(int time) {
        if (time < 0) {
            time = 0;
        }
        // From one hour up, minutes are taken modulo 60 here, because formatDuration would drop
        // the hours.
        int hours = time / 3600;
        if (hours > 0) {
            return StringUtils.format(DefaultLocale.getDefaultLocale(), "%d:%02d:%02d", hours,
                    (time / 60) % 60, time % 60);
        }
        return formatDuration(time);
    }
}
