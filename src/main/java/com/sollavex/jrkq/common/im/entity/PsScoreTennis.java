package com.sollavex.jrkq.common.im.entity;

/** A score change of a tennis or baseball match for the score card: the new score and the set (inning) it happened in. */
public class PsScoreTennis {
    public final int matchId;
    public final PsScore pushScore;
    public final String chapterDes;

    public PsScoreTennis(PsScore pushScore, String chapterDes) {
        this.matchId = pushScore.matchId;
        this.pushScore = pushScore;
        this.chapterDes = chapterDes;
    }

    public int getMatchId() {
        return matchId;
    }
}
