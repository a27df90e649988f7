/*
 * Gson-mapped group of special blocks: an outer specialType plus a list of SpecialBlockVoBean
 * items, each with its own jump fields, match data list and specialType. Nothing here links the
 * outer and inner specialType values or checks either of them, so callers read whichever one they
 * need.
 */
package com.sollavex.jrkq.jrkq1.ui.home.bean.hot;

import com.google.gson.annotations.SerializedName;
import com.sollavex.jrkq.jrkq1.ui.home.bean.MatchData;

import java.util.List;

public class SpecialBlocks {
    /**
     * Null when the JSON omits the key, so callers should check it before iterating.
     */
    @SerializedName("specialBlockVo")
    private List<SpecialBlockVoBean> specialBlockVo;
    /**
     * A missing key leaves 0, which cannot be told apart from an explicit 0 in the JSON.
     */
    @SerializedName("specialType")
    private int specialType;

    public List<SpecialBlockVoBean> getSpecialBlockVo() {
        return specialBlockVo;
    }

    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialBlockVo(List<SpecialBlockVoBean> specialBlockVo) {
        this.specialBlockVo = specialBlockVo;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    /**
     * Declared static so that Gson can create it without an enclosing SpecialBlocks instance.
     */
    public static class SpecialBlockVoBean {
        /**
         * Kept as a raw String, with no date parsing or format check here.
         */
        @SerializedName("createdDate")
        private String createdDate;
        @SerializedName("id")
        private String id;
        @SerializedName("imgUrl")
        private String imgUrl;
        @SerializedName("jumpId")
        private String jumpId;
        /**
         * Like the specialType fields, this defaults to 0 when the key is absent.
         */
        @SerializedName("jumpType")
        private int jumpType;
        @SerializedName("jumpUrl")
        private String jumpUrl;
        /**
         * Per-item list of MatchData objects that is null if the JSON omits the key and empty only
         * when the JSON sends an empty array.
         */
        @SerializedName("matchData")
        private List<MatchData> matchData;
        @SerializedName("matchId")
        private String matchId;
        /**
         * Item-level type, set independently of the outer SpecialBlocks.specialType.
         */
        @SerializedName("specialType")
        private int specialType;
        @SerializedName("sportId")
        private String sportId;
        @SerializedName("title")
        private String title;

        public String getCreatedDate() {
            return createdDate;
        }

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getJumpId() {
            return jumpId;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public List<MatchData> getMatchData() {
            return matchData;
        }

        public String getMatchId() {
            return matchId;
        }

        public int getSpecialType() {
            return specialType;
        }

        public String getSportId() {
            return sportId;
        }

        public String getTitle() {
            return title;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setJumpId(String jumpId) {
            this.jumpId = jumpId;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        /**
         * Replaces the list reference itself and stores the passed list without copying it.
         */
        public void setMatchData(List<MatchData> matchData) {
            this.matchData = matchData;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public void setSpecialType(int specialType) {
            this.specialType = specialType;
        }

        public void setSportId(String sportId) {
            this.sportId = sportId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
