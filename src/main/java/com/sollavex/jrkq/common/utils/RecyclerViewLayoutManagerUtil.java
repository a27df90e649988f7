/*
 * Factories for RecyclerView layout managers. None of them reverses the layout.
 */
package com.sollavex.jrkq.common.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Layout managers for lists. */
public class RecyclerViewLayoutManagerUtil {

    public static RecyclerView.LayoutManager createVertical(Context context) {
        return new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    public static RecyclerView.LayoutManager createHorizontal(Context context) {
        return new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
    }

    public static RecyclerView.LayoutManager makeGridLayoutManager(Context context, int spanCount) {
        // GridLayoutManager lays out vertically by default, with spanCount columns.
        return new GridLayoutManager(context, spanCount);
    }
}
