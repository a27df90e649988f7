/*
 * Tests the expert search of WebViewTranslucentActivityV3: it types into box de, fires the IME
 * search action, then reads results from the fragment tagged TAG_02. search returns right after
 * the action, so every later check waits with host.waitUntil. results returns null until that
 * fragment exists and has a view, and the wait conditions test for null first. The three tests
 * cover a found list, an empty answer and a blank keyword.
 */
package com.sollavex.jrkq.jrkq2.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Material match: searching experts by nickname, the results and the recent searches. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTranslucentActivityV3Test {

    private static FragmentActivity search(AppHost host, String keyword) throws Exception {
        FragmentActivity activity = (FragmentActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), WebViewTranslucentActivityV3.class));
        EditText box = activity.findViewById(R.id.de);
        box.setText(keyword);
        // IME_ACTION_SEARCH starts the search the same way the keyboard's search key does, with no
        // button press.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity;
    }

    private static RecyclerView results(FragmentActivity activity) {
        Fragment result = activity.getSupportFragmentManager().findFragmentByTag("TAG_02");
        // Returns null rather than throwing while the result fragment is missing or has no view
        // yet, so waitUntil can keep polling it.
        return result == null || result.getView() == null ? null : result.getView().findViewById(R.id.material_result_list);
    }

    @Test
    public void searchingANicknameListsTheExpertsAndRemembersIt() throws Exception {
        AppHost host = new AppHost();
        FragmentActivity activity = search(host, "老王");
        assertTrue(host.waitUntil(() -> results(activity) != null && results(activity).getChildCount() == 3));
        // Only the path and the encoded nickname prefix are matched; anything after them in the
        // recorded request is ignored.
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("GET /api/material/expert/search?nickname=%E8%80%81%E7%8E%8B")));
        assertTrue(host.texts().contains("球探老王"));
        ((EditText) activity.findViewById(R.id.de)).setText("");
        // Clearing the box switches back to the history view: the recent-searches heading and the
        // remembered keyword appear, and the result name is gone.
        assertTrue(host.waitUntil(() -> host.texts().contains("最近搜索") && host.texts().contains("老王") && !host.texts().contains("球探老王")));
    }

    @Test
    public void noExpertFoundShowsTheEmptyPage() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/material/expert/search", 200, "{\"code\":200,\"msg\":\"\",\"data\":[]}");
        FragmentActivity activity = search(host, "无名");
        assertTrue(host.waitUntil(() -> host.texts().contains("没有找到相关专家")));
        // The result fragment is still created on an empty answer, and its adapter must hold zero
        // items.
        assertEquals(0, results(activity).getAdapter().getItemCount());
    }

    @Test
    public void aBlankKeywordIsNotSearched() throws Exception {
        AppHost host = new AppHost();
        search(host, "   ");
        // Whitespace-only keywords are rejected before any request. After idle, the latest toast
        // asks for input and no search path appears in the recorded requests.
        AppHost.idle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertFalse(AppHost.server().requests().stream().anyMatch(r -> r.contains("/api/material/expert/search")));
    }
}
