package com.sollavex.jrkq.jrkq1.listener;

/** A tap on one of a row's pictures, by its index. */
public interface OnFaceClickListener {
    void onFaceClick(int position);
}
