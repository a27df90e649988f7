/*
 * Shows one news item, fetched by the "id" intent extra, as title, date, preview text and, for the
 * video subclass, a cover image. The review label is set up from intent extras in initView. The
 * content arrives later through the request in initData. While the request runs, the page shows
 * its loading state. A failure shows the error state, and its retry button runs the same request
 * again.
 */
package com.sollavex.jrkq.jrkq1.ui.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.BaseActivity;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.utils.TimeUtil;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.http.InforMationHttpApi;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.InfoNews;

/**
 * 资讯详情 (text): the news item of the "id" extra; the author's own item in review
 * (reviewStatus "0") or rejected ("1") says so above it.
 */
public class BbsReplyDetailActivity extends BaseActivity {
    private PlaceholderView placeholderView;

    /** Whether the page shows the item's video cover. */
    protected boolean isVideo() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_detail;
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.news_detail_state);
        String reviewStatus = getIntent().getStringExtra("reviewStatus");
        TextView review = findView(R.id.news_detail_review);
        // The label is visible only for "0" or "1"; a null or any other status hides it.
        review.setVisibility("0".equals(reviewStatus) || "1".equals(reviewStatus) ? View.VISIBLE : View.GONE);
        // Any status other than "0" sets the rejected text, which is visible only for "1".
        review.setText("0".equals(reviewStatus) ? R.string.news_in_review : R.string.news_rejected);
    }

    @Override
    protected void bindEvent() {
        ((CommonTitleBar) findView(R.id.ns)).setListener((v, action, extra) -> finish());
        // Retry repeats the whole detail request, including the loading state.
        placeholderView.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initData() {
        showPageLoading();
        // A missing "id" extra is passed on to the request as null.
        new InforMationHttpApi().newsDetail(getIntent().getStringExtra("id"), new LifecycleCallback<InfoNews>(this) {
            @Override
            public void onSuccess(InfoNews news) {
                hidePageLoading();
                ((TextView) findView(R.id.news_detail_title)).setText(news.getTitle());
                ((TextView) findView(R.id.news_detail_date)).setText(TimeUtil.formatPostTime(news.getCreatedDate()));
                ((TextView) findView(R.id.news_detail_content)).setText(news.getPreview());
                View cover = findView(R.id.news_detail_cover);
                // Hides the cover row on text pages, so leftover cover space never shows.
                cover.setVisibility(isVideo() ? View.VISIBLE : View.GONE);
                if (isVideo()) {
                    ImgLoadUtil.loadVideoThumb(BbsReplyDetailActivity.this, news.getImgUrl(), (ImageView) findView(R.id.news_detail_cover_image));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // The error state shows the server's message.
                showPageError(msg);
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
