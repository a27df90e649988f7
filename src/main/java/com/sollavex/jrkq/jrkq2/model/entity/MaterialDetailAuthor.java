/*
 * Read-only author record from the scheme detail. platformLabel and levelLabel are raw codes;
 * MaterialLabelCreator.platform and level turn such codes into badges, or into null when there is
 * no badge. Week counts and the streak are kept as strings.
 */
package com.sollavex.jrkq.jrkq2.model.entity;

/** A scheme's author with this week's record and current win streak. */
public class MaterialDetailAuthor {
    private String userId;
    private String nickname;
    private String headUrl;
    private String platformLabel;
    private String levelLabel;
    private String weekNum;
    private String weekWinCount;
    private String continuousRed;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getPlatformLabel() {
        return platformLabel;
    }

    public String getLevelLabel() {
        return levelLabel;
    }

    public String getWeekNum() {
        return weekNum;
    }

    public String getWeekWinCount() {
        return weekWinCount;
    }

    public String getContinuousRed() {
        return continuousRed;
    }
}
