/*
 * Request body for publishing, built field by field through setters and handed to
 * MaterialPublishPresenterVM.postPublish. Only title and reason can be read back from it here; the
 * other fields are write-only.
 */
package com.sollavex.jrkq.jrkq2.model.entity;

import java.util.List;

/** A scheme to publish: title, reason, matches, price and currency, and the author. */
public class MaterialPublishReqBody {
    private String title;
    private String reason;
    private List<MaterialPublishReqMatch> matchList;
    /**
     * Price and currency are separate strings, just as MaterialPublishRule gives a list of prices
     * and one payType.
     */
    private String price;
    private String payType;
    private String authorName;
    /**
     * A string label for the author, of the same kind RankingBean exposes through getLevelLabel.
     */
    private String levelLabel;

    public String getTitle() {
        return title;
    }

    public String getReason() {
        return reason;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setMatchList(List<MaterialPublishReqMatch> matchList) {
        this.matchList = matchList;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setLevelLabel(String levelLabel) {
        this.levelLabel = levelLabel;
    }
}
