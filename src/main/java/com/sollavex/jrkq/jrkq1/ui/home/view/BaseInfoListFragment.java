package com.sollavex.jrkq.jrkq1.ui.home.view;

import com.sollavex.jrkq.common.base.ListPageFragment;
import com.sollavex.jrkq.jrkq1.data.InfoNews;
import com.sollavex.jrkq.jrkq1.ui.home.utils.NavigateToDetailUtil;

/** Base of the news list pages: a tapped news item opens its detail (mediaType 1 the video page). */
public abstract class BaseInfoListFragment extends ListPageFragment<InfoNews> {

    public void onNewsItemClick(String newsId, int mediaType, int position) {
        NavigateToDetailUtil.openNewsDetail(mContext, newsId, mediaType == 1);
    }

    @Override
    protected void onItemClick(InfoNews item, int position) {
        onNewsItemClick(item.getId(), item.getMediaType(), position);
    }
}
