package com.sollavex.jrkq.common.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.baselib.R;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.widget.CommonTitleBar;

import java.util.List;

/**
 * A titled list page: {@link #load} asks the server for the items, pulling down asks again; no
 * items: the empty page, a failure: the error page, tapped to load again. A tapped row goes to
 * {@link #onItemClick}.
 */
public abstract class ListPageActivity<T> extends SystemBarActivity {
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    private ListPageBody<T> list;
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
        placeholderView = findView(R.id.list_placeholder);
        adapter = createAdapter();
        adapter.setOnItemClickListener((a, view, position) -> onItemClick(adapter.getItem(position)));
        list = new ListPageBody<>(getWindow().getDecorView(), this, adapter, this::load, null);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        list.load();
    }
}
