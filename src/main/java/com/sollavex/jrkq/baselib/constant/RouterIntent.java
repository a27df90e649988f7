/*
 * Match detail pages are started with an explicit Intent whose class name comes from the
 * LoaderClassFactory in AppContext, and their extras depend on whether the sport is an esports
 * game. League, member and top-up pages are opened through ARouter with a Bundle or with single
 * extras. Esports tab fragments come back as instances from ARouter navigation without a context.
 * Every toMatchDetail and startMatchDetail overload ends in the four-argument toMatchDetail, and
 * the class keeps no mutable state.
 */
package com.sollavex.jrkq.baselib.constant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sollavex.jrkq.baselib.data.MatchEnum;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.entity.MatchLib;
import com.sollavex.jrkq.baselib.utils.StringParser;
import com.sollavex.jrkq.common.baseapp.AppContext;
import com.sollavex.jrkq.common.baseapp.LoaderClassFactory;
import com.sollavex.jrkq.common.manager.LoginManager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Opens screens that live in other modules: match details by the class names of the app's
 * {@link LoaderClassFactory}, the rest by route path.
 */
public class RouterIntent {
    /**
     * ARouter route strings; each must equal the path its target class registers, or navigation
     * finds nothing to open.
     */
    public static final String PATH_LEAGUE_PAGE = "/E_SPORTS/StorylineLoadActivity";
    public static final String PATH_BALL_LEAGUE_PAGE = "/SCORE/MatchLibDetailActivity";
    public static final String PATH_ESPORTS_ODDS = "/E_SPORTS/MatchOdsESportsFragment";
    public static final String PATH_ESPORTS_DATA = "/E_SPORTS/DotaDataESportsFragment";
    public static final String PATH_ESPORTS_EXTRA = "/E_SPORTS/ESportsExtraFragment";
    public static final String PATH_ESPORTS_LEAGUE = "/E_SPORTS/ESportsLeagueFragment";
    public static final String PATH_MEMBER = "/USER/MyMemberActivity";
    public static final String PATH_RECHARGE = "/USER/VideoPickerActivity";

    /**
     * Football and basketball ids have no MatchEnum entry, so detailClass tests these two
     * constants before the MatchEnum codes.
     */
    private static final int FOOTBALL = 1;
    private static final int BASKETBALL = 2;

    /**
     * Passes a null tab, so the page opens on its default tab.
     */
    public static void toMatchDetail(Context context, Object matchId, int sportType) {
        toMatchDetail(context, matchId, sportType, null);
    }

