/*
 * Holds one followed expert or anchor as parsed from a server answer. Only isAttention has a
 * setter, so the follow state can be flipped in place without reloading the rest of the item.
 * Every other field is read-only once parsed.
 */
package com.sollavex.jrkq.user.data;

/** A followed expert or anchor: profile, counts, record and live state. */
public class AttentionItemData {
    private String userId;
    private String nickname;
    private String headImgUrl;
    private String levelImg;
    /**
     * fansCount, articleCount and postCount are strings while the weekly, streak and new counts
     * are ints, so the string counts reach the screen unparsed and need parsing before any
     * arithmetic.
     */
    private String fansCount;
    /**
     * The only mutable field. After setIsAttention, the list row showing this item must be rebound
     * to reflect the change.
     */
    private boolean isAttention;
    private int continuousRed;
    private String liveStatus;
    private int weekCount;
    private int weekWinCount;
    private String articleCount;
    private String postCount;
    private int newCount;
    private String levelLabel;
    private String platformLabel;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getLevelImg() {
        return levelImg;
    }

    public String getFansCount() {
        return fansCount;
    }

    public boolean isIsAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public int getContinuousRed() {
        return continuousRed;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public int getWeekCount() {
        return weekCount;
    }

    public int getWeekWinCount() {
        return weekWinCount;
    }

    public String getArticleCount() {
        return articleCount;
    }

    public String getPostCount() {
        return postCount;
    }

    public int getNewCount() {
        return newCount;
    }

    public String getLevelLabel() {
        return levelLabel;
    }

    public String getPlatformLabel() {
        return platformLabel;
    }
}
