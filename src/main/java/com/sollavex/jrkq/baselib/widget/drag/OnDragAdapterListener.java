package com.sollavex.jrkq.baselib.widget.drag;

import com.chad.library.adapter.base.BaseViewHolder;

/** Gestures on a draggable item: a long press (to start editing) and, while editing, a press. */
public interface OnDragAdapterListener {
    void onLongPress(BaseViewHolder viewHolder, int position);

    void onPress(BaseViewHolder viewHolder, int position);
}
