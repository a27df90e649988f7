package com.sollavex.jrkq.jrkq1.data;

import java.io.Serializable;

/**
 * Which material (paid tip) the detail page opens, whether it also shows the match video and the
 * code of the page that opened it (0 when none).
 */
public class MaterialDetailParams implements Serializable {
    private final String id;
    private boolean showVideo;
    private int fromActivityHasCode;

    public MaterialDetailParams(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public int getFromActivityHasCode() {
        return fromActivityHasCode;
    }
}
