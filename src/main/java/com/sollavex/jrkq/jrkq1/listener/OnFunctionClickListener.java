package com.sollavex.jrkq.jrkq1.listener;

import android.view.View;

/** A tap on a row's action bar: comments (w5), praise (w4), share (w0) or detail (wl). */
public interface OnFunctionClickListener {
    void onClick(View view);
}
