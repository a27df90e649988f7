/*
 * Hosts MatchPtResultFragment for match 9 in a bare FragmentActivity and checks what it draws from
 * the fake server's AI prediction answer. That covers a toast giving the month's remaining views,
 * an event on KEY_MATCH_AI_STATUS, the rows of the prediction, and the member prompt when the
 * answer's code calls for membership.
 */
package com.sollavex.jrkq.jrkq.ui.detail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.data.MatchItemBean;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The AI result of a match, shown in a plain activity here (the match pages that hold it belong to
 * the match detail screens): the month's remaining views, the prediction, the member prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchPtResultFragmentTest {

    /**
     * commitNow attaches the fragment before returning, so its views exist and its request can
     * start at once. The match holds only matchId 9, and sportType is passed on to newInstance.
     */
    private static FragmentActivity show(int sportType) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MatchItemBean match = new Gson().fromJson("{\"matchId\":9}", MatchItemBean.class);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MatchPtResultFragment.Companion.newInstance(match, sportType)).commitNow();
        return activity;
    }

    @Test
    public void showsTheRemainingViewsAndThePrediction() throws Exception {
        AppHost host = new AppHost();
        AtomicReference<Boolean> aiStatus = new AtomicReference<>();
        // observeForever needs no lifecycle owner, so the status is captured whenever the fragment
        // posts it.
        LiveEventBus.get("KEY_MATCH_AI_STATUS", Boolean.class).observeForever(aiStatus::set);
        FragmentActivity activity = show(1);
        // The toast reports 3 views left this month; the test waits for it before checking the
        // request for match 9.
        assertTrue(host.waitUntil(() -> "本月可查看AI预测次数还剩 3 次".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(AppHost.server().requests().contains("GET /api/match/ai/prediction?matchId=9"));
        View content = activity.findViewById(android.R.id.content);
        // false arrives together with the full prediction, and in that case the member prompt
        // rl_member is gone.
        assertTrue(host.waitUntil(() -> Boolean.FALSE.equals(aiStatus.get())));
        assertEquals(View.GONE, content.findViewById(R.id.rl_member).getVisibility());
        // pt_corner is visible for sport type 1.
        assertEquals(View.VISIBLE, content.findViewById(R.id.pt_corner).getVisibility());
        List<String> texts = new ArrayList<>();
        // Each row holds its label as child 0 and its value as child 1, which are joined as
        // label=value to compare all five rows at once.
        for (int id : new int[]{R.id.pt_status, R.id.pt_score, R.id.pt_handicap, R.id.pt_corner, R.id.pt_total_goal}) {
            ViewGroup row = content.findViewById(id);
            texts.add(((TextView) row.getChildAt(0)).getText() + "=" + ((TextView) row.getChildAt(1)).getText());
        }
        assertEquals(Arrays.asList("预测赛果=主胜", "预测比分=2 - 1", "让球=主-0.5", "预测角球=6 - 3", "总进球=3球"), texts);
    }

    @Test
    public void aUserWhoMustBeAMemberGetsTheMemberPrompt() throws Exception {
        AppHost host = new AppHost();
        // code 133000 in a 200 body is the membership case. The prompt shows its own tip text
        // rather than this msg.
        AppHost.server().answer("/api/match/ai/prediction", 200, "{\"code\":133000,\"msg\":\"开通会员后可查看\"}");
        FragmentActivity activity = show(2);
        View member = activity.findViewById(R.id.rl_member);
        assertTrue(host.waitUntil(() -> member.getVisibility() == View.VISIBLE));
        assertEquals("开通会员查看完整预测", ((TextView) activity.findViewById(R.id.tv_member_tip)).getText().toString());
    }
}
