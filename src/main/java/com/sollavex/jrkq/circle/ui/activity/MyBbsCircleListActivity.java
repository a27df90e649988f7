/*
 * Fills in the ListPageActivity template for a routed screen: a title resource, an adapter that
 * shows each circle's name and brief introduction, a load that fetches the user's circles, and an
 * action for a tapped item. The class keeps no state of its own.
 */
package com.sollavex.jrkq.circle.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.circle.model.api.CircleApi;
import com.sollavex.jrkq.circle.model.entity.CircleHotItemBean;
import com.sollavex.jrkq.common.base.ListPageActivity;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.main.R;

import java.util.List;

/** The circles the logged-in user joined; a tapped one opens its home. */
@Route(path = "/LIVE/MyBbsCircleListActivity")
public class MyBbsCircleListActivity extends ListPageActivity<CircleHotItemBean> {

    @Override
    protected int getTitleRes() {
        return R.string.my_circles_title;
    }

    @Override
    protected BaseQuickAdapter<CircleHotItemBean, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<CircleHotItemBean, BaseViewHolder>(R.layout.route_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, CircleHotItemBean item, int position) {
                // Both texts come straight from the item's fields; setText returns the holder, so
                // the calls chain.
                helper.setText(R.id.route_item_title, item.circleName).setText(R.id.route_item_text, item.circleBriefIntroduction);
            }
        };
    }

    @Override
    protected void load(ApiCallback<List<CircleHotItemBean>> callback) {
        // The callback goes straight to the request, so results and failures reach it unchanged.
        new CircleApi().getMyCircles(callback);
    }

    @Override
    protected void onItemClick(CircleHotItemBean item) {
        ConfirmAccountActivity.start(this, item.id);
    }
}
