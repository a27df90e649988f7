package com.sollavex.jrkq.common.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.baselib.R;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.callback.ApiCallback;

import java.util.List;

/**
 * A list inside a page (a tab, a zone): {@link #load} asks the server for the items, pulling down
 * asks again; no items: the empty page with {@link #getEmptyText}, a failure: the error page,
 * tapped to load again. A tapped row goes to {@link #onItemClick}.
 */
public abstract class ListPageFragment<T> extends BaseFragment {
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    private ListPageBody<T> list;
    private PlaceholderView placeholderView;

    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    protected abstract void load(ApiCallback<List<T>> callback);

    protected abstract void onItemClick(T item, int position);

    /** The empty page's text; null for the default one. */
    protected String getEmptyText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_list;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.list_placeholder);
        adapter = createAdapter();
        adapter.setOnItemClickListener((a, view, position) -> onItemClick(adapter.getItem(position), position));
        list = new ListPageBody<>(rootView, getViewLifecycleOwner(), adapter, this::load, getEmptyText());
    }

    @Override
    protected void initData() {
        list.load();
    }
}
