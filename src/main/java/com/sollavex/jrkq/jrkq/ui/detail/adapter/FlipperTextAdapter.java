/*
 * Feeds a banner with one text row per tracked team streak. Each row is a single view inflated
 * from item_tracking_flipper and filled with the tracking_line string, using the team name and the
 * streak description.
 */
package com.sollavex.jrkq.jrkq.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollavex.jrkq.baselib.api.data.TeamDataTracking;
import com.sollavex.jrkq.jrkq.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/** The data-tracking bar's flipping lines: one streak each ("曼联 5连胜"). */
public class FlipperTextAdapter extends BannerAdapter<TeamDataTracking.TeamDataTrackingV3, RecyclerView.ViewHolder> {
    private final Context context;

    public FlipperTextAdapter(List<TeamDataTracking.TeamDataTrackingV3> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        // Binding casts itemView straight to TextView, so the layout's root must be one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tracking_flipper, parent, false)) {
        };
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, TeamDataTracking.TeamDataTrackingV3 data, int position, int size) {
        ((TextView) holder.itemView).setText(context.getString(R.string.tracking_line, data.teamName, data.getTypeDes()));
    }
}
