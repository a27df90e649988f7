/*
 * Gson-mapped holder for one bullet-block entry. Each field is filled from the JSON key named in
 * its @SerializedName, and callers read or replace values through plain getters and setters with
 * no checks or conversions.
 */
package com.sollavex.jrkq.jrkq1.ui.home.bean.hot;

import com.google.gson.annotations.SerializedName;

public class BulletBlocks {
    @SerializedName("id")
    private String id;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("jumpId")
    private String jumpId;
    /**
     * Because this is a primitive int, a missing jumpType key leaves 0, while the String fields
     * stay null instead.
     */
    @SerializedName("jumpType")
    private int jumpType;
    @SerializedName("jumpUrl")
    private String jumpUrl;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("sportId")
    private String sportId;
    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpId() {
        return jumpId;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getSportId() {
        return sportId;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
