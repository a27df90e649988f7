/*
 * Builds its view in code: a white vertical LinearLayout holding a RecyclerView of option rows and
 * a cancel row, set as the content and pinned full width to the bottom of the window. The adapter
 * reads the items, textColor and listener fields at bind or click time. So setTextColor repaints
 * the rows through notifyDataSetChanged, while a new listener takes effect on the next tap without
 * rebinding.
 */
package com.sollavex.jrkq.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollavex.jrkq.baselib.R;
import com.sollavex.jrkq.common.widget.DialogInterface;

import java.util.List;

/**
 * Bottom sheet listing text options above a cancel row. A tap on an option goes to the
 * {@link DialogInterface} listener with the option and its position.
 */
public class RecyclerViewDialog extends Dialog {
    /**
     * Held as given; a null list yields zero rows through getItemCount.
     */
    private final List<String> items;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private DialogInterface<String> listener;
    /**
     * Option colour used until setTextColor replaces it.
     */
    private int textColor = Color.parseColor("#2C2A29");

    public RecyclerViewDialog(Context context, List<String> items) {
        super(context, R.style.common_dialog);
        this.items = items;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Every option row is the same plain TextView built by row(), so one anonymous
                // ViewHolder type serves, and binding casts itemView back to TextView.
                return new RecyclerView.ViewHolder(row(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TextView row = (TextView) holder.itemView;
                row.setText(RecyclerViewDialog.this.items.get(position));
                // Set on every bind so rows recycled after setTextColor pick up the new colour.
                row.setTextColor(textColor);
                row.setOnClickListener(v -> {
                    // The position is read at click time rather than taken from the bound
                    // position, which goes stale if the list changes. NO_POSITION, returned when
                    // the holder is no longer part of the adapter's data, is ignored.
                    int index = holder.getAdapterPosition();
                    if (listener != null && index != RecyclerView.NO_POSITION) {
                        listener.onItemClick(RecyclerViewDialog.this.items.get(index), index);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return RecyclerViewDialog.this.items == null ? 0 : RecyclerViewDialog.this.items.size();
            }
        };
        list.setAdapter(adapter);
        // Wrap-content height lets the list take its rows' height, so the cancel row sits directly
        // under the last option.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView cancel = row(context);
        cancel.setText(R.string.common_cancel);
        cancel.setTextColor(ContextCompat.getColor(context, R.color.grey_99));
        // Cancel only dismisses; the item listener is not called.
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity with match-parent width makes the dialog a full-width sheet at the
            // screen's bottom; getWindow can return null, hence the check.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView row(Context context) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 14dp converted to pixels for the screen's density, e.g. 14 × 3.0 = 42 px on a density-3
        // screen; the int cast truncates any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        row.setPadding(0, padding, 0, padding);
        // RecyclerView layout params, as the list expects for its children; the cancel row is
        // built by the same method.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    public void setOnItemClickListener(DialogInterface<String> listener) {
        this.listener = listener;
    }

    /**
     * Same as setOnItemClickListener; both set the same field.
     */
    public void setListener(DialogInterface<String> listener) {
        setOnItemClickListener(listener);
    }

    /** Colour of the options, as a colour resource. */
    public void setTextColor(int colorRes) {
        // The resource is resolved once here against the dialog's context; notifyDataSetChanged
        // then rebinds the rows so they repaint in the new colour.
        textColor = ContextCompat.getColor(getContext(), colorRes);
        adapter.notifyDataSetChanged();
    }
}
