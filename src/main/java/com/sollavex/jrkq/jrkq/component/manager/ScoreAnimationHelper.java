package com.sollavex.jrkq.jrkq.component.manager;

import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sollavex.jrkq.common.baseapp.AppContext;
import com.sollavex.jrkq.common.im.entity.PsScore;
import com.sollavex.jrkq.jrkq.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shows score cards (a scoring team's new score) over the bottom of the score lists' activity. The
 * static maps keep each pushed match id once per process, so all lists show one card per push.
 */
public class ScoreAnimationHelper {
    public static final Map<String, String> animatingMatches = new ConcurrentHashMap<>();
    public static final Map<String, String> handledMatchIds = new ConcurrentHashMap<>();
    public final List<Integer> animatingIds = new ArrayList<>();
    public final List<Integer> showingMatchIds = new ArrayList<>();
    private final FragmentActivity activity;

    public ScoreAnimationHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /** A card shows for a match the list shows, while the activity is in front. */
    public static boolean canShow(int matchId, int sportType, boolean inList, FragmentActivity activity) {
        return inList && activity != null && !activity.isFinishing() && !AppContext.isInBackground();
    }

    public static boolean canShowAnimation(int matchId, int sportType, boolean inList, FragmentActivity activity) {
        return canShow(matchId, sportType, inList, activity);
    }

    /** Fills a score card (layout r8f) with the teams and their scores. */
    public void bindScoreView(PsScore score, View card) {
        ((TextView) card.findViewById(R.id.score_card_host)).setText(score.hostTeamName + " " + score.getHostTeamScore());
        ((TextView) card.findViewById(R.id.score_card_guest)).setText(score.getGuestTeamScore() + " " + score.guestTeamName);
        showingMatchIds.add(score.matchId);
    }

    public void show(PsScore score, View card) {
        bindScoreView(score, card);
        animatingIds.add(score.matchId);
        showView(card);
    }

    public void showView(View card) {
        if (activity.isFinishing() || card.getParent() != null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(card, params);
    }

    /** Slides the card up from the bottom. */
    public void animate(View card) {
        card.post(() -> ObjectAnimator.ofFloat(card, "translationY", card.getHeight(), 0).setDuration(300).start());
    }

    public void removeView(View card) {
        if (card.getParent() != null) {
            ((ViewGroup) card.getParent()).removeView(card);
        }
    }
}
