package com.sollavex.jrkq.baselib.widget.chat;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Caps the input at a number of characters, counting a character outside the BMP (an emoji) as
 * one and never cutting one in half.
 */
public class MyEditTextLengthFilter implements InputFilter {
    private final int max;

    public MyEditTextLengthFilter(int max) {
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kept = Character.codePointCount(dest, 0, dest.length()) - Character.codePointCount(dest, dstart, dend);
        int room = max - kept;
        if (room <= 0) {
            return "";
        }
        if (Character.codePointCount(source, start, end) <= room) {
            return null;
        }
        return source.subSequence(start, Character.offsetByCodePoints(source, start, room));
    }
}
