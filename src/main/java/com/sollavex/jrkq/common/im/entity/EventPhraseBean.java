package com.sollavex.jrkq.common.im.entity;

/**
 * A pushed football event line: its type (9 goal, 18 yellow, 21 second yellow, 22 red, 30 corner),
 * the team it is for (1 home) and its texts (content2 holds the score, "2-1").
 */
public class EventPhraseBean {
    private int matchId;
    private int team;
    private int typeId;
    private String content;
    private String content2;

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getTeam() {
        return team;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }
}
