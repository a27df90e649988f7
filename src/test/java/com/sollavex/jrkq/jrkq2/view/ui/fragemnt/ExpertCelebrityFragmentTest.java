/*
 * Checks the four ranking pages inside Activity0_translucent. The general ranking is a
 * CelebrityFragment, and three ExpertCelebrityFragment instances are told apart by their tabIndex
 * argument. The first three entries of a ranking answer fill the header container n8q and the rest
 * go to list zc. Loading is asynchronous, so tests wait on headerShown before reading any text.
 * Several tests replace the ranking answer partway through to drive period tabs, a one-entry
 * ranking, a failed load, paging to an empty page, and opening experts from the header.
 */
package com.sollavex.jrkq.jrkq2.view.ui.fragemnt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq2.view.ui.activity.Activity0_translucent;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The four ranking pages of Activity0_translucent: header of three, list from rank four, tabs. */
@RunWith(RobolectricTestRunner.class)
public class ExpertCelebrityFragmentTest {
    /**
     * Path shared by every ranking request; the query carries rankType, period and page.
     */
    private static final String RANKING = "/api/material/ranking";

    private static FragmentActivity open(AppHost host) throws Exception {
        return (FragmentActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), Activity0_translucent.class));
    }

    /** The page of the general ranking (tab 0) or of an expert ranking (tab 1..3). */
    private static View page(FragmentActivity activity, int tab) {
        // Searches the fragment manager again on every call, so a page can be looked up after tabs
        // or answers change; if no fragment matches it throws AssertionError.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Tab 0 is matched by type alone. Tabs 1..3 need the ExpertCelebrityFragment whose
            // arguments carry that tabIndex.
            if (tab == 0 ? f instanceof CelebrityFragment
                    : f instanceof ExpertCelebrityFragment && f.getArguments().getInt("tabIndex") == tab) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + tab);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean headerShown(View page) {
        // The header counts as shown once n8q has any child; until the answer is applied it is
        // empty.
        return ((ViewGroup) page.findViewById(R.id.n8q)).getChildCount() > 0;
    }

    @Test
    public void firstThreeFillTheHeaderAndTheRestTheList() throws Exception {
        AppHost host = new AppHost();
        View general = page(open(host), 0);
        assertTrue(host.waitUntil(() -> headerShown(general)));
        assertEquals("球探老王", text(general, R.id.ql));
        assertEquals("红单小李", text(general, R.id.r8o));
        assertEquals("竞彩阿杰", text(general, R.id.r8z));
        assertEquals("10中8", text(general, R.id.n8c));
        RecyclerView list = general.findViewById(R.id.zc);
        // The adapter holds only the entries after the top three: five with the default answer, so
        // the first list row carries rank 4.
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(host.waitUntil(() -> list.getChildCount() > 0));
        assertEquals("4", text(list.getChildAt(0), R.id.nn8));
        assertEquals("盘口大师", text(list.getChildAt(0), R.id.nnl));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.nn9).getVisibility());
    }

    @Test
    public void eachTabAsksForItsRankTypeAndShowsItsFigure() throws Exception {
        AppHost host = new AppHost();
        FragmentActivity activity = open(host);
        assertTrue(host.waitUntil(() -> headerShown(page(activity, 0)) && headerShown(page(activity, 1))
                && headerShown(page(activity, 2)) && headerShown(page(activity, 3))));
        // Tab 0 sends an empty rankType, which is why "=&" follows it. Tabs 1..3 send WIN,
        // RESPONSE and STREAK, and all start with period=WEEK. The type string is also the
        // assertion message, so a failure names the missing tab.
        for (String type : new String[]{"rankType=&", "rankType=WIN", "rankType=RESPONSE", "rankType=STREAK"}) {
            assertTrue(type, AppHost.server().requests().stream().anyMatch(r -> r.startsWith("GET " + RANKING) && r.contains(type) && r.contains("period=WEEK")));
        }
        // Each expert tab shows its own figure in n8r: percentages for WIN and RESPONSE, a streak
        // count for STREAK.
        assertEquals("80%", text(page(activity, 1), R.id.n8r));
        assertEquals("150%", text(page(activity, 2), R.id.n8r));
        assertEquals("9连红", text(page(activity, 3), R.id.n8r));

        ViewGroup tabs = page(activity, 1).findViewById(R.id.n8d);
        // Child 1 of the period strip n8d re-queries the page's own rankType with period=TEN;
        // child 3 of the strip must then be visible.
        tabs.getChildAt(1).performClick();
        assertTrue(host.waitUntil(() -> AppHost.server().requests().stream().anyMatch(r -> r.contains("rankType=WIN") && r.contains("period=TEN"))));
        assertTrue(host.waitUntil(() -> tabs.getChildAt(3).getVisibility() == View.VISIBLE));
    }

    @Test
    public void anotherPeriodShowsItsOwnTopThree() throws Exception {
        AppHost host = new AppHost();
        FragmentActivity activity = open(host);
        assertTrue(host.waitUntil(() -> headerShown(page(activity, 0)) && headerShown(page(activity, 1))));
        // Installed after the first load, so only the requests caused by the period clicks below
        // get this one-entry answer, on both tab 0 and tab 1.
        AppHost.server().answer(RANKING, 200, "{\"code\":200,\"msg\":\"\",\"data\":[{\"userId\":\"9\",\"nickname\":\"十场新王\",\"sumCount\":\"10\",\"winCount\":\"9\"}]}");
        for (int tab : new int[]{0, 1}) {
            View page = page(activity, tab);
            ((ViewGroup) page.findViewById(R.id.n8d)).getChildAt(1).performClick();
            assertTrue(host.waitUntil(() -> "十场新王".equals(text(page, R.id.r8o))));
            // With one entry, the header holds exactly one child and the name lands in the middle
            // slot r8o.
            assertEquals(1, ((ViewGroup) page.findViewById(R.id.n8q)).getChildCount());
        }
    }

    @Test
    public void oneExpertTakesTheMiddleOfTheHeaderAndTheListIsEmpty() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer(RANKING, 200, "{\"code\":200,\"msg\":\"\",\"data\":[{\"userId\":\"1\",\"nickname\":\"独行侠\",\"sumCount\":\"3\",\"winCount\":\"2\"}]}");
        View general = page(open(host), 0);
        assertTrue(host.waitUntil(() -> headerShown(general)));
        // One entry goes to the middle slot r8o. ne7 stays visible, n82 turns INVISIBLE and keeps
        // its space, and ql is blanked. The list then has zero items and shows the empty text.
        assertEquals("独行侠", text(general, R.id.r8o));
        assertEquals(View.VISIBLE, general.findViewById(R.id.ne7).getVisibility());
        assertEquals(View.INVISIBLE, general.findViewById(R.id.n82).getVisibility());
        assertEquals("", text(general, R.id.ql));
        assertEquals(0, ((RecyclerView) general.findViewById(R.id.zc)).getAdapter().getItemCount());
        assertTrue(host.texts().contains("暂无数据"));
    }

    @Test
    public void aFailedRankingShowsTheEmptyPage() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer(RANKING, 200, "{\"code\":500,\"msg\":\"服务繁忙\",\"data\":null}");
        View general = page(open(host), 0);
        // A non-200 code shows nk with the empty text, and the header stays empty.
        assertTrue(host.waitUntil(() -> general.findViewById(R.id.nk).getVisibility() == View.VISIBLE && host.texts().contains("暂无数据")));
        assertFalse(headerShown(general));
    }

    @Test
    public void loadingMoreAppendsUntilAnEmptyPage() throws Exception {
        AppHost host = new AppHost();
        View general = page(open(host), 0);
        assertTrue(host.waitUntil(() -> headerShown(general)));
        RecyclerView list = general.findViewById(R.id.zc);
        SmartRefreshLayout refresh = general.findViewById(R.id.na);
        // autoLoadMore returns true when a load starts. The first answer had eight entries (three
        // in the header, five in the list); page 2 appends all eight, so 5 + 8 = 13.
        assertTrue(refresh.autoLoadMore());
        assertTrue(host.waitUntil(() -> list.getAdapter().getItemCount() == 13));
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("GET " + RANKING) && r.contains("page=2")));
        // After this empty answer, the first wait polls until another load is accepted, which
        // fetches the empty page. The second wait then sees loading refused, and the count stays
        // at 13.
        AppHost.server().answer(RANKING, 200, "{\"code\":200,\"msg\":\"\",\"data\":[]}");
        assertTrue(host.waitUntil(() -> refresh.autoLoadMore()));
        assertTrue(host.waitUntil(() -> !refresh.autoLoadMore()));
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void eachOfTheTopThreeOpensItsOwnExpert() throws Exception {
        AppHost host = new AppHost();
        FragmentActivity activity = open(host);
        assertTrue(host.waitUntil(() -> headerShown(page(activity, 0)) && headerShown(page(activity, 1))));
        for (int tab : new int[]{0, 1}) {
            // Avatar ids of the three header slots in rank order. Each avatar's parent is the
            // clickable area, and slot i must open userId 1001 + i.
            int[] avatars = {R.id.n8x, R.id.ne1, R.id.ne4};
            for (int i = 0; i < 3; i++) {
                ((View) page(activity, tab).findViewById(avatars[i]).getParent()).performClick();
                // getNextStartedActivity consumes the recorded intent, so each click is checked
                // only against the intent it started.
                Intent opened = shadowOf(activity).getNextStartedActivity();
                assertEquals(String.valueOf(1001 + i), opened.getStringExtra("userId"));
            }
        }
    }
}
