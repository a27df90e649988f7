/*
 * Keeps the last loaded fact rows in facts and shows them with a season row placed first. The
 * season is the page's selected season when the host is BeautyFilterActivity and has one;
 * otherwise it is the label last passed to Q0.
 */
package com.sollavex.jrkq.jrkq.ui.r.fragment;

import com.sollavex.jrkq.common.data.bean.MatchRow;
import com.sollavex.jrkq.jrkq.ui.r.activity.BeautyFilterActivity;

import java.util.ArrayList;
import java.util.List;

/** The 概况 tab of a team: the chosen season ({@link #Q0}) and the team's facts (coach, home, founded, honours). */
public class MatchLibTeamDetailInfoFragment extends TeamRowsFragment {
    private final List<MatchRow> facts = new ArrayList<>();
    private CharSequence season;

    public static MatchLibTeamDetailInfoFragment R0(int teamId, String seasonId, int sportId) {
        return of(new MatchLibTeamDetailInfoFragment(), teamId, seasonId, sportId);
    }

    /** Shows the season's label above the facts. */
    public void Q0(CharSequence year) {
        season = year;
        // Before any facts arrive only the label is stored, and showRows adds it when rows come. A
        // copy is passed because showRows clears facts first.
        if (!facts.isEmpty()) {
            showRows(new ArrayList<>(facts));
        }
    }

    @Override
    protected String getPath() {
        return "api/match/lib/team/info";
    }

    @Override
    protected void showRows(List<MatchRow> data) {
        facts.clear();
        if (data != null) {
            facts.addAll(data);
        }
        if (getActivity() instanceof BeautyFilterActivity && ((BeautyFilterActivity) getActivity()).getSelectedSeason() != null) {
            season = ((BeautyFilterActivity) getActivity()).getSelectedSeason().getYear();
        }
        List<MatchRow> shown = new ArrayList<>(facts);
        // No season row is added to an empty list, so an empty answer stays empty.
        if (season != null && !shown.isEmpty()) {
            shown.add(0, new MatchRow("赛季", "", season.toString()));
        }
        super.showRows(shown);
    }
}
