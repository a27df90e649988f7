/*
 * Write-only request row for one match of a scheme: every field is set by a setter and none can be
 * read back here, so its content matters only once it is serialized inside the
 * MaterialPublishReqBody match list. It copies the match's identity and display data, the play
 * type, the chosen option's odds and result code, and nests the full odds set in a
 * MaterialPublishReqMatchOdd.
 */
package com.sollavex.jrkq.jrkq2.model.entity;

/** One match of a scheme to publish: the match, the play, the chosen option(s) and their odds. */
public class MaterialPublishReqMatch {
    private String matchId;
    private String sportId;
    private String leagueId;
    private String leagueName;
    private String hostTeamName;
    private String guestTeamName;
    private String labels;
    private String matchStatus;
    private String matchTime;
    private String playType;
    private String hp;
    /**
     * Odds and result codes travel as text, so a value such as 1.85 is neither parsed nor rounded
     * here.
     */
    private String ods;
    private String ptResult;
    private String bothOds;
    private String bothPtResult;
    /**
     * matchOdd carries its own playType and hp, separate from the fields above; nothing here keeps
     * the two pairs in step.
     */
    private MaterialPublishReqMatchOdd matchOdd;

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setHp(String hp) {
        this.hp = hp;
    }

    public void setOds(String ods) {
        this.ods = ods;
    }

    public void setPtResult(String ptResult) {
        this.ptResult = ptResult;
    }

    public void setBothOds(String bothOds) {
        this.bothOds = bothOds;
    }

    public void setBothPtResult(String bothPtResult) {
        this.bothPtResult = bothPtResult;
    }

    public void setMatchOdd(MaterialPublishReqMatchOdd matchOdd) {
        this.matchOdd = matchOdd;
    }
}
