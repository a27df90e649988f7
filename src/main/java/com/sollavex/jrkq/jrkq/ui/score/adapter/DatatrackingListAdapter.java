/*
 * Binds each TeamDataTrackingV3 item to an item_tracking row, with the streak text from
 * getTypeDes, and sends taps to the match page.
 */
package com.sollavex.jrkq.jrkq.ui.score.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.baselib.api.data.TeamDataTracking;
import com.sollavex.jrkq.baselib.constant.RouterIntent;
import com.sollavex.jrkq.jrkq.R;

import java.util.ArrayList;

/** The data-tracking panel's rows: team, league and streak; a row opens its match. */
public class DatatrackingListAdapter extends BaseQuickAdapter<TeamDataTracking.TeamDataTrackingV3, BaseViewHolder> {

    public DatatrackingListAdapter(ArrayList<TeamDataTracking.TeamDataTrackingV3> data) {
        super(R.layout.item_tracking, data);
        // Sport 1 is passed for every row, so a tap always opens a football match page.
        setOnItemClickListener((adapter, view, position) -> RouterIntent.toMatchDetail(mContext, getItem(position).matchId, 1));
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamDataTracking.TeamDataTrackingV3 item, int position) {
        // setText returns the holder, which lets the three views be set in one chain.
        helper.setText(R.id.tracking_team, item.teamName)
                .setText(R.id.tracking_league, item.leagueName)
                .setText(R.id.tracking_type, item.getTypeDes());
    }
}
