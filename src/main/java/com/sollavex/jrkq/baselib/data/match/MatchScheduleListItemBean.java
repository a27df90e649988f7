/*
 * Holds one schedule row as the server sends it. Most fields are public and read directly, while
 * the odds, form lists, stoppage minutes and extras are private behind getters. The extras are
 * filled in a second step through setExtends and keep their defaults (false, 0, null) until then.
 * The shown scores come from computeHostTeamScore and computeGuestTeamScore, which combine the
 * match total with the period data.
 */
package com.sollavex.jrkq.baselib.data.match;

import com.sollavex.jrkq.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;

import java.util.List;

/**
 * One match of a schedule list. {@link #status}: 1 not started, 2 playing, 3 finished, 4
 * postponed or cancelled; {@link #statusCode} is the finer state the status label is made from
 * (see ConstantStatusCode). Times are in milliseconds, {@link #timePlayed} in seconds.
 */
public class MatchScheduleListItemBean {
    public int matchId;
    /**
     * Uses the same sport ids RouterIntent.toMatchDetail switches on: 1, 2, and the MatchEnum
     * codes.
     */
    public int sportType;
    public int leagueId;
    public String leagueName;
    public String tcLeagueName;
    public String enLeagueName;
    private String leagueColor;
    public int level;
    public int status;
    public int statusCode;
    public String statusLable;
    public long matchTime;
    /**
     * A long here, while ConstantStatusCode.getSCString takes an int for its elapsed-time
     * argument.
     */
    public long timePlayed;
    private int timeInjuryAdd;

    public String hostTeamName;
    public String tcHostTeamName;
    public String enHostTeamName;
    public String hostTeamFullName;
    public String hostTeamRank;
    public int hostTeamScore;
    public int homeTeamNormalScore;
    public String hostHalfScore;
    public int hostCorner;
    private List<Integer> hostStatus;

    public String guestTeamName;
    public String tcGuestTeamName;
    public String enGuestTeamName;
    public String guestTeamFullName;
    public String guestTeamRank;
    public int guestTeamScore;
    public int awayTeamNormalScore;
    public String guestHalfScore;
    public int guestCorner;
    private List<Integer> awayStatus;

    public MatchScheduleTodayStatsResponseItemBean penalty;
    public MatchScheduleTodayPeriodBean period;
    private MatchOdsBean ods;
    public String handicap;
    public int focus;
    public boolean isScorePush;
    private int hasAnchor;
    private String anchorImg;
    private boolean hasAnimLive;
    private boolean hasVideoLive;
    private int hasTips;
    private int hasHot;
    private int hotValue;
    private String jcRound;

    public int getMatchId() {
        return matchId;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public String getLeagueColor() {
        return leagueColor;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Status 3 and 4 matches are neither waiting nor playing, so both this method and isPlaying
     * return false for them.
     */
    public boolean isWaiting() {
        return status == 1;
    }

    public boolean isPlaying() {
        return status == 2;
    }

    public long getMatchTime() {
        return matchTime;
    }

    /** Stoppage minutes added to the running half. */
    public int getTimeInjuryAdd() {
        return timeInjuryAdd;
    }

    /**
     * When passed as getSCString's timeInjuryAdd, it caps the added minutes. For example, 2820 s
     * played gives minute 48, which is 3 past 45, and a value of 2 turns that into "45+2'".
     */
    public void setTimeInjuryAdd(int timeInjuryAdd) {
        this.timeInjuryAdd = timeInjuryAdd;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getTcHostTeamName() {
        return tcHostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getTcGuestTeamName() {
        return tcGuestTeamName;
    }

    /** The host's points: the match total, or the current period total when that is ahead. */
    public int computeHostTeamScore() {
        // With no period or no current entry, the total stands alone. Otherwise the larger value
        // wins: a total of 88 with a current team1 of 90 gives 90, and 92 against 90 gives 92.
        MatchScheduleTodayPeriodItemScoreBean current = period == null ? null : period.getCurrent();
        return current == null ? hostTeamScore : Math.max(hostTeamScore, current.getTeam1());
    }

    public int computeGuestTeamScore() {
        // Same rule as the host, using team2 of the current period.
        MatchScheduleTodayPeriodItemScoreBean current = period == null ? null : period.getCurrent();
        return current == null ? guestTeamScore : Math.max(guestTeamScore, current.getTeam2());
    }

    /** The host's recent results, newest last. */
    public List<Integer> getHostStatus() {
        return hostStatus;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show here.
     */
    public void setHostStatus(List<Integer> hostStatus) {
        this.hostStatus = hostStatus;
    }

    public List<Integer> getAwayStatus() {
        return awayStatus;
    }

    public void setAwayStatus(List<Integer> awayStatus) {
        this.awayStatus = awayStatus;
    }

    public MatchScheduleTodayPeriodBean getPeriod() {
        return period;
    }

    public MatchOdsBean getOds() {
        return ods;
    }

    public int getHasAnchor() {
        return hasAnchor;
    }

    public String getAnchorImg() {
        return anchorImg;
    }

    public boolean isHasAnimLive() {
        return hasAnimLive;
    }

    public boolean isHasVideoLive() {
        return hasVideoLive;
    }

    public int getHasTips() {
        return hasTips;
    }

    public int getHasHot() {
        return hasHot;
    }

    public int getHotValue() {
        return hotValue;
    }

    public String getJcRound() {
        return jcRound;
    }

    /** The match's extras, loaded apart from the schedule (see MatchExtendsEntity). */
    public void setExtends(boolean hasAnimLive, boolean hasVideoLive, int hasAnchor, String anchorImg, int hasTips, int hasHot, int hotValue, String jcRound) {
        this.hasAnimLive = hasAnimLive;
        this.hasVideoLive = hasVideoLive;
        this.hasAnchor = hasAnchor;
        this.anchorImg = anchorImg;
        this.hasTips = hasTips;
        this.hasHot = hasHot;
        this.hotValue = hotValue;
        this.jcRound = jcRound;
    }
}
