package com.sollavex.jrkq.jrkq2.model.entity;

/** Expert ranking lists; {@link RankingBean} is one expert in them. */
public class ProphecyListBean {

    /** An expert on a ranking: record, rates, labels and whether the viewer follows. */
    public static class RankingBean {
        public String userId;
        public String nickname;
        public String headImgUrl;
        public String sumCount;
        public String winCount;
        public boolean isAttention;
        private String personalDesc;
        private String platformLabel;
        private String levelLabel;
        private String wRate;
        private String responseRate;
        private String continuousRedStr;
        private int newCount;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPersonalDesc() {
            return personalDesc;
        }

        public String getPlatformLabel() {
            return platformLabel;
        }

        public String getLevelLabel() {
            return levelLabel;
        }

        public String getWRate() {
            return wRate;
        }

        public String getResponseRate() {
            return responseRate;
        }

        public String getContinuousRedStr() {
            return continuousRedStr;
        }

        /** Schemes published since the viewer last looked. */
        public int getNewCount() {
            return newCount;
        }

        public void setAttention(boolean attention) {
            isAttention = attention;
        }
    }
}
