/*
 * Gson-mapped header section of the hot feed, holding banners, a bullet-block list and a
 * special-block group; InfoHotList extends it to add the news payload.
 */
package com.sollavex.jrkq.jrkq1.ui.home.bean.hot;

import com.google.gson.annotations.SerializedName;
import com.sollavex.jrkq.baselib.data.live.CommonBannerInfo;

import java.util.List;

public class InfoHotHeaderData {
    @SerializedName("bannerList")
    private List<CommonBannerInfo> bannerList;
    @SerializedName("bulletBlocks")
    private List<BulletBlocks> bulletBlocks;
    @SerializedName("specialBlocks")
    private SpecialBlocks specialBlocks;

    /**
     * Stores the given references as they are, with no copying or null checks, so later changes a
     * caller makes to a passed list also show through the getters.
     */
    public InfoHotHeaderData(List<CommonBannerInfo> bannerList, List<BulletBlocks> bulletBlocks, SpecialBlocks specialBlocks) {
        this.bannerList = bannerList;
        this.bulletBlocks = bulletBlocks;
        this.specialBlocks = specialBlocks;
    }

    public List<CommonBannerInfo> getBannerList() {
        return bannerList;
    }

    public List<BulletBlocks> getBulletBlocks() {
        return bulletBlocks;
    }

    public SpecialBlocks getSpecialBlocks() {
        return specialBlocks;
    }

    public void setBannerList(List<CommonBannerInfo> bannerList) {
        this.bannerList = bannerList;
    }

    public void setBulletBlocks(List<BulletBlocks> bulletBlocks) {
        this.bulletBlocks = bulletBlocks;
    }

    public void setSpecialBlocks(SpecialBlocks specialBlocks) {
        this.specialBlocks = specialBlocks;
    }
}
