/*
 * Input filter that keeps only ASCII letters and digits and cuts the insert so the text fits
 * maxLength.
 */
package com.sollavex.jrkq.base.utils;

import android.text.InputFilter;
import android.text.Spanned;

/** Lets only letters and digits in, and at most {@code maxLength} characters. */
public class ProhibitSpecialCharFilter implements InputFilter {
    private final int maxLength;

    public ProhibitSpecialCharFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                kept.append(c);
            }
        }
        // Room is maxLength minus the text kept outside the replaced range. For example, maxLength
        // 6, dest "abcd" and one character replaced gives room = 6 - (4 - 1) = 3, so a kept "xyz9"
        // becomes "xyz".
        int room = maxLength - (dest.length() - (dend - dstart));
        if (room <= 0) {
            return "";
        }
        if (kept.length() > room) {
            kept.setLength(room);
        }
        // Returning null tells the framework to accept the source unchanged, so it is returned
        // only when nothing was dropped or cut.
        return kept.length() == end - start ? null : kept.toString();
    }
}
