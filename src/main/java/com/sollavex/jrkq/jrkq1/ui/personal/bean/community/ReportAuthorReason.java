package com.sollavex.jrkq.jrkq1.ui.personal.bean.community;

import com.sollavex.jrkq.jrkq1.data.CommunityPost;

/** A report reason from the server, or an entry of a post's action menu (then with its post). */
public class ReportAuthorReason {
    private int id;
    private String reason;
    private transient CommunityPost topic;

    public int getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public CommunityPost getTopic() {
        return topic;
    }

    public void setTopic(CommunityPost topic) {
        this.topic = topic;
    }
}
