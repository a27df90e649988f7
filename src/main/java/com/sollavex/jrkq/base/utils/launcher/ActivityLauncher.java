/*
 * Turns a MatchLibDetailParams bean into an ARouter navigation to the ball league page, passing
 * the league id, sport id and season id as extras.
 */
package com.sollavex.jrkq.base.utils.launcher;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sollavex.jrkq.base.utils.launcher.entity.MatchLibDetailParams;
import com.sollavex.jrkq.baselib.constant.RouterIntent;
import com.sollavex.jrkq.baselib.utils.StringParser;

/** Opens pages from their parameter beans. */
public class ActivityLauncher {

    /** A ball-sport league's page ("leagueId", "sportId", "seasonId"). */
    public static void launch(Activity activity, MatchLibDetailParams params) {
        if (activity == null || params == null) {
            return;
        }
        // The bean holds leagueId as a string, but it is sent as a long after conversion by
        // StringParser.toLong.
        ARouter.getInstance().build(RouterIntent.PATH_BALL_LEAGUE_PAGE)
                .withLong("leagueId", StringParser.toLong(params.getLeagueId()))
                .withInt("sportId", params.getSportId())
                .withString("seasonId", params.getSeasonId())
                .navigation(activity);
    }
}
