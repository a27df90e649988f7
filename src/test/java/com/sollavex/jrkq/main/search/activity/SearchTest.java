/*
 * Tests for the search screen Activity0_dialog, run against AppHost's fake server. Typing a
 * keyword and sending the IME search action opens ReportDetailActivity, which asks for results
 * once for each of the four tab types 0–3. Coming back from the results page reloads the history
 * and empties the input. Clearing the history goes through a confirm dialog, and empty or failed
 * answers lead to the empty page. requests(prefix) counts the server's logged requests by prefix,
 * so exact counts such as 2 history loads can be asserted.
 */
package com.sollavex.jrkq.main.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.sollavex.jrkq.main.R;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search: history and popular keywords, results per tab, history kept and cleared. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private Activity0_dialog open(AppHost host) throws Exception {
        return (Activity0_dialog) host.start(new Intent(RuntimeEnvironment.getApplication(), Activity0_dialog.class));
    }

    private static long requests(String prefix) {
        // The result counts every logged request that starts with the prefix. For example, one
        // history load on open plus one after returning gives 2.
        return AppHost.server().requests().stream().filter(r -> r.startsWith(prefix)).count();
    }

    @Test
    public void aKeywordShowsResultsPerTabAndIsKeptInTheHistory() throws Exception {
        AppHost host = new AppHost();
        Activity0_dialog search = open(host);
        // The search screen loads its history and popular keywords from the server's default
        // answers, so the test waits until all four words are shown.
        assertTrue(host.waitUntil(() -> host.texts().containsAll(java.util.Arrays.asList("曼城", "湖人", "皇马", "梅西"))));

        EditText keyword = search.findViewById(R.id.de);
        keyword.setText("梅西");
        // Calling onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(host.waitUntil(() -> host.top() instanceof ReportDetailActivity && host.texts().contains("曼城球迷老张")));
        assertTrue(host.waitUntil(() -> host.texts().containsAll(java.util.Arrays.asList("综合", "主播", "直播", "球队"))));
        // Types 0 to 3 cover the four tabs listed above. The keyword appears percent-encoded in
        // each query.
        for (int type = 0; type < 4; type++) {
            // each tab asks for its own results
            String request = "GET /api/live/search?page=1&keyword=%E6%A2%85%E8%A5%BF&type=" + type;
            assertTrue(host.waitUntil(() -> AppHost.server().requests().contains(request)));
        }

        // The history answer is replaced before returning, so the reload that follows the return
        // can be told apart from the first one: 湖人 is gone from the new list.
        AppHost.server().answer("/api/live/search/history", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"content\":\"梅西\"},{\"content\":\"曼城\"}]}");
        Activity results = host.top();
        results.finish();
        // Delivering RESULT_CANCELED for the results intent stands in for the user coming back.
        // The search screen reacts with a second history request and an emptied input.
        shadowOf(search).receiveResult(results.getIntent(), Activity.RESULT_CANCELED, null);
        assertTrue(host.waitUntil(() -> requests("GET /api/live/search/history") == 2 && !host.texts().contains("湖人")));
        assertEquals("", keyword.getText().toString());
        assertTrue(host.texts().contains("梅西"));
    }

    @Test
    public void clearingTheHistoryAsksFirst() throws Exception {
        AppHost host = new AppHost();
        Activity0_dialog search = open(host);
        View history = search.findViewById(R.id.r70);
        // The history block becomes visible only after the history answer has arrived, so the test
        // waits for that before tapping clear.
        assertTrue(host.waitUntil(() -> history.getVisibility() == View.VISIBLE));
        search.findViewById(R.id.r77).performClick();
        assertTrue(host.texts().contains("你确认要删除历史吗？"));
        // Cancel in the confirm dialog must send no clear request, which the count of 0 checks.
        AppHost.dialog().findViewById(com.sollavex.jrkq.baselib.R.id.common_dialog_cancel).performClick();
        assertEquals(0, requests("POST /api/live/search/history/clear"));

        search.findViewById(R.id.r77).performClick();
        AppHost.dialog().findViewById(com.sollavex.jrkq.baselib.R.id.common_dialog_sure).performClick();
        // After the confirm, the history block hides. Exactly one clear POST must have been sent,
        // and view r75 ends up visible.
        assertTrue(host.waitUntil(() -> history.getVisibility() == View.GONE));
        assertEquals(1, requests("POST /api/live/search/history/clear"));
        assertTrue(host.waitUntil(() -> search.findViewById(R.id.r75).getVisibility() == View.VISIBLE));
    }

    @Test
    public void withNothingToShowThePageIsEmpty() throws Exception {
        AppHost host = new AppHost();
        // History fails with HTTP 500 and the popular list comes back empty. The screen therefore
        // has nothing to show from either source.
        AppHost.server().answer("/api/live/search/history", 500, "{}");
        AppHost.server().answer("/api/live/search/hot", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":[]}");
        Activity0_dialog search = open(host);
        // Waiting until each endpoint has been hit once makes sure both answers are in before the
        // empty state is checked.
        assertTrue(host.waitUntil(() -> requests("GET /api/live/search/hot") == 1 && requests("GET /api/live/search/history") == 1));
        // both answers in, nothing to show: the empty page
        assertTrue(host.waitUntil(() -> host.texts().contains("暂无数据")));
        // The empty view nk is shown, while both r70 and r75 stay hidden.
        assertEquals(View.VISIBLE, search.findViewById(R.id.nk).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.r70).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.r75).getVisibility());
    }

    @Test
    public void aNewKeywordOnTheResultsSearchesEveryTabAgain() throws Exception {
        AppHost host = new AppHost();
        EditText keyword = open(host).findViewById(R.id.de);
        keyword.setText("梅西");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The type=3 request is the last of the four tabs, so waiting for it lets the first round
        // finish before a new keyword is typed.
        assertTrue(host.waitUntil(() -> host.top() instanceof ReportDetailActivity
                && AppHost.server().requests().contains("GET /api/live/search?page=1&keyword=%E6%A2%85%E8%A5%BF&type=3")));
        // The results page has its own input with the same id de, and the new keyword is typed
        // there.
        EditText again = host.top().findViewById(R.id.de);
        again.setText("曼城");
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int type = 0; type < 4; type++) {
            String request = "GET /api/live/search?page=1&keyword=%E6%9B%BC%E5%9F%8E&type=" + type;
            // The request string is passed as the assertion message, so a failure names the tab
            // whose request is missing.
            assertTrue(request, host.waitUntil(() -> AppHost.server().requests().contains(request)));
        }
    }
}
