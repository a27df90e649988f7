/*
 * Walks through the match library tab of the main page. It covers the followed-league grid, which
 * can be reordered and saved, and the nearby list with its sport switches. It also covers the
 * league browse list with its region filter, and the pages a league opens for ball sports and for
 * sport 102. openTab gets every test to the tab the same way. A saved order is checked as the
 * exact body posted to the save path, where tournament ids are joined by URL-encoded commas (%2C).
 */
package com.sollavex.jrkq.jrkq1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sollavex.jrkq.baselib.api.MatchLibChildTabAdapter;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.entity.MatchLib;
import com.sollavex.jrkq.baselib.widget.drag.ItemDragHelperCallback;
import com.sollavex.jrkq.baselib.widget.drag.MatchDragAdapter;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.jrkq.ui.r.activity.MatchLibDetailActivity;
import com.sollavex.jrkq.jrkq3.ui.activity.StorylineLoadActivity;
import com.sollavex.jrkq1.app.AppHost;
import com.sollavex.jrkq1.app.ui.main.TransActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The match library tab: followed leagues (reordered and saved), nearby leagues, sport and region tabs. */
@RunWith(RobolectricTestRunner.class)
public class MatchLibFragmentTest {

    /**
     * Saves uid 77, launches, and waits for the launch dialog. The ry CheckBox is checked and r4
     * clicked, then the test waits for TransActivity and clicks child 1 of main_tab_bar. The
     * fragment is looked up right after that click with no wait, and if none is found the test
     * fails with an AssertionError.
     */
    private static MatchLibFragment openTab(AppHost host) throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":77}", UserInfo.class));
        host.launch();
        assertTrue(host.waitUntil(() -> AppHost.dialog() != null));
        ((CheckBox) AppHost.dialog().findViewById(com.sollavex.jrkq1.R.id.ry)).setChecked(true);
        AppHost.dialog().findViewById(com.sollavex.jrkq1.R.id.r4).performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof TransActivity));
        TransActivity main = (TransActivity) host.top();
        ((LinearLayout) main.findViewById(com.sollavex.jrkq1.R.id.main_tab_bar)).getChildAt(1).performClick();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MatchLibFragment) {
                return (MatchLibFragment) fragment;
            }
        }
        throw new AssertionError("no match library tab");
    }

    /**
     * A RecyclerView creates view holders only once laid out, so the grid is measured 720 wide and
     * up to 600 high and laid out by hand before rows are looked up. Callers call this again after
     * a change to get fresh holders.
     */
    private static RecyclerView followedGrid(MatchLibFragment tab) {
        RecyclerView grid = tab.getView().findViewById(R.id.x0);
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 720, 600);
        return grid;
    }

    /**
     * Returns names in the adapter's current order, which is what a reorder changes.
     */
    private static List<String> names(MatchDragAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (MatchLib lib : adapter.getData()) {
            names.add(lib.getName());
        }
        return names;
    }

    @Test
    public void showsFollowedAndNearbyLeaguesAndTheSportTabsLoadTheirOwn() throws Exception {
        AppHost host = new AppHost();
        MatchLibFragment tab = openTab(host);
        MatchDragAdapter followed = (MatchDragAdapter) followedGrid(tab).getAdapter();
        // Waiting for five followed leagues and for a nearby name on screen ensures both answers
        // are in before the counts are read.
        assertTrue(host.waitUntil(() -> followed.getData().size() == 5 && host.texts().contains("韩K联")));
        assertEquals("[英超, 西甲, 意甲, 德甲, NBA]", names(followed).toString());
        RecyclerView nearby = tab.getView().findViewById(R.id.hr);
        // The nearby list starts with four entries. Clicking hv must request nearby leagues with
        // sportKey=2, and clicking xy must then give five. No wait comes before that last count,
        // so it must be set when the click returns.
        assertEquals(4, nearby.getAdapter().getItemCount());

        tab.getView().findViewById(R.id.hv).performClick();
        assertTrue(host.waitUntil(() -> AppHost.server().requests().contains("GET /api/match/lib/near?sportKey=2")));
        tab.getView().findViewById(R.id.xy).performClick();
        assertEquals(5, nearby.getAdapter().getItemCount());
    }

    @Test
    public void aReorderedListIsSavedAfterConfirmingAndAnUnchangedOneIsNotAsked() throws Exception {
        AppHost host = new AppHost();
        MatchLibFragment tab = openTab(host);
        RecyclerView grid = followedGrid(tab);
        MatchDragAdapter followed = (MatchDragAdapter) grid.getAdapter();
        assertTrue(host.waitUntil(() -> followed.getData().size() == 5));

        // Toggling h3 and then hx with no change in between must open no dialog.
        View edit = tab.getView().findViewById(R.id.h3);
        View done = tab.getView().findViewById(R.id.hx);
        edit.performClick();
        done.performClick();
        assertNull(AppHost.dialog());

        edit.performClick();
        grid = followedGrid(tab);
        // onMove with holders 0 and 1 acts as a drag of the first league onto the second, swapping
        // the first two names.
        new ItemDragHelperCallback().onMove(grid, grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(1));
        assertEquals("[西甲, 英超, 意甲, 德甲, NBA]", names(followed).toString());
        // With the order changed, hx asks for confirmation, and the dialog's sure button saves.
        // The first two ids swap, 39,40,41,42,1 becoming 40,39,41,42,1, and a toast follows the
        // answer.
        done.performClick();
        assertTrue(host.texts().contains("是否保存此次编辑内容？"));
        AppHost.dialog().findViewById(com.sollavex.jrkq.baselib.R.id.common_dialog_sure).performClick();
        assertTrue(host.waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(AppHost.server().requests().contains("POST /api/match/lib/save tournamentIds=40%2C39%2C41%2C42%2C1"));
    }

    @Test
    public void aCancelledEditGoesBackToTheSavedOrderAndRegionsFilterTheBrowseList() throws Exception {
        AppHost host = new AppHost();
        MatchLibFragment tab = openTab(host);
        RecyclerView grid = followedGrid(tab);
        MatchDragAdapter followed = (MatchDragAdapter) grid.getAdapter();
        assertTrue(host.waitUntil(() -> followed.getData().size() == 5));
        tab.getView().findViewById(R.id.h3).performClick();
        // onItemMove(4, 0) brings the last league to the front. Cancelling the confirmation must
        // restore the saved order of all five names.
        followed.onItemMove(4, 0);
        tab.getView().findViewById(R.id.hx).performClick();
        AppHost.dialog().findViewById(com.sollavex.jrkq.baselib.R.id.common_dialog_cancel).performClick();
        assertEquals("[英超, 西甲, 意甲, 德甲, NBA]", names(followed).toString());

        // Clicking hq must make xw visible; the browse groups live in xl.
        tab.getView().findViewById(R.id.hq).performClick();
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.xw).getVisibility());
        RecyclerView groups = tab.getView().findViewById(R.id.xl);
        // The start loads the groups beside the followed list; whichever came first, the league tab loads them again.
        assertTrue(host.waitUntil(() -> groups.getAdapter() != null));
        MatchLibChildTabAdapter browse = (MatchLibChildTabAdapter) groups.getAdapter();
        // The current data list is kept by reference, so the wait can tell the list delivered
        // after x8 from this one. A followed league appears with a suffix added to its name.
        List<?> shown = browse.getData();
        tab.getView().findViewById(R.id.x8).performClick();
        assertTrue(host.waitUntil(() -> browse.getData() != shown && host.texts().contains("英超（已关注）") && host.texts().contains("法甲")));
        RecyclerView regions = tab.getView().findViewById(R.id.x9);
        // x9 is laid out at 160 by 800 so that its row 1 exists. Picking that region must cut the
        // browse list down to a single group.
        regions.measure(View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        regions.layout(0, 0, 160, 800);
        regions.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(host.waitUntil(() -> browse.getData().size() == 1));
        assertEquals("王者荣耀", browse.getData().get(0).getName());
    }

    @Test
    public void aBallLeagueOpensItsOwnPageWhoseUnfollowKeepsTheRestOfTheList() throws Exception {
        AppHost host = new AppHost();
        MatchLibFragment tab = openTab(host);
        RecyclerView grid = followedGrid(tab);
        assertTrue(host.waitUntil(() -> ((MatchDragAdapter) grid.getAdapter()).getData().size() == 5));
        // Row 0 of the grid is league 39 of sport 1. The detail page must show it as followed and
        // request it with seasonId=2024.
        followedGrid(tab).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof MatchLibDetailActivity && host.texts().containsAll(java.util.Arrays.asList("英超", "2024/25赛季", "已关注"))));
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("GET /api/match/lib/league?")
                && r.contains("sportId=1") && r.contains("leagueId=39") && r.contains("seasonId=2024")));
        // Unfollowing from the detail page saves the rest in their existing order, 40,41,42,1, so
        // only 39 is dropped.
        host.top().findViewById(R.id.match_lib_detail_follow).performClick();
        assertTrue(host.waitUntil(() -> host.texts().contains("+ 关注")));
        assertTrue(AppHost.server().requests().contains("POST /api/match/lib/save tournamentIds=40%2C41%2C42%2C1"));
    }

    @Test
    public void aBrowseRowOpensItsLeagueAndAFollowThereReloadsTheLibrary() throws Exception {
        AppHost host = new AppHost();
        MatchLibFragment tab = openTab(host);
        MatchDragAdapter followed = (MatchDragAdapter) followedGrid(tab).getAdapter();
        assertTrue(host.waitUntil(() -> followed.getData().size() == 5));
        tab.getView().findViewById(R.id.hq).performClick();
        tab.getView().findViewById(R.id.x8).performClick();
        assertTrue(host.waitUntil(() -> host.texts().contains("法甲")));
        // The league answer for 43 is set before the browse row is clicked, so the detail page
        // opens it unfollowed.
        AppHost.server().answer("/api/match/lib/league", 200, "{\"code\":200,\"data\":{\"id\":\"43\",\"sportId\":1,\"cnName\":\"法甲\",\"seasonId\":2024}}");
        RecyclerView groups = tab.getView().findViewById(R.id.xl);
        // groups is laid out at 560 by 800. The league texts are children of
        // match_lib_group_leagues, and child 2 of group 0 must be the league just served.
        groups.measure(View.MeasureSpec.makeMeasureSpec(560, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 560, 800);
        TextView france = (TextView) ((LinearLayout) groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.match_lib_group_leagues)).getChildAt(2);
        assertEquals("法甲", france.getText().toString());
        france.performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof MatchLibDetailActivity && host.texts().contains("+ 关注")));
        // The followed answer is replaced before the follow tap. After the follow, the grid must
        // therefore hold exactly the two leagues of this answer.
        AppHost.server().answer("/api/match/lib/followed", 200, "{\"code\":200,\"data\":[{\"tournamentId\":39,\"name\":\"英超\",\"edit\":true},"
                + "{\"tournamentId\":43,\"name\":\"法甲\",\"edit\":true}]}");
        host.top().findViewById(R.id.match_lib_detail_follow).performClick();
        assertTrue(host.waitUntil(() -> "[英超, 法甲]".equals(names(followed).toString())));
        // The saved body is the earlier five ids with 43 appended: 39,40,41,42,1,43.
        assertTrue(AppHost.server().requests().contains("POST /api/match/lib/save tournamentIds=39%2C40%2C41%2C42%2C1%2C43"));
    }

    @Test
    public void anESportsLeagueNearbyOpensItsLeaguePage() throws Exception {
        AppHost host = new AppHost();
        // The nearby answer holds a single league, 78, with sportId and sportType 102. Tapping it
        // must open StorylineLoadActivity instead of the detail page, with leagueId read back as a
        // long.
        AppHost.server().answer("/api/match/lib/near", 200, "{\"code\":200,\"data\":[{\"id\":78,\"tournamentId\":78,\"sportId\":102,\"sportType\":102,\"name\":\"LPL夏季赛\"}]}");
        MatchLibFragment tab = openTab(host);
        assertTrue(host.waitUntil(() -> host.texts().contains("LPL夏季赛")));
        RecyclerView nearby = tab.getView().findViewById(R.id.hr);
        nearby.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        nearby.layout(0, 0, 720, 600);
        nearby.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof StorylineLoadActivity));
        assertEquals(78, host.top().getIntent().getLongExtra("leagueId", 0));
    }

    @Test
    public void aFollowedESportsLeagueOpensFromTheBrowseListAsAdded() throws Exception {
        AppHost host = new AppHost();
        // Leagues 70 and 78 are followed, and the only browse group lists 78, so the browse row
        // points at a league already followed.
        AppHost.server().answer("/api/match/lib/followed", 200, "{\"code\":200,\"data\":[{\"tournamentId\":70,\"sportType\":102,\"name\":\"LCK\",\"edit\":true},"
                + "{\"tournamentId\":78,\"sportType\":102,\"name\":\"LPL夏季赛\",\"edit\":true}]}");
        AppHost.server().answer("/api/match/lib/groups", 200, "{\"code\":200,\"data\":[{\"id\":102,\"name\":\"LOL\",\"eSport\":true,"
                + "\"list\":[{\"tournamentId\":78,\"sportType\":102,\"name\":\"LPL夏季赛\"}]}]}");
        MatchLibFragment tab = openTab(host);
        MatchDragAdapter followed = (MatchDragAdapter) followedGrid(tab).getAdapter();
        assertTrue(host.waitUntil(() -> followed.getData().size() == 2));
        tab.getView().findViewById(R.id.hq).performClick();
        tab.getView().findViewById(R.id.x8).performClick();
        RecyclerView groups = tab.getView().findViewById(R.id.xl);
        assertTrue(host.waitUntil(() -> host.texts().contains("LPL夏季赛") && groups.getAdapter() != null));
        groups.measure(View.MeasureSpec.makeMeasureSpec(560, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 560, 800);
        ((LinearLayout) groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.match_lib_group_leagues)).getChildAt(0).performClick();
        // Opening it from the browse list must pass isFollow as true, where a missing extra reads
        // as false.
        assertTrue(host.waitUntil(() -> host.top() instanceof StorylineLoadActivity));
        assertTrue(host.top().getIntent().getBooleanExtra("isFollow", false));
    }
}
