package com.sollavex.jrkq.jrkq1.ui.home.bean;

/** A tag to pick: its text and icon. */
public class IndexLableLetterBean {
    private String lable;
    private String picUrl;

    public String getLable() {
        return lable;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
