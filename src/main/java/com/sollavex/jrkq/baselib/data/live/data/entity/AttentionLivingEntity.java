/*
 * Deserialized holder of the server's live list of followed anchors. Each nested ListBean carries
 * an anchor id, nickname and avatar URL, and none of the fields has a setter.
 */
package com.sollavex.jrkq.baselib.data.live.data.entity;

import java.util.List;

/** The followed anchors that are live now. */
public class AttentionLivingEntity {
    private List<ListBean> list;

    /**
     * Null when the response has no list.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private long anchorId;
        private String nickName;
        private String headImageUrl;

        public long getAnchorId() {
            return anchorId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }
    }
}
