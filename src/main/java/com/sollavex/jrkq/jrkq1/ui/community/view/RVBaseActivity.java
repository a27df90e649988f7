/*
 * Base for screens built around one list with pull-down refresh and pull-up paging. Subclasses
 * supply the adapter and the loading. They call initRecyclerView after initView has found the
 * three views; otherwise the fields are still null. Pull-down runs refreshData, which by default
 * reloads through loadData. Pull-up runs loadNextPage, which does nothing unless a subclass
 * overrides it.
 */
package com.sollavex.jrkq.jrkq1.ui.community.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.BaseActivity;
import com.sollavex.jrkq.jrkq1.R;

/**
 * A screen around one refreshable list (layout ids rv_base_list, rv_base_refresh, rv_base_state):
 * pulling down calls {@link #refreshData}, pulling up {@link #loadNextPage}.
 */
public abstract class RVBaseActivity extends BaseActivity {
    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected PlaceholderView pageStateView;

    protected abstract BaseQuickAdapter createAdapter();

    protected abstract void loadData();

    protected void refreshData() {
        loadData();
    }

    protected void loadNextPage() {
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.rv_base_list);
        refreshLayout = findView(R.id.rv_base_refresh);
        pageStateView = findView(R.id.rv_base_state);
    }

    /**
     * Creates a new adapter through createAdapter each time it runs, then wires both refresh
     * gestures.
     */
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(createAdapter());
        refreshLayout.setOnRefreshListener(layout -> refreshData());
        refreshLayout.setOnLoadMoreListener(layout -> loadNextPage());
    }

    @Override
    protected void bindEvent() {
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
    }

    /** The pull-down indicator stops once loading is over. */
    public void setLoading(boolean loading) {
        // A true argument has no effect, so only the end of a load changes the indicator.
        if (!loading) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Stops the refresh indicator whether or not the load succeeded; success is not used here.
     */
    public void onLoadFinished(boolean success) {
        setLoading(false);
    }

    public void setEmptyTip(String tip) {
        pageStateView.setEmptyText(tip);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return pageStateView;
    }
}
