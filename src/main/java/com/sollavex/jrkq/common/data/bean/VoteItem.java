package com.sollavex.jrkq.common.data.bean;

import java.io.Serializable;

/** An option of a post's vote: its votes and whether the user chose it. */
public class VoteItem implements Serializable {
    private String id;
    private String title;
    private int count;
    private boolean voted;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public boolean isVoted() {
        return voted;
    }

    /** Counts the user's vote for this option. */
    public void vote() {
        voted = true;
        count++;
    }
}
