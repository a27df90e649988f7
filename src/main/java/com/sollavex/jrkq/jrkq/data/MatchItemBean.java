/*
 * Holds one match's detail as plain fields with getters. The values a live update can change
 * (status, time played, scores, game scores, disks, side and update timestamp) also have setters.
 * The status checks split matchStatus into ranges, and the video helpers count and rank stream
 * sources from the URL strings and vid. The bean crosses a Parcel as one JSON string, which a
 * single shared Gson writes and reads, so the parcel holds the same instance fields as the class.
 */
package com.sollavex.jrkq.jrkq.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * One match as its detail page shows it. Status: 1 not started, 2 in play, 3 finished, above 3
 * cancelled or postponed. Video: source 0 is the match's own stream, source 1 a stream fetched by
 * {@code vid}. Parcelled as its JSON.
 */
public class MatchItemBean implements Parcelable {
    /**
     * Gson skips static fields by default, so neither this instance nor CREATOR goes into the
     * JSON.
     */
    private static final Gson GSON = new Gson();

    /**
     * Boxed, so a match without an id stays null and getMatchId returns null; unboxing it into an
     * int would throw.
     */
    private Integer matchId;
    /**
     * This field is public as well as having a getter. BallMatchActivity reads it directly when it
     * builds the odds parameters.
     */
    public long matchTime;
    private int matchStatus;
    public int matchStatusCode;
    private String matchStatusDesc;
    private long timePlayed;
    private int timeInjuryAdd;
    private long updateTimestamp;
    public String leagueId;
    private String leagueNick;
    private String groupName;
    public String hostTeamId;
    public String guestTeamId;
    private String hostTeamName;
    private String guestTeamName;
    private String hostTeamName2;
    private String guestTeamName2;
    private String hostTeamFullName;
    private String guestTeamFullName;
    private String hostTeamLogo;
    private String guestTeamLogo;
    private String hostTeamLogo2;
    private String guestTeamLogo2;
    private String hostRank;
    private String guestRank;
    private int hostTeamScore;
    private int guestTeamScore;
    /**
     * Boxed, unlike the main scores, so null can mean absent, which 0 could not tell apart from a
     * real nil score. Gson leaves nulls out of the JSON by default, so they come back null after
     * parcelling.
     */
    private Integer hostTeamNormalScore;
    private Integer guestTeamNormalScore;
    private Integer hostHalfScore;
    private Integer guestHalfScore;
    private String hostGameScore;
    private String guestGameScore;
    private String hostCurrentDisk;
    private String guestCurrentDisk;
    private int side;
    private int focus;
    private String hasLineup;
    private String hasPlayerStat;
    private boolean hasAnimLive;
    private boolean hasVideoLive;
    private String animUrl;
    private String obliqueAnimUrl;
    private String liveFlvUrl;
    private String liveM3u8Url;
    private String vid;
    private String m3u8Uri;

