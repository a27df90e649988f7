/*
 * Binds league items (logo, name and remove button) into a reorderable grid. Long presses, and
 * touch-downs while in edit mode, are reported to an OnDragAdapterListener. onItemMove reorders
 * the backing list when a drag helper moves an item. Edit mode is a flag read on each bind, so
 * changing it rebinds every item.
 */
package com.sollavex.jrkq.baselib.widget.drag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.baselib.R;
import com.sollavex.jrkq.baselib.entity.MatchLib;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The followed leagues as a grid that can be reordered. A long press starts editing; while
 * editing each item shows its remove button (q7) and a press starts dragging it.
 */
public class MatchDragAdapter extends BaseQuickAdapter<MatchLib, BaseViewHolder> {
    private boolean editMode;
    private OnDragAdapterListener listener;

    public MatchDragAdapter(Context context) {
        super(R.layout.match_lib_drag_item, new ArrayList<>());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(BaseViewHolder helper, MatchLib item, int position) {
        ImgLoadUtil.loadIcon(mContext, item.getLogo(), helper.getView(R.id.match_lib_logo));
        helper.setText(R.id.match_lib_name, item.getName());
        // setGone shows the view when the flag is true and removes it otherwise, so the remove
        // button appears only in edit mode; its clicks go to the adapter's item-child click
        // listener.
        helper.setGone(R.id.q7, editMode);
        helper.addOnClickListener(R.id.q7);
        helper.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                // The position is read when the event happens because drags move items without
                // rebinding them.
                listener.onLongPress(helper, helper.getAdapterPosition());
            }
            return true;
        });
        helper.itemView.setOnTouchListener((v, event) -> {
            if (editMode && listener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                listener.onPress(helper, helper.getAdapterPosition());
            }
            // Returning false leaves the touch to the item, so long presses still fire.
            return false;
        });
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setDragAdapterListener(OnDragAdapterListener listener) {
        this.listener = listener;
    }

    /** Moves the item at {@code from} to {@code to}. */
    public void onItemMove(int from, int to) {
        if (from < 0 || to < 0 || from >= getData().size() || to >= getData().size()) {
            return;
        }
        if (from < to) {
            for (int i = from; i < to; i++) {
                // Adjacent swaps shift every item between the two ends by one place: moving 1 to 4
                // in [a,b,c,d,e] gives [a,c,d,e,b], which notifyItemMoved then animates.
                Collections.swap(getData(), i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(getData(), i, i - 1);
            }
        }
        notifyItemMoved(from, to);
    }
}
