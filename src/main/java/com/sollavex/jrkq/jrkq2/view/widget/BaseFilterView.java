/*
 * Holds a grid spacing decoration for RecyclerView. Each cell's left and right offsets add up with
 * its neighbours' to hSpace between columns, and every row after the first gets vSpace on top.
 */
package com.sollavex.jrkq.jrkq2.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Shared parts of the filter panels. */
public class BaseFilterView {

    /** Even gaps between the cells of a grid: {@code hSpace} between columns, {@code vSpace} between rows. */
    public static class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private final int spanCount;
        private final int hSpace;
        private final int vSpace;

        public GridSpaceItemDecoration(int spanCount, int hSpace, int vSpace) {
            this.spanCount = spanCount;
            this.hSpace = hSpace;
            this.vSpace = vSpace;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;
            // Each cell gives up hSpace*(spanCount-1)/spanCount in total, so all columns keep the
            // same width. For example, with spanCount 3 and hSpace 30, column 0 gets 0/20, column
            // 1 gets 10/10 and column 2 gets 20/0, and each pair of neighbours adds up to 30.
            outRect.left = column * hSpace / spanCount;
            outRect.right = hSpace - (column + 1) * hSpace / spanCount;
            // Only positions from spanCount on, which are rows after the first, get the top gap,
            // so the first row sits flush with the top. outRect.bottom is left as it came.
            outRect.top = position >= spanCount ? vSpace : 0;
        }
    }
}
