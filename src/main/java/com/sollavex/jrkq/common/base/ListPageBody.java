package com.sollavex.jrkq.common.base;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.baselib.R;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.callback.LifecycleCallback;

import java.util.List;

/**
 * The list of a list page (the views of fragment_account_list): {@link #load} asks the server for
 * the items, pulling down asks again; no items: the empty page, a failure: the error page, tapped
 * to load again.
 */
public class ListPageBody<T> {
    /** Asks the server for the page's items. */
    public interface Loader<T> {
        void load(ApiCallback<List<T>> callback);
    }

    private final LifecycleOwner owner;
    private final BaseQuickAdapter<T, ?> adapter;
    private final Loader<T> loader;
    private final String emptyText;
    private final SmartRefreshLayout refreshLayout;
    private final PlaceholderView placeholderView;

    /** {@code emptyText}: the empty page's text, null for the default one. */
    public ListPageBody(View root, LifecycleOwner owner, BaseQuickAdapter<T, ?> adapter, Loader<T> loader, String emptyText) {
        this.owner = owner;
        this.adapter = adapter;
        this.loader = loader;
        this.emptyText = emptyText;
        refreshLayout = root.findViewById(R.id.list_refresh);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> loader.load(callback()));
        placeholderView = root.findViewById(R.id.list_placeholder);
        placeholderView.setPageErrorRetryListener(v -> load());
        RecyclerView list = root.findViewById(R.id.list_recycler);
        list.setLayoutManager(new LinearLayoutManager(root.getContext()));
        list.setAdapter(adapter);
    }

    public void load() {
        placeholderView.showLoading();
        loader.load(callback());
    }

    private ApiCallback<List<T>> callback() {
        return new LifecycleCallback<List<T>>(owner) {
            @Override
            public void onSuccess(List<T> data) {
                refreshLayout.finishRefresh();
                adapter.setNewData(data);
                if (adapter.getData().isEmpty()) {
                    placeholderView.showEmpty(emptyText);
                } else {
                    placeholderView.hide();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                refreshLayout.finishRefresh();
                placeholderView.showError(msg);
            }
        };
    }
}
