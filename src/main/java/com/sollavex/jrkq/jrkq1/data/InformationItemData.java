/*
 * A plain row view model whose public fields are filled by InfoNews.toInformationItemData and read
 * directly by the row; UserInfoData holds the author, with only its date changeable after
 * creation.
 */
package com.sollavex.jrkq.jrkq1.data;

import java.util.List;

/** What a news row shows: author, title, pictures and counts. */
public class InformationItemData {
    /**
     * Null whenever showUser is false, so readers check showUser or null first.
     */
    public UserInfoData userInfoData;
    public boolean showUser;
    public String title;
    public boolean gray;
    public boolean isTop;
    public String imgUrl;
    /**
     * Thumbnail urls; non-null when built by InfoNews, possibly empty.
     */
    public List<String> newsImgs;
    public int commentCount;
    public int likeCount;
    public boolean like;

    /** The author row of a news item. */
    public static class UserInfoData {
        private final String id;
        private final String nickname;
        private final String headImgUrl;
        private String postDate;

        public UserInfoData(String id, String nickname, String headImgUrl, String postDate) {
            this.id = id;
            this.nickname = nickname;
            this.headImgUrl = headImgUrl;
            this.postDate = postDate;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getPostDate() {
            return postDate;
        }

        public void setPostDate(String postDate) {
            this.postDate = postDate;
        }
    }
}
