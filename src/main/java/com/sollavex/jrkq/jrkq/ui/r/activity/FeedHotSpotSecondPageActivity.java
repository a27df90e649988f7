package com.sollavex.jrkq.jrkq.ui.r.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.common.base.ListPageActivity;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.http.InforMationHttpApi;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq1.data.InfoNews;
import com.sollavex.jrkq.jrkq1.ui.home.utils.NavigateToDetailUtil;

import java.util.List;

/** The hot news of the hot spot list "type"; a tapped one opens the news (its video page for videos). */
@Route(path = "/SCORE/FeedHotSpotSecondPageActivity")
public class FeedHotSpotSecondPageActivity extends ListPageActivity<InfoNews> {

    @Override
    protected int getTitleRes() {
        return R.string.match_lib_hotspot;
    }

    @Override
    protected BaseQuickAdapter<InfoNews, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<InfoNews, BaseViewHolder>(R.layout.route_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, InfoNews item, int position) {
                helper.setText(R.id.route_item_title, item.getTitle()).setText(R.id.route_item_text, item.getPreview());
            }
        };
    }

    @Override
    protected void load(ApiCallback<List<InfoNews>> callback) {
        new InforMationHttpApi().hotSpots(getIntent().getIntExtra("type", 0), callback);
    }

    @Override
    protected void onItemClick(InfoNews item) {
        NavigateToDetailUtil.openNewsDetail(this, item.getId(), item.getMediaType() == 1);
    }
}
