/*
 * Turns a RecyclerView inside a SmartRefreshLayout into a paged list. initView asks the subclass
 * for its extras, title, layout manager and adapter, and passes item and child clicks on to hooks
 * it can override. Both pull-to-refresh and load-more call the subclass's loadData, which reads
 * pageIndex; refresh first sets it back to the first page. Results come back through setPageData,
 * which advances pageIndex only after it shows a page that has a list. They can also come back
 * through showLoadError, which only stops the indicators and shows a toast, so the next load asks
 * for the same page again.
 */
package com.sollavex.jrkq.jrkq3.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.baselib.data.PageResponse;
import com.sollavex.jrkq.common.utils.ErrorUtil;
import com.sollavex.jrkq.jrkq3.R;

import java.util.ArrayList;

/**
 * An e-sports list page: its layout holds the refresh layout and list of the ids this base finds.
 * Pulling down loads page {@link #getFirstPageIndex} again, pulling up the next ({@link #loadData}
 * reads {@link #getPageIndex}); {@link #setPageData} shows a page that arrived.
 */
public abstract class BaseRecyclerViewActivity extends BaseESportsActivity {
    protected RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * This field is set by calling the overridable getFirstPageIndex while the object is being
     * built, before any subclass field has been initialised, so an override that reads subclass
     * fields sees their default values here.
     */
    private int pageIndex = getFirstPageIndex();

    protected abstract void initExtra();

    protected abstract BaseQuickAdapter createAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract String getPageTitle();

    protected abstract void loadData();

    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void initView() {
        // This runs first, so whatever it sets is in place before getPageTitle and the create
        // methods below are called.
        initExtra();
        if (getPageTitle() != null) {
            setTitle(getPageTitle());
        }
        refreshLayout = findView(R.id.base_recycler_refresh);
        recyclerView = findView(R.id.base_recycler_list);
        recyclerView.setLayoutManager(createLayoutManager());
        BaseQuickAdapter adapter = createAdapter();
        adapter.setOnItemClickListener((a, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnItemChildClickListener((a, view, position) -> onItemChildClick(adapter, view, position));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> {
            // The index is reset before loadData so the subclass asks for the first page, and
            // setPageData then sees first as true and replaces the list instead of appending to
            // it.
            pageIndex = getFirstPageIndex();
            loadData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> loadData());
    }

    public int getFirstPageIndex() {
        return 1;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void enableRefresh(boolean enable) {
        refreshLayout.setEnableRefresh(enable);
    }

    public void enableLoadMore(boolean enable) {
        refreshLayout.setEnableLoadMore(enable);
    }

    /** Shows a page that arrived: the first replaces the list, later ones are added; the next load asks for the page after. */
    @SuppressWarnings("unchecked")
    public <T> void setPageData(PageResponse<T> data, BaseQuickAdapter<T, ?> adapter) {
        refreshLayout.finishRefresh();
        // Worked example with the default first index of 1: after page 1 is shown, pageIndex is 2,
        // so the next load-more result is appended; a refresh sets it back to 1 and the next
        // result replaces the list.
        boolean first = pageIndex == getFirstPageIndex();
        // A null response or a null list ends paging. On the first page it clears the list; on a
        // later page it keeps the rows already shown. pageIndex does not change in either case.
        if (data == null || data.getList() == null) {
            if (first) {
                adapter.setNewData(new ArrayList<>());
            }
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        if (first) {
            // The list is copied into a new ArrayList, so the adapter holds its own list and not
            // the response's.
            adapter.setNewData(new ArrayList<>(data.getList()));
        } else {
            adapter.addData(data.getList());
        }
        // The index moves on only after data has been shown, so a null list or an error leaves the
        // same index for the next request.
        pageIndex++;
        if (data.isHasNext()) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public void showLoadError(String msg, BaseQuickAdapter<?, ?> adapter) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.show(ErrorUtil.getErrorMessage(msg));
    }
}
