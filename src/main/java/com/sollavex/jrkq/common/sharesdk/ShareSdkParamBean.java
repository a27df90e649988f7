package com.sollavex.jrkq.common.sharesdk;

import java.io.Serializable;

/** What a share sends: title, link, text, image, site link, the shared item's id and its type. */
public class ShareSdkParamBean implements Serializable {
    String title;
    String url;
    String text;
    String imageUrl;
    String siteUrl;
    String id;
    String type;

    public ShareSdkParamBean(String title, String url, String text, String imageUrl, String siteUrl, Object id,
                             String type) {
        this.title = title;
        this.url = url;
        this.text = text;
        this.imageUrl = imageUrl;
        this.siteUrl = siteUrl;
        this.id = id == null ? "" : String.valueOf(id);
        this.type = type;
    }
}
