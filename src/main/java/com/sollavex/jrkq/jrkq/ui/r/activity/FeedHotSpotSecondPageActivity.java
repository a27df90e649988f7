/*
 * Shows one HotNewsListFragment in the hot_news_content container under a title bar, passing it
 * the intent's int "type" (0 when absent).
 */
package com.sollavex.jrkq.jrkq.ui.r.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq1.ui.home.view.HotNewsListFragment;

/** The hot news of the hot spot list "type" (the match library's hot spot entry), as HotNewsListFragment lists them. */
@Route(path = "/SCORE/FeedHotSpotSecondPageActivity")
public class FeedHotSpotSecondPageActivity extends SystemBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.hot_news_activity;
    }

    @Override
    protected void initView() {
        CommonTitleBar titleBar = findView(R.id.page_title_bar);
        titleBar.setCenterTitle(getString(R.string.match_lib_hotspot));
        // Any title-bar action closes the page, not just the left button.
        titleBar.setListener((v, action, extra) -> finish());
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        // After a recreation the fragment manager restores the earlier fragment, so a new one is
        // added only while the container is still empty.
        if (getSupportFragmentManager().findFragmentById(R.id.hot_news_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.hot_news_content, HotNewsListFragment.newInstance(getIntent().getIntExtra("type", 0))).commit();
        }
    }
}
