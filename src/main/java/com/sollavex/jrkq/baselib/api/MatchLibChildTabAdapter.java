/*
 * Binds each league group to a row: the group name, marked as followed only for an esports group
 * whose isFollow is 1, above one TextView per league built in code. Followed leagues get the
 * followed label and their own text colour. Taps go to the consumer set by
 * setOnLeagueClickListener.
 */
package com.sollavex.jrkq.baselib.api;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.baselib.R;
import com.sollavex.jrkq.baselib.entity.MatchLib;
import com.sollavex.jrkq.baselib.entity.MatchLibGroup;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * The browse groups: each group's name above its leagues, followed ones (or a followed esports
 * game) marked. A tapped league goes to {@link #setOnLeagueClickListener}'s listener.
 */
public class MatchLibChildTabAdapter extends BaseQuickAdapter<MatchLibGroup, BaseViewHolder> {
    private Consumer<MatchLib> onLeagueClick;

    public MatchLibChildTabAdapter() {
        super(R.layout.match_lib_group_item, new ArrayList<>());
    }

    public void setOnLeagueClickListener(Consumer<MatchLib> listener) {
        onLeagueClick = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibGroup item, int position) {
        boolean followed = item.isESport() && item.getIsFollow() == 1;
        helper.setText(R.id.match_lib_group_name, followed ? mContext.getString(R.string.match_lib_followed, item.getName()) : item.getName());
        LinearLayout leagues = helper.getView(R.id.match_lib_group_leagues);
        // Rows are reused, so the previous group's league views must be cleared before this
        // group's are added. A null list leaves the row showing only its name.
        leagues.removeAllViews();
        if (item.getList() == null) {
            return;
        }
        for (MatchLib lib : item.getList()) {
            TextView league = new TextView(mContext);
            league.setText(lib.isFollow() ? mContext.getString(R.string.match_lib_followed, lib.getName()) : lib.getName());
            league.setTextColor(lib.isFollow() ? Color.parseColor("#2E7D32") : Color.parseColor("#2C2A29"));
            league.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // These padding values are raw pixels, not dp.
            league.setPadding(0, 12, 0, 12);
            league.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after binding still receives taps.
                // With none set, taps do nothing.
                if (onLeagueClick != null) {
                    onLeagueClick.accept(lib);
                }
            });
            leagues.addView(league);
        }
    }
}
