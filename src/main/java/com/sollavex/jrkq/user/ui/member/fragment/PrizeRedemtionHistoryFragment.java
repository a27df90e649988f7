/*
 * Pages through the exchange history, 20 rows a request, starting at page 1. doRefresh resets the
 * page and reloads, and doLoadMore asks for the next page. The one observer on MemberVM's history
 * data handles both answers. It ends both pull animations, then replaces or appends rows depending
 * on whether page is 1. The page counter links request and answer, so it moves before each request
 * and is rolled back when a later page fails.
 */
package com.sollavex.jrkq.user.ui.member.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.BaseRefreshFragment;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.adapter.PrizeHistoryAdapter;
import com.sollavex.jrkq.user.ui.member.bean.MemberQiupiaoChangeQiuzuanHistoryiBean;
import com.sollavex.jrkq.user.ui.member.vm.MemberVM;

import java.util.List;

/** The exchange history, 20 rows a page: pull to reload, pull up for the next page. */
public class PrizeRedemtionHistoryFragment extends BaseRefreshFragment {
    private static final int PAGE_SIZE = 20;
    private MemberVM viewModel;
    private PrizeHistoryAdapter adapter;
    /**
     * Number of the page last requested; the observer reads it to tell a first page from a later
     * one.
     */
    private int page = 1;

    public static PrizeRedemtionHistoryFragment newInstance(String teamId) {
        return new PrizeRedemtionHistoryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_list_fragment;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MemberVM.class);
    }

    @Override
    protected void initView() {
        RecyclerView list = findView(R.id.member_list);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PrizeHistoryAdapter(null);
        list.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        viewModel.exchangeHistoryInfo.observe(getViewLifecycleOwner(), result -> {
            getRefreshLayout().finishRefresh();
            getRefreshLayout().finishLoadMore();
            if (!result.isSuccess()) {
                // Only a failed first page turns into the error page; a failed later page keeps
                // the rows already shown.
                if (page == 1) {
                    showPageError(result.getMessage());
                } else {
                    // Undoes the increment from doLoadMore, so the next pull up asks for the same
                    // page again instead of skipping it.
                    page--;
                }
                return;
            }
            List<MemberQiupiaoChangeQiuzuanHistoryiBean.ListBean> rows =
                    result.getData() == null ? null : result.getData().getList();
            int count = rows == null ? 0 : rows.size();
            if (page == 1) {
                // Runs even on an empty answer, so a refresh that returns nothing clears the old
                // rows before the empty page shows.
                adapter.setNewData(rows);
                if (count == 0) {
                    showPageEmpty("暂无兑换记录");
                } else {
                    hidePageLoading();
                }
            } else if (count > 0) {
                adapter.addData(rows);
            }
            // A short page marks the end: 20 rows keep load-more on, while 7 rows or none turn it
            // off.
            setEnableLoadMore(count >= PAGE_SIZE);
        });
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return findView(R.id.member_refresh);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return findView(R.id.member_placeholder);
    }

    @Override
    protected void doRefresh() {
        page = 1;
        viewModel.loadExchangeHistory(page);
    }

    @Override
    protected void doLoadMore() {
        // Pre-increments, so the request and the observer both see the new page number.
        viewModel.loadExchangeHistory(++page);
    }

    @Override
    protected void initData() {
        showPageLoading();
        doRefresh();
    }
}
