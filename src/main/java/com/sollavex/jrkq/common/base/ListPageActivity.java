package com.sollavex.jrkq.common.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.baselib.R;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.widget.CommonTitleBar;

import java.util.List;

/**
 * A titled list page: {@link #load} asks the server for the items, pulling down asks again; no
 * items: the empty page, a failure: the error page, tapped to load again. A tapped row goes to
 * {@link #onItemClick}.
 */
public abstract class ListPageActivity<T> extends SystemBarActivity {
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;

    protected abstract int getTitleRes();

    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    protected abstract void load(ApiCallback<List<T>> callback);

    protected abstract void onItemClick(T item);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_list_page;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        CommonTitleBar titleBar = findView(R.id.page_title_bar);
        titleBar.setCenterTitle(getString(getTitleRes()));
        titleBar.setListener((v, action, extra) -> finish());
        refreshLayout = findView(R.id.list_refresh);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> load(callback()));
        placeholderView = findView(R.id.list_placeholder);
        placeholderView.setPageErrorRetryListener(v -> initData());
        adapter = createAdapter();
        adapter.setOnItemClickListener((a, view, position) -> onItemClick(adapter.getItem(position)));
        RecyclerView list = findView(R.id.list_recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        showPageLoading();
        load(callback());
    }

    private ApiCallback<List<T>> callback() {
        return new LifecycleCallback<List<T>>(this) {
            @Override
            public void onSuccess(List<T> data) {
                refreshLayout.finishRefresh();
                adapter.setNewData(data);
                if (adapter.getData().isEmpty()) {
                    showPageEmpty();
                } else {
                    hidePageLoading();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                refreshLayout.finishRefresh();
                showPageError(msg);
            }
        };
    }
}
