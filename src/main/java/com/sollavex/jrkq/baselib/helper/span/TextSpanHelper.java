package com.sollavex.jrkq.baselib.helper.span;

import android.graphics.Typeface;

/** Text styles shared by the amount displays. */
public class TextSpanHelper {

    /** The face amounts are drawn in. */
    public static Typeface getTypeface() {
        return Typeface.create(Typeface.MONOSPACE, Typeface.BOLD);
    }
}
