package com.sollavex.jrkq.user.data;

/** An uploaded file: the URL the server stored it under. */
public class FileDataBean {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
