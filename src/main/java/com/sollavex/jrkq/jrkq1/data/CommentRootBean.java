package com.sollavex.jrkq.jrkq1.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** The row above a list of comments: level 0 heads a topic's comments, else a comment's replies. */
public class CommentRootBean implements MultiItemEntity {
    private final int itemType;
    private final int level;
    private final int commentCount;

    public CommentRootBean(int itemType, int level, int commentCount) {
        this.itemType = itemType;
        this.level = level;
        this.commentCount = commentCount;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getLevel() {
        return level;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
