/*
 * Full hot-feed response: the banner, bullet and special blocks inherited from InfoHotHeaderData,
 * plus news, news top blocks and an update count, each bound to its JSON key by Gson.
 */
package com.sollavex.jrkq.jrkq1.ui.home.bean.hot;

import com.google.gson.annotations.SerializedName;
import com.sollavex.jrkq.baselib.data.live.CommonBannerInfo;
import com.sollavex.jrkq.jrkq1.ui.personal.bean.info.InfoNewsList;

import java.util.List;

public class InfoHotList extends InfoHotHeaderData {
    @SerializedName("news")
    private InfoNewsList news;
    @SerializedName("newsTopBlocks")
    private List<NewsTopBlocks> newsTopBlocks;
    @SerializedName("updateNum")
    private int updateNum = 0;

    /**
     * Only forwards the header parts to the superclass, so news and newsTopBlocks start null and
     * updateNum starts at 0 until a setter or Gson fills them.
     */
    public InfoHotList(List<CommonBannerInfo> bannerList, List<BulletBlocks> bulletBlocks, SpecialBlocks specialBlocks) {
        super(bannerList, bulletBlocks, specialBlocks);
    }


    public InfoNewsList getNews() {
        return news;
    }

    public List<NewsTopBlocks> getNewsTopBlocks() {
        return newsTopBlocks;
    }

    public int getUpdateNum() {
        return updateNum;
    }

    public void setNews(InfoNewsList news) {
        this.news = news;
    }

    public void setNewsTopBlocks(List<NewsTopBlocks> newsTopBlocks) {
        this.newsTopBlocks = newsTopBlocks;
    }

    public void setUpdateNum(int updateNum) {
        this.updateNum = updateNum;
    }
}
