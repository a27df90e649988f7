/*
 * Holds the user id, nickname and optional post id that CommunityBlockProvider reads to word its
 * confirm tip and send the block request.
 */
package com.sollavex.jrkq.jrkq1.ui.community.data;

/** The author to block, with the post the block started from (if any). */
public class CommunityBlockBean {
    private String userId;
    private String nickName;
    private String postId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Accepts any CharSequence, such as styled text, and keeps only its String form; null stays
     * null.
     */
    public void setNickName(CharSequence nickName) {
        this.nickName = nickName == null ? null : nickName.toString();
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }
}
