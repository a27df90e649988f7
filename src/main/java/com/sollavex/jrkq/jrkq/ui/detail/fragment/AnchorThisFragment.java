/*
 * Provides a match's anchor list to MatchRowsFragment: getPath and getParams give the request
 * address and its query, and onRowClick turns a tapped row into an intent for the live-room
 * screen.
 */
package com.sollavex.jrkq.jrkq.ui.detail.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sollavex.jrkq.common.base.MatchRowsFragment;
import com.sollavex.jrkq.common.baseapp.AppContext;
import com.sollavex.jrkq.common.data.bean.MatchRow;

import java.util.HashMap;
import java.util.Map;

/**
 * The 直播 tab of a match page: the anchors streaming the match ("LIVE_ID"; "LIVE_MATCH_IS_ESPORT"
 * 1 for e-sports), each with name, room title and heat. A tapped anchor opens the PC live room.
 */
@Route(path = "/SCORE/AnchorThisFragment")
public class AnchorThisFragment extends MatchRowsFragment {
    public static final String MATCH_ANCHORS_URL = "api/live/match/anchors";

    public static AnchorThisFragment newInstance(int matchId, String anchorId) {
        Bundle args = new Bundle();
        // The match id is stored as a string, so both the request and the click intent pass it on
        // as text.
        args.putString("LIVE_ID", String.valueOf(matchId));
        args.putString("anchorId", anchorId);
        AnchorThisFragment fragment = new AnchorThisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getPath() {
        return MATCH_ANCHORS_URL;
    }

    @Override
    protected Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("matchId", requireArguments().getString("LIVE_ID"));
        // Bundle.getInt returns 0 when LIVE_MATCH_IS_ESPORT was never put, as with newInstance, so
        // those requests go out as non-e-sports.
        params.put("esport", requireArguments().getInt("LIVE_MATCH_IS_ESPORT"));
        return params;
    }

    @Override
    protected void onRowClick(MatchRow row) {
        // The target activity's class name comes from the loader factory, so without a factory a
        // tap does nothing.
        if (AppContext.getLoaderClassFactory() == null) {
            return;
        }
        // Names the activity by a class-name string and passes the row's type on as the
        // "sportType" extra.
        startActivity(new Intent().setClassName(mContext, AppContext.getLoaderClassFactory().loadPCLiveActivity())
                .putExtra("anchorId", row.getId()).putExtra("title", row.getTitle())
                .putExtra("matchId", requireArguments().getString("LIVE_ID")).putExtra("sportType", row.getType()));
    }
}
