package com.sollavex.jrkq.jrkq1.ui.home.bean;

/** An uploaded file as the server answers it. */
public class FileDataBean {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
