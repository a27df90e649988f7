package com.sollavex.jrkq.common.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.github.skin.support.content.res.SkinCompatResources;

/** Text helpers. */
public class StrUtil {

    /** The text with the characters from start (inclusive) to end (exclusive) in the skin's colour colorRes. */
    public static CharSequence getColorSpan(Context context, String text, int colorRes, int start, int end) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
