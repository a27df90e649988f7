package com.sollavex.jrkq.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date formatting and parsing in the device's time zone. */
public class TimeUtil {
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** A server date ("yyyy-MM-dd HH:mm:ss") as "MM-dd HH:mm"; "" when it does not parse. */
    public static String formatTime(String serverDate) {
        long millis = parseToMillis(SERVER_PATTERN, serverDate);
        return millis < 0 ? "" : formatTime(millis, "MM-dd HH:mm");
    }

    public static String formatNow(String pattern) {
        return formatTime(System.currentTimeMillis(), pattern);
    }

    /** The time of {@code date} in {@code pattern}, -1 when it does not parse. */
    public static long parseToMillis(String pattern, String date) {
        if (date == null) {
            return -1;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * A post's server date relative to now: 刚刚 within a minute, then minutes and hours ago, 昨天
     * for the day before, "MM-dd" this year and "yyyy-MM-dd" before.
     */
    public static String formatPostTime(String serverDate) {
        long time = parseToMillis(SERVER_PATTERN, serverDate);
        if (time < 0) {
            return serverDate == null ? "" : serverDate;
        }
        long diff = System.currentTimeMillis() - time;
        if (diff < 60_000L) {
            return "刚刚";
        }
        if (diff < 3_600_000L) {
            return diff / 60_000L + "分钟前";
        }
        String today = formatNow(DATE_PATTERN);
        String day = formatTime(time, DATE_PATTERN);
        if (today.equals(day)) {
            return diff / 3_600_000L + "小时前";
        }
        if (formatTime(System.currentTimeMillis() - 86_400_000L, DATE_PATTERN).equals(day)) {
            return "昨天";
        }
        return today.substring(0, 4).equals(day.substring(0, 4)) ? formatTime(time, "MM-dd") : day;
    }

    /** A count of seconds as "HH:mm:ss", with "N天 " in front from one day on. */
    public static String formatSeconds(long seconds) {
        long s = Math.max(0, seconds);
        long days = s / 86_400;
        String clock = String.format(Locale.US, "%02d:%02d:%02d", s % 86_400 / 3600, s % 3600 / 60, s % 60);
        return days > 0 ? days + "天 " + clock : clock;
    }
}
