/*
 * Holds one scheme as returned by the detail and buy calls. Counts and price stay as server
 * strings. Only like and attention have setters, so a screen can flip them after a like or follow
 * succeeds without refetching. purchase changes only by taking the MaterialDetail that buy
 * returns.
 */
package com.sollavex.jrkq.jrkq2.model.entity;

import java.util.List;

/** A scheme (推荐方案): its matches, reason, price and pay type, and the viewer's like/follow/purchase state. */
public class MaterialDetail {
    private String id;
    private String title;
    private String playType;
    private String createdDate;
    private String prophecyResult;
    /**
     * Stays null when the response has no matchList field.
     */
    private List<MaterialDetailMatch> matchList;
    private String reason;
    private String views;
    private String likeCount;
    private String soldCount;
    private String payType;
    private String price;
    private boolean like;
    private boolean attention;
    private boolean purchase;
    private MaterialDetailAuthor authorVo;
    private MaterialDetailWallet resultProphecyWalletVO;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPlayType() {
        return playType;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getProphecyResult() {
        return prophecyResult;
    }

    public List<MaterialDetailMatch> getMatchList() {
        return matchList;
    }

    public String getReason() {
        return reason;
    }

    public String getViews() {
        return views;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getSoldCount() {
        return soldCount;
    }

    public String getPayType() {
        return payType;
    }

    public String getPrice() {
        return price;
    }

    public boolean isLike() {
        return like;
    }

    public boolean isAttention() {
        return attention;
    }

    public boolean isPurchase() {
        return purchase;
    }

    public MaterialDetailAuthor getAuthorVo() {
        return authorVo;
    }

    public MaterialDetailWallet getResultProphecyWalletVO() {
        return resultProphecyWalletVO;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }
}
