/*
 * Records each laid-out row's height by adapter position after every layout and scroll, and adds
 * those heights up to report how far the list has scrolled. Rows of different heights therefore
 * give a true offset instead of an estimate. Heights stay stored after their rows leave the
 * screen.
 */
package com.sollavex.jrkq.baselib.widget;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A vertical list manager whose scroll offset is the real distance scrolled, from the heights of the rows laid out so far. */
public class OffsetLinearLayoutManager extends LinearLayoutManager {
    private final SparseIntArray heights = new SparseIntArray();

    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Heights are keyed by adapter position; a position never laid out reads as 0 in the
            // sum below.
            heights.put(getPosition(child), child.getHeight());
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            heights.put(getPosition(child), child.getHeight());
        }
        return scrolled;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        View first = getChildAt(0);
        int position = getPosition(first);
        // Example: a first visible row at position 3 with top -40 and stored heights 100, 120 and
        // 80 gives 40 + 300 = 340.
        int offset = -first.getTop();
        for (int i = 0; i < position; i++) {
            offset += heights.get(i);
        }
        return offset;
    }
}
