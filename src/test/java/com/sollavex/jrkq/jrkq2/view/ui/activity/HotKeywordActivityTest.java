/*
 * A Robolectric test that goes from Activity0_translucent into HotKeywordActivity and checks its
 * hot matches for type 103. It then searches for a keyword and opens the first result. Each step
 * waits on AppHost for texts or for the top activity, then checks the GET requests the server
 * recorded.
 */
package com.sollavex.jrkq.jrkq2.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.jrkq.ui.detail.activity.DslTemplateDetailActivity;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rankings' match search: the hot matches of its type, the matches found for a keyword, a tapped one's match page. */
@RunWith(RobolectricTestRunner.class)
public class HotKeywordActivityTest {

    @Test
    public void showsHotMatchesFindsByKeywordAndOpensTheMatch() throws Exception {
        AppHost host = new AppHost();
        // Logs in as uid 77 before any screen starts.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":77}", UserInfo.class));
        Activity rankings = host.start(new Intent(RuntimeEnvironment.getApplication(), Activity0_translucent.class));
        rankings.findViewById(R.id.e8).performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof HotKeywordActivity && host.texts().contains("阿尔卡拉斯")));
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("阿森纳", "英超 05-01 20:00", "切尔西", "广东")));
        assertTrue(AppHost.server().requests().contains("GET /api/material/hot/match?type=103"));
        Activity search = host.top();
        ((EditText) search.findViewById(R.id.hot_keyword_input)).setText("洋基");
        search.findViewById(R.id.hot_keyword_search).performClick();
        assertTrue(host.waitUntil(() -> host.texts().contains("金莺")));
        // The typed keyword travels in the search query as UTF-8 percent-encoding. Other
        // parameters may share the query, hence startsWith plus contains.
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("GET /api/material/match/search?") && r.contains("keyword=%E6%B4%8B%E5%9F%BA")));
        RecyclerView list = search.findViewById(R.id.match_rows_list);
        // Child 0 is the first row on screen, the match that opens with id 3001.
        list.getChildAt(0).performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof DslTemplateDetailActivity));
        // The default of 0 makes a missing matchId extra fail the check.
        assertEquals(3001, host.top().getIntent().getIntExtra("matchId", 0));
    }
}
