package com.sollavex.jrkq.jrkq1.ui.community.bean;

/** A deleted topic (type 1) or comment (type 2) and its id. */
public class DeleteTopicDetial {
    private final int type;
    private final String id;

    public DeleteTopicDetial(int type, String id) {
        this.type = type;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
