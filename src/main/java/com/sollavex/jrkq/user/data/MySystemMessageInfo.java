package com.sollavex.jrkq.user.data;

import java.io.Serializable;

/** A system message; passed whole to its detail screen. */
public class MySystemMessageInfo implements Serializable {
    private String title;
    private String content;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
