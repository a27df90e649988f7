package com.sollavex.jrkq.common.widget;

/** A tap on an item of a list dialog. */
public interface DialogInterface<T> {
    void onItemClick(T item, int position);
}
