/*
 * Sets up pull-to-refresh on a fragment's layout once its view is created. It keeps two flags so
 * that refresh and load-more can be switched off before the layout exists. Setup then reapplies
 * them. Pulls go through two hooks, onPullRefresh to doRefresh and onPullLoadMore to doLoadMore.
 */
package com.sollavex.jrkq.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * A {@link BaseFragment} with pull-to-refresh: when {@link #getRefreshLayout} gives a layout,
 * pulling down calls {@link #onPullRefresh} ({@link #doRefresh}) and pulling up
 * {@link #onPullLoadMore} ({@link #doLoadMore}).
 */
public abstract class BaseRefreshFragment extends BaseFragment {
    /**
     * Both default to true and are written by the setters even when there is no layout, so a
     * choice made before onViewCreated still takes effect.
     */
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so any views the base fragment prepares in onViewCreated are there
        // when getRefreshLayout looks them up.
        initRefreshLayout();
    }

    protected SmartRefreshLayout getRefreshLayout() {
        return null;
    }

    protected void initRefreshLayout() {
        SmartRefreshLayout layout = getRefreshLayout();
        if (layout == null) {
            return;
        }
        layout.setRefreshHeader(getRefreshHeader());
        layout.setRefreshFooter(getRefreshFooter());
        layout.setOnRefreshListener(refreshLayout -> onPullRefresh());
        layout.setOnLoadMoreListener(refreshLayout -> onPullLoadMore());
        // Only a false flag is pushed, so a true flag leaves the layout's own setting as it is.
        if (!enableRefresh) {
            layout.setEnableRefresh(false);
        }
        if (!enableLoadMore) {
            layout.setEnableLoadMore(false);
        }
    }

    protected RefreshHeader getRefreshHeader() {
        // mContext comes from the base fragment, which the header needs for its views.
        return new ClassicsHeader(mContext);
    }

    protected RefreshFooter getRefreshFooter() {
        return new ClassicsFooter(mContext);
    }

    protected void onPullRefresh() {
        doRefresh();
    }

    protected void onPullLoadMore() {
        doLoadMore();
    }

    protected void doRefresh() {
    }

    protected void doLoadMore() {
    }

    /** Loads the page's data again with its host's current choice (e.g. a season). */
    public void initDataExt() {
    }

    /**
     * Stores the choice and, if the layout already exists, applies it at once. For example,
     * setEnableRefresh(false) before the view exists makes the later initRefreshLayout switch
     * refresh off.
     */
    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        if (getRefreshLayout() != null) {
            getRefreshLayout().setEnableRefresh(enable);
        }
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
        if (getRefreshLayout() != null) {
            getRefreshLayout().setEnableLoadMore(enable);
        }
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    /**
     * Unlike the two flags above, this goes straight to the layout and is not stored, so calling
     * it before the layout exists does nothing.
     */
    public void setEnableAutoLoadMore(boolean enable) {
        if (getRefreshLayout() != null) {
            getRefreshLayout().setEnableAutoLoadMore(enable);
        }
    }
}
