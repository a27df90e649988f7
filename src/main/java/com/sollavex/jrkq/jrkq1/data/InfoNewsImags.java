package com.sollavex.jrkq.jrkq1.data;

import java.io.Serializable;

/** A picture of a news item. */
public class InfoNewsImags implements Serializable {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
