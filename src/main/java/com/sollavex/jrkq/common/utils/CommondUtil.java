package com.sollavex.jrkq.common.utils;

import android.content.Context;

import com.sollavex.jrkq.baselib.R;

import java.util.Locale;

/** Like and reply counts as shown: below 10000 as is, above in 万 with one decimal. */
public class CommondUtil {

    public static CharSequence formatCount(int count, Context context) {
        if (count < 10000) {
            return String.valueOf(Math.max(0, count));
        }
        return context.getString(R.string.common_count_ten_thousand,
                String.format(Locale.US, "%.1f", Math.floor(count / 1000f) / 10f));
    }

    public static String formatReplyCount(int count, Context context) {
        return formatCount(count, context).toString();
    }
}