    /**
     * Opens a match's detail page of its sport (1 football, 2 basketball, 3 baseball, 5 tennis or
     * an esports MatchEnum code) on the tab named {@code tabName} (null: the default tab). Ball
     * sports get the int extras "matchId" and "sportType", esports the String "matchId" and an empty
     * "battleId".
     */
    public static void toMatchDetail(Context context, Object matchId, int sportType, String tabName) {
        LoaderClassFactory factory = AppContext.getLoaderClassFactory();
        // A missing factory, context or match id, or a sport with no detail class, leaves target
        // null and the method returns without starting anything.
        String target = factory == null || context == null || matchId == null ? null : detailClass(factory, sportType);
        if (target == null) {
            return;
        }
        // Resolves the class name inside the context's own package, so this module needs no
        // compile-time reference to the detail activity.
        Intent intent = new Intent().setClassName(context, target);
        if (isESport(sportType)) {
            intent.putExtra("matchId", String.valueOf(matchId));
            intent.putExtra("battleId", "");
        } else {
            // Ball-sport pages read matchId as an int, so the Object id goes through
            // StringParser.parseInt; for example "12345" gives 12345.
            intent.putExtra("matchId", StringParser.parseInt(matchId));
            intent.putExtra("sportType", sportType);
        }
        // A null or empty tab name adds no extra, so the page keeps its default tab.
        if (!TextUtils.isEmpty(tabName)) {
            intent.putExtra("tabName", tabName);
        }
        // Android rejects starting an activity from a non-Activity context, such as the
        // application, unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Alias of toMatchDetail with identical behaviour.
     */
    public static void startMatchDetail(Context context, Object matchId, int sportType) {
        toMatchDetail(context, matchId, sportType, null);
    }

    public static void startMatchDetail(Context context, Object matchId, int sportType, String tabName) {
        toMatchDetail(context, matchId, sportType, tabName);
    }

    /** Opens a league's page ("leagueId", "sportId", "isFollow" and the followed list "matchLibs"). */
    public static void openMatch(Context context, long leagueId, int sportId, boolean isFollow, ArrayList<MatchLib> matchLibs) {
        Bundle extras = new Bundle();
        extras.putLong("leagueId", leagueId);
        extras.putInt("sportId", sportId);
        extras.putBoolean("isFollow", isFollow);
        // The list goes in as a parcelable ArrayList, so the league page receives its own
        // unparcelled copy of the MatchLib items.
        extras.putParcelableArrayList("matchLibs", matchLibs);
        ARouter.getInstance().build(PATH_LEAGUE_PAGE).with(extras).navigation(context);
    }

    /** Where tickets are earned: the member page on its daily tasks. */
    public static void toGetTicket(Activity activity) {
        ARouter.getInstance().build(PATH_MEMBER).withBoolean("ischangeDailyTask", true).navigation(activity);
    }

    /** The wallet top-up page for the logged-in user ("uid") with the balance in cents ("mount"). */
    public static void toRecharge(Activity activity) {
        // A null user, as when nobody is logged in, sends a mount of 0, while the uid always comes
        // from LoginManager.getUserId.
        UserInfo user = LoginManager.getUserInfo();
        Bundle extras = new Bundle();
        extras.putLong("uid", LoginManager.getUserId());
        // The balance string is scaled by 100 through StringParser's string multiplication, parsed
        // to a long and then stored as a double, so the page must read "mount" with getDouble.
        extras.putDouble("mount", user == null ? 0 : StringParser.parseLong(StringParser.multiply(user.getBalance(), "100")));
        ARouter.getInstance().build(PATH_RECHARGE).with(extras).navigation(activity);
    }

    /** The odds tab of a CS match. The esports tabs get the match as "matchInfo" and the game as "sportType". */
    public static Fragment getCsOddsFragment(Serializable matchInfo) {
        return eSportsTab(PATH_ESPORTS_ODDS, matchInfo, MatchEnum.CS);
    }

    public static Fragment getCsLeagueFragment(Serializable matchInfo) {
        return eSportsTab(PATH_ESPORTS_LEAGUE, matchInfo, MatchEnum.CS);
    }

    public static Fragment getLolLeagueFragment(Serializable matchInfo) {
        return eSportsTab(PATH_ESPORTS_LEAGUE, matchInfo, MatchEnum.LOL);
    }

    /**
     * This method and the two after it all pass KOG's code 103 as the game.
     */
    public static Fragment getLeagueFragment(Serializable matchInfo) {
        return eSportsTab(PATH_ESPORTS_LEAGUE, matchInfo, MatchEnum.KOG);
    }

    public static Fragment getDataFragment(Serializable matchInfo) {
        return eSportsTab(PATH_ESPORTS_DATA, matchInfo, MatchEnum.KOG);
    }

    public static Fragment getExtraFragment(Serializable matchInfo) {
        return eSportsTab(PATH_ESPORTS_EXTRA, matchInfo, MatchEnum.KOG);
    }

    /**
     * navigation() without a context returns the route's instance. The cast means the route must
     * resolve to an androidx Fragment, or a ClassCastException is thrown.
     */
    private static Fragment eSportsTab(String path, Serializable matchInfo, MatchEnum game) {
        return (Fragment) ARouter.getInstance().build(path)
                .withSerializable("matchInfo", matchInfo)
                .withInt("sportType", game.code)
                .navigation();
    }

    /**
     * Only codes 101-104 count; the esports-wide code -2 does not, and detailClass gives no class
     * for it anyway.
     */
    private static boolean isESport(int sportType) {
        return sportType == MatchEnum.CS.code || sportType == MatchEnum.LOL.code
                || sportType == MatchEnum.KOG.code || sportType == MatchEnum.DOTA.code;
    }

    /**
     * Maps a sport id to the factory's class name, for example 3 to loadBaseballMatchActivity. Any
     * other id, such as 4 or -2, returns null, which makes toMatchDetail do nothing.
     */
    private static String detailClass(LoaderClassFactory factory, int sportType) {
        if (sportType == FOOTBALL) {
            return factory.loadFootballMatchActivity();
        } else if (sportType == BASKETBALL) {
            return factory.loadBasketballMatchActivity();
        } else if (sportType == MatchEnum.BASE_BALL.code) {
            return factory.loadBaseballMatchActivity();
        } else if (sportType == MatchEnum.TENNIS_BALL.code) {
            return factory.loadTennisballMatchActivity();
        } else if (sportType == MatchEnum.CS.code) {
            return factory.loadCsDetailActivity();
        } else if (sportType == MatchEnum.LOL.code) {
            return factory.loadLolDetailActivity();
        } else if (sportType == MatchEnum.KOG.code) {
            return factory.loadKogDetailActivity();
        } else if (sportType == MatchEnum.DOTA.code) {
            return factory.loadDotaDetailActivity();
        }
        return null;
    }
}
