/*
 * Sets up pull-to-refresh for a screen once its views exist. The subclass gives the layout through
 * getRefreshLayout, and setup runs from onAfterCreate, the last step of the base onCreate. Pulls
 * go through two hooks, onRefreshData to onRefresh and onLoadMoreData to loadMore. The enable
 * setters act only while a layout is returned.
 */
package com.sollavex.jrkq.common.base;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * A {@link SystemBarActivity} with pull-to-refresh: when {@link #getRefreshLayout} gives a layout,
 * pulling down calls {@link #onRefreshData} and pulling up {@link #onLoadMoreData}.
 */
public abstract class BaseRefreshActivity extends SystemBarActivity {

    @Override
    protected void onAfterCreate(android.os.Bundle savedInstanceState) {
        // onAfterCreate runs after initView, so getRefreshLayout may return a view found there.
        super.onAfterCreate(savedInstanceState);
        initRefreshLayout();
    }

    protected SmartRefreshLayout getRefreshLayout() {
        return null;
    }

    protected void initRefreshLayout() {
        SmartRefreshLayout layout = getRefreshLayout();
        // With no layout, the screen gets no header, footer or listeners, and the pull hooks are
        // never called.
        if (layout == null) {
            return;
        }
        layout.setRefreshHeader(getRefreshHeader());
        layout.setRefreshFooter(getRefreshFooter());
        layout.setOnRefreshListener(refreshLayout -> onRefreshData());
        layout.setOnLoadMoreListener(refreshLayout -> onLoadMoreData());
    }

    /** Sets the refresh layout up now (the views it needs are found). */
    protected void initRefresh() {
        // Runs the whole setup again, so a layout found after onCreate can still be set up; its
        // header, footer and listeners are replaced.
        initRefreshLayout();
    }

    protected RefreshHeader getRefreshHeader() {
        return new ClassicsHeader(this);
    }

    protected RefreshFooter getRefreshFooter() {
        return new ClassicsFooter(this);
    }

    /**
     * Outer hook for a pull down; a subclass can override this to wrap onRefresh, or override
     * onRefresh alone.
     */
    protected void onRefreshData() {
        onRefresh();
    }

    protected void onLoadMoreData() {
        loadMore();
    }

    protected void onRefresh() {
    }

    protected void loadMore() {
    }

    /**
     * Goes straight to the layout and is not remembered, so it has no effect while
     * getRefreshLayout returns null.
     */
    public void setRefreshEnable(boolean enable) {
        if (getRefreshLayout() != null) {
            getRefreshLayout().setEnableRefresh(enable);
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        if (getRefreshLayout() != null) {
            getRefreshLayout().setEnableLoadMore(enable);
        }
    }

    /**
     * Another name for setLoadMoreEnable.
     */
    public void setEnableLoadMore(boolean enable) {
        setLoadMoreEnable(enable);
    }
}
