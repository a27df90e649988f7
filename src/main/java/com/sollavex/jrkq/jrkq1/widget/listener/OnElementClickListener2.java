package com.sollavex.jrkq.jrkq1.widget.listener;

import java.util.List;

/** A tap on an element (e.g. a picture) of an item: the element's url, its kind, its index among {@code urls}. */
public interface OnElementClickListener2<T> {
    void onElementClick(T item, String url, int type, int index, List<String> urls);
}
