/*
 * Lets an ItemTouchHelper drag items up, down, left and right with swiping turned off, and turns
 * each step of a drag into a move in the adapter's data. Long-press dragging is off, so a drag
 * starts only when some code calls startDrag on the helper.
 */
package com.sollavex.jrkq.baselib.widget.drag;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Moves items of a {@link MatchDragAdapter} grid in any direction; drags are started by the adapter's listener. */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Any other adapter refuses the move, and returning false tells ItemTouchHelper that the
        // item did not move.
        if (!(recyclerView.getAdapter() instanceof MatchDragAdapter)) {
            return false;
        }
        ((MatchDragAdapter) recyclerView.getAdapter()).onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
