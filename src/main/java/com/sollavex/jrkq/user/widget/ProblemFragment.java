package com.sollavex.jrkq.user.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.service.UserHttpApi;

import java.util.ArrayList;
import java.util.List;

/** The FAQ: the server's questions, each with its answer. */
public class ProblemFragment extends BaseFragment {
    private final UserHttpApi api = new UserHttpApi();
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private final BaseQuickAdapter<Problem, BaseViewHolder> adapter =
            new BaseQuickAdapter<Problem, BaseViewHolder>(R.layout.item_account_record, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, Problem item, int position) {
                    helper.setText(R.id.record_title, item.question).setText(R.id.record_content, item.answer);
                }
            };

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
        refreshLayout = findView(R.id.list_refresh);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> load());
        placeholderView = findView(R.id.list_placeholder);
        placeholderView.setPageErrorRetryListener(v -> initData());
        RecyclerView recyclerView = findView(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showPageLoading();
        load();
    }

    private void load() {
        api.getProblemList(new LifecycleCallback<List<Problem>>(this) {
            @Override
            public void onSuccess(List<Problem> data) {
                refreshLayout.finishRefresh();
                adapter.setNewData(data == null ? new ArrayList<>() : data);
                if (adapter.getData().isEmpty()) {
                    showPageEmpty(getString(R.string.account_empty));
                } else {
                    hidePageLoading();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                refreshLayout.finishRefresh();
                showPageError(msg);
            }
        });
    }

    static class Problem {
        String question;
        String answer;
    }
}
