package com.sollavex.jrkq.jrkq1.ui.community.bean;

import com.sollavex.jrkq.jrkq1.data.CommunityPost;

import java.util.List;

/** A topic with the first page of its comments. */
public class TopicCommentGroup {
    private CommunityPost parent;
    private List<CommunityPost> comments;

    public CommunityPost getParent() {
        return parent;
    }

    public List<CommunityPost> getComments() {
        return comments;
    }
}
