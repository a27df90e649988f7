package com.sollavex.jrkq.common.utils;

/** Counts for display: below 10000 as they are, above in 万 with one decimal (12345 -> 1.2万). */
public class NumberFormat {

    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return (count / 1000) / 10.0 + "万";
    }
}
