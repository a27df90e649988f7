package com.sollavex.jrkq.base.utils;

import android.text.InputFilter;
import android.text.Spanned;

/** Keeps punctuation, symbols and spaces out of a text (letters, digits and Chinese pass). */
public class EditTextInhibitInputSpeChat implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            if (Character.isLetterOrDigit(source.charAt(i))) {
                kept.append(source.charAt(i));
            }
        }
        return kept.length() == end - start ? null : kept.toString();
    }
}
