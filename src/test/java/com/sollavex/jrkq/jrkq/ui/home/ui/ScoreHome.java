package com.sollavex.jrkq.jrkq.ui.home.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.api.WorldCupDataManager;
import com.sollavex.jrkq.baselib.data.match.MatchFilterConfig;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.data.MatchEventFilterLeagueConfig;
import com.sollavex.jrkq.jrkq.ui.match.manager.MatchHomeDataManager;
import com.sollavex.jrkq.jrkq.ui.t.ui.BaseIndexFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.BaseScoreListFragment;
import com.sollavex.jrkq.jrkq.util.ScoreTabUtil;
import com.sollavex.jrkq.utils.TagIndexManager;
import com.sollavex.jrkq1.app.AppHost;
import com.sollavex.jrkq1.app.ui.main.TransActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The main screen on its score tab, reached as the splash leaves it (menu config and cups loaded). */
public final class ScoreHome {
    public static TransActivity open(AppHost host) throws Exception {
        forgetLastFilters();
        host.loadMenuConfig();
        host.waitUntil(WorldCupDataManager.getInstance().load()::isDisposed);
        TransActivity main = (TransActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), TransActivity.class));
        settle(host, 1000);
        return main;
    }

    /** A new start has no filter applied, no league or list tab picked (the full list's status) and football current (the bus and managers outlive a test). */
    private static void forgetLastFilters() {
        MatchHomeDataManager.getInstance().setFilter(null, 0);
        MatchHomeDataManager.getInstance().setCurrMatchType(1);
        MatchHomeDataManager.getInstance().setCurrStatus(0);
        ScoreTabUtil.INSTANCE.getSelectedTab().setValue(null);
        TagIndexManager.getInstance().saveTabName(3, "", false);
        MatchEventFilterLeagueConfig none = new MatchEventFilterLeagueConfig(new MatchFilterConfig(true, "all", "", 0, "", new ArrayList<>()), 0);
        LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class).post(none);
        LiveEventBus.get("key_MatchEventFilterLeagueConfigOds", MatchEventFilterLeagueConfig.class).post(none);
    }

    public static boolean served(String request) {
        return AppHost.server().requests().stream().anyMatch(r -> r.startsWith(request));
    }

    public static void settle(AppHost host, long millis) throws Exception {
        long until = System.currentTimeMillis() + millis;
        host.waitUntil(() -> System.currentTimeMillis() > until);
    }

    /** The score home's sport and cup tabs, in order. */
    public static List<String> tabs(FragmentActivity main) {
        List<String> titles = new ArrayList<>();
        ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.o7e)).getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            titles.add(((TextView) ((ViewGroup) row.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        return titles;
    }

    public static void select(AppHost host, FragmentActivity main, String tab) throws Exception {
        ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.o7e)).getChildAt(0);
        row.getChildAt(tabs(main).indexOf(tab)).performClick();
        settle(host, 1500);
    }

    /** The shown list of a sport: the resumed score list of that sport. */
    public static BaseScoreListFragment list(FragmentActivity main, int sportType) {
        for (BaseScoreListFragment list : found(main.getSupportFragmentManager().getFragments(), BaseScoreListFragment.class)) {
            if (list.getSportType() == sportType && list.isResumed()) {
                return list;
            }
        }
        return null;
    }

    private static <T> List<T> found(List<Fragment> fragments, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                found.add(type.cast(fragment));
            }
            if (fragment.isAdded()) {
                found.addAll(found(fragment.getChildFragmentManager().getFragments(), type));
            }
        }
        return found;
    }

    /** The score tab without cups on a sport's tab, once its shown list has loaded this schedule (matches as JSON objects). */
    public static TransActivity openOn(AppHost host, String sport, int sportType, String... matches) throws Exception {
        AppHost.server().answer("/api/match/worldcup/list", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":[]}");
        AppHost.server().answer("/api/match/schedule/today", 200, schedule(matches));
        TransActivity main = open(host);
        select(host, main, sport);
        host.waitUntil(() -> list(main, sportType) != null && !list(main, sportType).getItems().isEmpty());
        return main;
    }

    /** A schedule answer of these matches (JSON objects). */
    public static String schedule(String... matches) {
        return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"dataList\":[" + String.join(",", matches) + "]}}";
    }

    /** The first shown view under root that shows this text. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the list tab (进行中, 赛程...) of the shown sport's index page. */
    public static void selectList(AppHost host, FragmentActivity main, String title) throws Exception {
        SlidingTabLayout tabs = index(main).getTabLayout();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTitleView(i).getText())) {
                ((View) tabs.getTitleView(i).getParent()).performClick();
            }
        }
        settle(host, 1500);
    }

    /** The shown sport's index page (list tabs, mode selector): the resumed one. */
    public static BaseIndexFragment index(FragmentActivity main) {
        for (BaseIndexFragment page : found(main.getSupportFragmentManager().getFragments(), BaseIndexFragment.class)) {
            if (page.isResumed()) {
                return page;
            }
        }
        return null;
    }

    /** The texts of a view and its children, in view order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
