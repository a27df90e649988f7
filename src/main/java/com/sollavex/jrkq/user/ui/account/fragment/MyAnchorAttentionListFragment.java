package com.sollavex.jrkq.user.ui.account.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.adapter.MyAnchorAttentionListAdapter;
import com.sollavex.jrkq.user.ui.presenter.MyAnchorVM;

import java.util.ArrayList;

/** The anchors a user follows ({@code type} 2: the user's own list), with pull-to-refresh. */
public class MyAnchorAttentionListFragment extends BaseFragment {
    private final MyAnchorAttentionListAdapter adapter = new MyAnchorAttentionListAdapter(new ArrayList<>());
    private MyAnchorVM viewModel;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private int type;
    private String userId;

    public static MyAnchorAttentionListFragment newInstance(int type, String userId) {
        MyAnchorAttentionListFragment fragment = new MyAnchorAttentionListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_list;
    }

    @Override
    protected void getIntentData() {
        type = requireArguments().getInt("type");
        userId = requireArguments().getString("userId");
    }

    @Override
    protected void initVM() {
        viewModel = getViewModelWithActivity(MyAnchorVM.class, requireActivity());
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.list_refresh);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> viewModel.loadAnchors(userId, type));
        placeholderView = findView(R.id.list_placeholder);
        placeholderView.setPageErrorRetryListener(v -> initData());
        RecyclerView recyclerView = findView(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        viewModel.anchors.observe(getViewLifecycleOwner(), result -> {
            refreshLayout.finishRefresh();
            if (!result.isSuccess()) {
                showPageError(result.getMessage());
                return;
            }
            adapter.setNewData(result.getData() == null ? new ArrayList<>() : result.getData());
            if (adapter.getData().isEmpty()) {
                showPageEmpty(getString(R.string.account_no_anchor));
            } else {
                hidePageLoading();
            }
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadAnchors(userId, type);
    }
}
