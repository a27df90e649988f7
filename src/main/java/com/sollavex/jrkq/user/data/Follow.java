/*
 * Holds one user of a follow or fans list as read from a server answer. Every field is read-only
 * after parsing, the counts are kept as strings, and the flags give the follow state, whether the
 * follow is mutual, and whether the user is an anchor or an author.
 */
package com.sollavex.jrkq.user.data;

/** A user in a follow or fans list. */
public class Follow {
    private String userId;
    private String nickname;
    private String headImgUrl;
    private String fansCount;
    private String postCount;
    private boolean isAttention;
    private boolean isAnchor;
    private boolean isAuthor;
    private boolean mutualConcern;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getFansCount() {
        return fansCount;
    }

    public String getPostCount() {
        return postCount;
    }

    public boolean getIsAttention() {
        return isAttention;
    }

    public boolean getIsAnchor() {
        return isAnchor;
    }

    public boolean getIsAuthor() {
        return isAuthor;
    }

    public boolean isMutualConcern() {
        return mutualConcern;
    }
}
