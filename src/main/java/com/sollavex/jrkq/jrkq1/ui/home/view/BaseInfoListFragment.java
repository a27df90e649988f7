package com.sollavex.jrkq.jrkq1.ui.home.view;

import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.jrkq1.ui.home.utils.NavigateToDetailUtil;

/** Base of the news list pages: a tapped news item opens its detail (mediaType 1 the video page). */
public abstract class BaseInfoListFragment extends BaseFragment {

    public void onNewsItemClick(String newsId, int mediaType, int position) {
        NavigateToDetailUtil.openNewsDetail(mContext, newsId, mediaType == 1);
    }
}
