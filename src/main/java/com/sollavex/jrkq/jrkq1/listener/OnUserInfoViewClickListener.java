package com.sollavex.jrkq.jrkq1.listener;

import android.view.View;

/** A tap on a row's author: avatar (uy) or name (uw). */
public interface OnUserInfoViewClickListener {
    void onClick(View view);
}
