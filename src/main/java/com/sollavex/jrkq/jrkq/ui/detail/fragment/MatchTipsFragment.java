/*
 * Loads a football match's tips using the matchId argument, and puts a header row naming both
 * teams above them.
 */
package com.sollavex.jrkq.jrkq.ui.detail.fragment;

import android.os.Bundle;

import com.sollavex.jrkq.common.base.MatchRowsFragment;
import com.sollavex.jrkq.common.data.bean.MatchRow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The 情报 tab of a football match: the news on each team, under the two teams' names. */
public class MatchTipsFragment extends MatchRowsFragment {

    public static MatchTipsFragment newInstance(int matchId, String hostTeamName, String guestTeamName) {
        Bundle args = new Bundle();
        args.putInt("matchId", matchId);
        args.putString("hostTeamName", hostTeamName);
        args.putString("guestTeamName", guestTeamName);
        MatchTipsFragment fragment = new MatchTipsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getPath() {
        return "api/match/football/tips";
    }

    @Override
    protected Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // getInt returns 0 if the argument was never set.
        params.put("matchId", requireArguments().getInt("matchId"));
        return params;
    }

    @Override
    protected void showRows(List<MatchRow> data) {
        // The header is added only when there are tips, so a null or empty answer reaches the base
        // class unchanged; the list is modified in place.
        if (data != null && !data.isEmpty()) {
            data.add(0, new MatchRow(requireArguments().getString("hostTeamName"), "情报", requireArguments().getString("guestTeamName")));
        }
        super.showRows(data);
    }
}