    public Integer getMatchId() {
        return matchId;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public int getMatchStatusCode() {
        return matchStatusCode;
    }

    public void setMatchStatusCode(int matchStatusCode) {
        this.matchStatusCode = matchStatusCode;
    }

    public String getMatchStatusDesc() {
        return matchStatusDesc;
    }

    public void setMatchStatusDesc(String matchStatusDesc) {
        this.matchStatusDesc = matchStatusDesc;
    }

    public boolean isMatchUnStarted() {
        return matchStatus == 1;
    }

    public boolean isMatchLiving() {
        return matchStatus == 2;
    }

    public boolean isMatchFinished() {
        return matchStatus == 3;
    }

    /**
     * Every value above 3 counts here. A status of 0 or a negative status matches none of the four
     * checks.
     */
    public boolean isMatchCanceled() {
        return matchStatus > 3;
    }

    public long getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(long timePlayed) {
        this.timePlayed = timePlayed;
    }

    public int getTimeInjuryAdd() {
        return timeInjuryAdd;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    public String getLeagueNick() {
        return leagueNick;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getHostTeamName2() {
        return hostTeamName2;
    }

    public String getGuestTeamName2() {
        return guestTeamName2;
    }

    public String getHostTeamFullName() {
        return hostTeamFullName;
    }

    public String getGuestTeamFullName() {
        return guestTeamFullName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public String getHostTeamLogo2() {
        return hostTeamLogo2;
    }

    public String getGuestTeamLogo2() {
        return guestTeamLogo2;
    }

    public String getHostRank() {
        return hostRank;
    }

    public String getGuestRank() {
        return guestRank;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public void setHostTeamScore(int hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public void setGuestTeamScore(int guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public Integer getHostTeamNormalScore() {
        return hostTeamNormalScore;
    }

    public Integer getGuestTeamNormalScore() {
        return guestTeamNormalScore;
    }

    public Integer getHostHalfScore() {
        return hostHalfScore;
    }

    public Integer getGuestHalfScore() {
        return guestHalfScore;
    }

    public String getHostGameScore() {
        return hostGameScore;
    }

    public void setHostGameScore(String hostGameScore) {
        this.hostGameScore = hostGameScore;
    }

    public String getGuestGameScore() {
        return guestGameScore;
    }

    public void setGuestGameScore(String guestGameScore) {
        this.guestGameScore = guestGameScore;
    }

    public void setHostCurrentDisk(String hostCurrentDisk) {
        this.hostCurrentDisk = hostCurrentDisk;
    }

    public void setGuestCurrentDisk(String guestCurrentDisk) {
        this.guestCurrentDisk = guestCurrentDisk;
    }

    /** The side that serves: 1 host, 2 guest. */
    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public int getFocus() {
        return focus;
    }

    public String getHasLineup() {
        return hasLineup;
    }

    public String getHasPlayerStat() {
        return hasPlayerStat;
    }

    public boolean isHasAnimLive() {
        return hasAnimLive;
    }

    public boolean isHasVideoLive() {
        return hasVideoLive;
    }

    public String getAnimUrl() {
        return animUrl;
    }

    public String getObliqueAnimUrl() {
        return obliqueAnimUrl;
    }

    /** True when only the 45° (oblique) animation is there, so it is the one that plays. */
    public boolean is45AnimUrl() {
        // TextUtils.isEmpty treats null and "" alike. A match with both URLs returns false, so the
        // plain animation wins. An empty animUrl with obliqueAnimUrl set returns true.
        return TextUtils.isEmpty(animUrl) && !TextUtils.isEmpty(obliqueAnimUrl);
    }

    public String getLiveFlvUrl() {
        return liveFlvUrl;
    }

    public String getLiveM3u8Url() {
        return liveM3u8Url;
    }

    public String getVid() {
        return vid;
    }

    public String getM3u8Uri() {
        return m3u8Uri;
    }

    /** How many video sources the match has (its own stream, a vid stream). */
    public int getVideoSources() {
        // Each kind counts once however many URLs it has. FLV and M3U8 both set with an empty vid
        // give 1; adding a vid gives 2.
        return (hasOwnStream() ? 1 : 0) + (TextUtils.isEmpty(vid) ? 0 : 1);
    }

    /** The only or first source: 0 own stream, 1 vid stream, -1 none. */
    public int whichOneVideoSource() {
        // The match's own stream wins over vid, so with both present this returns 0, the same as
        // with the own stream alone.
        if (hasOwnStream()) {
            return 0;
        }
        return TextUtils.isEmpty(vid) ? -1 : 1;
    }

    /**
     * Either the FLV or the M3U8 URL is enough. m3u8Uri plays no part in this check.
     */
    private boolean hasOwnStream() {
        return !TextUtils.isEmpty(liveFlvUrl) || !TextUtils.isEmpty(liveM3u8Url);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries only a string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole bean goes as one string, and createFromParcel reads exactly that string back,
        // so the two must stay paired.
        dest.writeString(GSON.toJson(this));
    }

    public static final Creator<MatchItemBean> CREATOR = new Creator<MatchItemBean>() {
        @Override
        public MatchItemBean createFromParcel(Parcel in) {
            // Fields missing from the JSON, such as nulls Gson left out, keep their Java defaults
            // on the new object.
            return GSON.fromJson(in.readString(), MatchItemBean.class);
        }

        @Override
        public MatchItemBean[] newArray(int size) {
            return new MatchItemBean[size];
        }
    };
}
