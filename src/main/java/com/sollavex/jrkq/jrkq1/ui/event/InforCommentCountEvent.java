package com.sollavex.jrkq.jrkq1.ui.event;

/** A comment's reply count and praise as changed on its detail page. */
public class InforCommentCountEvent {
    private final int postId;
    private final int count;
    private final Boolean liked;

    public InforCommentCountEvent(int postId, int count, Boolean liked) {
        this.postId = postId;
        this.count = count;
        this.liked = liked;
    }

    public int getPostId() {
        return postId;
    }

    public int getCount() {
        return count;
    }

    public Boolean getLiked() {
        return liked;
    }
}
