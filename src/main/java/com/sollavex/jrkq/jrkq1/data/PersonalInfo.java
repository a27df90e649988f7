/*
 * A profile as Gson fills it; only id and attention have setters, so the follow state can change
 * after a follow action while the rest stays as loaded. An empty instance, as PersonalInfoHelper
 * returns for a guest or before loading, has null strings, false flags and zero counts.
 */
package com.sollavex.jrkq.jrkq1.data;

/** A user's public profile as their home page shows it. */
public class PersonalInfo implements java.io.Serializable {
    private String id;
    private String nickname;
    private String headImgUrl;
    private String background;
    private String personalDesc;
    private String levelImg;
    private String createTime;
    private String anchorId;
    private boolean anchor;
    private boolean author;
    /**
     * Whether the viewer follows this user; changed in place after a follow or unfollow.
     */
    private boolean attention;
    /**
     * Integer flags, unlike anchor and author, which are booleans; 0 in an empty profile.
     */
    private int isProphecyAuthor;
    private int fansCount;
    private int focusCount;
    private int isNewsAdmin;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getBackground() {
        return background;
    }

    public String getPersonalDesc() {
        return personalDesc;
    }

    public String getLevelImg() {
        return levelImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public boolean isAuthor() {
        return author;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public int getIsProphecyAuthor() {
        return isProphecyAuthor;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public int getIsNewsAdmin() {
        return isNewsAdmin;
    }
}
