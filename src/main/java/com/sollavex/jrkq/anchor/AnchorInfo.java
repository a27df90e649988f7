package com.sollavex.jrkq.anchor;

import java.io.Serializable;

/**
 * An anchor as the anchor-info push and the anchor list carry it. The push is parsed with Gson;
 * fields are added as the screens that show anchors need them.
 */
public class AnchorInfo implements Serializable {
    private String nickname;
    private String headImgUrl;
    private String liveTitle;
    private boolean living;

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    /** The room's title as a room shows it: its live title, else the anchor's name. */
    public String getRoomTitle() {
        return liveTitle == null || liveTitle.isEmpty() ? nickname : liveTitle;
    }

    public boolean isLiving() {
        return living;
    }
}
