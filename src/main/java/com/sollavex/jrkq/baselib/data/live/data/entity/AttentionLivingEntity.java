package com.sollavex.jrkq.baselib.data.live.data.entity;

/** The followed anchors that are live now. */
public class AttentionLivingEntity {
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
