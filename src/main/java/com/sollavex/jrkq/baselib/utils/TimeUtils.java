package com.sollavex.jrkq.baselib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as the match lists use them. */
public class TimeUtils {
    public static final TimeUtils INSTANCE = new TimeUtils();

    /** Today as "yyyy-MM-dd". */
    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    public static String getCurrentDate() {
        return getTodayDate();
    }

    /** A time in milliseconds in the given format. */
    public static String formatTime(long timeMillis, SimpleDateFormat format) {
        return format.format(new Date(timeMillis));
    }
}
