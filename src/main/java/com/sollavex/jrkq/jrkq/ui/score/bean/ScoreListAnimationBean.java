package com.sollavex.jrkq.jrkq.ui.score.bean;

import android.animation.AnimatorSet;

/** The goal animation running on a row's team name (kept as the view's tag), for its match. */
public class ScoreListAnimationBean {
    public final int matchId;
    public final AnimatorSet animatorSet;

    public ScoreListAnimationBean(int matchId, AnimatorSet animatorSet) {
        this.matchId = matchId;
        this.animatorSet = animatorSet;
    }
}
