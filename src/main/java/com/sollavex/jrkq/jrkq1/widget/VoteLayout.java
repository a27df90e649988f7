/*
 * Rebuilds one text row per vote option on each bind. If any option is voted, every row shows its
 * title with its count and takes no taps. Otherwise rows show titles only and, when a listener is
 * given, report taps with this layout, the post and the option. isEnabled is checked at tap time,
 * so a caller can disable the layout to block further taps; the next bind re-enables it.
 */
package com.sollavex.jrkq.jrkq1.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavex.jrkq.common.data.bean.VoteItem;
import com.sollavex.jrkq.jrkq1.R;

import java.util.List;

/** The options of a post's vote with their counts; before the user has voted a tap on an option votes. */
public class VoteLayout extends LinearLayout {
    public VoteLayout(Context context) {
        this(context, null);
    }

    public VoteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public <T> void bind(T post, List<VoteItem> items, OnVoteItemClickListener<T> listener) {
        setEnabled(true);
        removeAllViews();
        // Hidden for a null or empty list. An empty list continues past the null check but adds no
        // rows.
        setVisibility(items == null || items.isEmpty() ? GONE : VISIBLE);
        if (items == null) {
            return;
        }
        boolean voted = false;
        for (VoteItem item : items) {
            // Becomes true if at least one option is marked as voted; it never turns back to
            // false.
            voted |= item.isVoted();
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (VoteItem item : items) {
            TextView row = new TextView(getContext());
            row.setText(voted ? getContext().getString(R.string.vote_count, item.getTitle(), item.getCount()) : item.getTitle());
            row.setTextColor(item.isVoted() ? Color.parseColor("#2E7D32") : Color.parseColor("#2C2A29"));
            row.setBackgroundColor(Color.parseColor(item.isVoted() ? "#E8F5E9" : "#F3F3F3"));
            row.setPadding(padding, padding, padding, padding);
            // Once any option is voted, no row gets a click listener.
            if (!voted && listener != null) {
                row.setOnClickListener(v -> {
                    if (isEnabled()) {
                        listener.onVoteClick(this, post, item);
                    }
                });
            }
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Each row gets half the 8dp padding as a gap above it.
            params.topMargin = padding / 2;
            addView(row, params);
        }
    }
}
