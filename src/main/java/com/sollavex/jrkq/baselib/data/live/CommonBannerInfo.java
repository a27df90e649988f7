package com.sollavex.jrkq.baselib.data.live;

/** A banner: its picture and the page it links to. */
public class CommonBannerInfo {
    private String imgUrl;
    private String link;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }
}
