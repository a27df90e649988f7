/*
 * A community post or reply as Gson fills it, shown by multi-type list adapters that pick a row
 * layout from getItemType, which returns whatever itemViewType the caller set (0 until set). After
 * a praise, follow, collect or new reply, screens change the matching fields in place through the
 * setters, and adapters redraw from them. clone makes an independent copy by a JSON round trip on
 * an io thread and hands it to the listener on the main thread.
 */
package com.sollavex.jrkq.jrkq1.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.sollavex.jrkq.common.data.bean.VoteItem;
import com.sollavex.jrkq.common.baserx.OnRxMainListener;

import java.io.Serializable;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** A community post or a reply to one (a reply has a replyId and its own replies as sonNum). */
public class CommunityPost implements MultiItemEntity, Serializable {
    private String id;
    private String userId;
    private String replyId;
    private String nickname;
    private String headImgUrl;
    private String content;
    private String imgUrl;
    private String videoUrl;
    private List<String> postImgLists;
    private String createTime;
    private String webShareUrl;
    private int likeCount;
    private int commentCount;
    private int sonNum;
    private boolean like;
    private boolean attention;
    private boolean favorites;
    private boolean reviewed;
    private int commentStatus;
    private long circleId;
    public String circleName;
    private String circleIcon;
    /**
     * Layout key for adapters: CommunityHotAdapter registers 0 and 2, and TopicDetailAdapter binds
     * 0 as the topic and any other value as a comment.
     */
    private int itemViewType;
    /**
     * Starts true for parsed posts too, since Gson builds them through the default constructor,
     * unless the JSON sets it; the circle tag also needs a non-empty circleName.
     */
    private boolean showCircle = true;
    private List<VoteItem> voteList;

    /** Copies the post off the main thread; the copy (null if it fails) arrives on the main thread. */
    public static void clone(CommunityPost post, OnRxMainListener<CommunityPost> listener) {
        Gson gson = new Gson();
        // Serializing then parsing builds new objects for every field, lists included, so changing
        // the copy leaves the original untouched; the post is read when the io thread runs, not at
        // the call.
        Observable.fromCallable(() -> gson.fromJson(gson.toJson(post), CommunityPost.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onMainThread, e -> listener.onMainThread(null));
    }

    @Override
    public int getItemType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public List<String> getPostImgLists() {
        return postImgLists;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getWebShareUrl() {
        return webShareUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Only stores the number; callers change like and likeCount together, as nothing here keeps
     * them in step.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getSonNum() {
        return sonNum;
    }

    /**
     * Raised by callers after a reply so the comment row's reply text, shown only above 0, updates
     * on redraw.
     */
    public void setSonNum(int sonNum) {
        this.sonNum = sonNum;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public boolean isFavorites() {
        return favorites;
    }

    public void setFavorites(boolean favorites) {
        this.favorites = favorites;
    }

    public List<VoteItem> getVoteList() {
        return voteList;
    }

    public boolean isReviewed() {
        return reviewed;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public long getCircleId() {
        return circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public String getCircleIcon() {
        return circleIcon;
    }

    public boolean isShowCircle() {
        return showCircle;
    }

    public void setShowCircle(boolean showCircle) {
        this.showCircle = showCircle;
    }
}
