/*
 * A news item as Gson fills it for multi-type lists, where getItemType picks the row layout from
 * itemType, which has no setter and so comes only from the parsed data or stays 0.
 * toInformationItemData flattens it into the row view model, and the setters let screens update
 * praise and collect state in place after an action.
 */
package com.sollavex.jrkq.jrkq1.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A news item as lists show it. mediaType 1 is a video; reviewStatus "0" in review, "1" rejected,
 * "2" approved; isDelete 1 when the author deleted it; itemType picks the row layout.
 */
public class InfoNews implements MultiItemEntity, Serializable {
    private String id;
    private String userId;
    private User user;
    private String title;
    private String preview;
    private String imgUrl;
    private String webShareUrl;
    private int mediaType;
    /**
     * Read by both isLike() and isIsLike(), written by setLike.
     */
    private boolean isLike;
    private int likeCount;
    private int commentCount;
    private boolean favorite;
    private String reviewStatus;
    private int isDelete;
    private String showDate;
    private String createdDate;
    private boolean gray;
    private boolean top;
    private int itemType;
    private List<InfoNewsImags> thumbnails;
    private List<InfoNewsImags> detailPictureHds;

    /** The author of a news item. */
    public static class User implements Serializable {
        private String id;
        private String nickname;
        private String headImgUrl;

        public String getId() {
            return id;
        }
    }

    /**
     * Builds a fresh view model: the author row only when user is non-null, with showDate (not
     * createdDate) as its date, and newsImgs always a new list holding the thumbnails' urls in
     * order, empty when thumbnails is null. For example three thumbnails give three urls, while
     * imgUrl is copied on its own. Preview, media type, collect and review state are not carried
     * over.
     */
    public InformationItemData toInformationItemData() {
        InformationItemData data = new InformationItemData();
        if (user != null) {
            data.userInfoData = new InformationItemData.UserInfoData(user.id, user.nickname, user.headImgUrl, showDate);
        }
        data.showUser = user != null;
        data.title = title;
        data.gray = gray;
        data.isTop = top;
        data.imgUrl = imgUrl;
        data.newsImgs = new ArrayList<>();
        if (thumbnails != null) {
            for (InfoNewsImags image : thumbnails) {
                data.newsImgs.add(image.getImgUrl());
            }
        }
        data.commentCount = commentCount;
        data.likeCount = likeCount;
        data.like = isLike;
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public User getUser() {
        return user;
    }

    public String getTitle() {
        return title;
    }

    public String getPreview() {
        return preview;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getWebShareUrl() {
        return webShareUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public boolean isLike() {
        return isLike;
    }

    /**
     * Same value as isLike().
     */
    public boolean isIsLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getShowDate() {
        return showDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public boolean isGray() {
        return gray;
    }

    public List<InfoNewsImags> getThumbnails() {
        return thumbnails;
    }

    public List<InfoNewsImags> getDetailPictureHds() {
        return detailPictureHds;
    }
}
