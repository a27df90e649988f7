/*
 * Shows followed anchors in a refreshable list that has a horizontal strip of live anchors as its
 * header, and swaps in recommended anchors when the followed list is empty. load starts two
 * requests on MyAnchorVM, and bindEvent's observers of anchors, living and recommended drive the
 * views. The recycler switches between adapter for followed anchors and noneAdapter for
 * recommendations; noneAdapter has a title header, and its child clicks toggle follow through
 * PersonHomePageVM.
 */
package com.sollavex.jrkq.user.ui.account.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.adapter.AttentionNoneAdapter;
import com.sollavex.jrkq.user.adapter.MyAnchorAttentionListAdapter;
import com.sollavex.jrkq.user.adapter.MyAnchorsHorAdapter;
import com.sollavex.jrkq.user.ui.account.activity.vm.PersonHomePageVM;
import com.sollavex.jrkq.user.ui.presenter.MyAnchorVM;

import java.util.ArrayList;

/**
 * The anchors a user follows ({@code type} 2: the user's own list), with pull-to-refresh; those of
 * them live now in a strip above, and the recommended ones when the user follows none.
 */
public class MyAnchorAttentionListFragment extends BaseFragment {
    /**
     * Both list adapters are created once per fragment instance and swapped into recyclerView as
     * the results require.
     */
    private final MyAnchorAttentionListAdapter adapter = new MyAnchorAttentionListAdapter(new ArrayList<>());
    private final AttentionNoneAdapter noneAdapter = new AttentionNoneAdapter(new ArrayList<>());
    /**
     * The strip is built in code in initView and added as a header of adapter, so it is visible
     * only while adapter is attached.
     */
    private MyAnchorsHorAdapter livingAdapter;
    private RecyclerView recyclerView;
    private RecyclerView livingView;
    private MyAnchorVM viewModel;
    private PersonHomePageVM followVM;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private int type;
    private String userId;

    /**
     * The arguments go in a Bundle so they survive the system recreating the fragment;
     * getIntentData reads them back under the same keys.
     */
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
        // MyAnchorVM is requested with the host activity as owner, while PersonHomePageVM comes
        // from the fragment-level getViewModel.
        viewModel = getViewModelWithActivity(MyAnchorVM.class, requireActivity());
        followVM = getViewModel(PersonHomePageVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.list_refresh);
        // Load more is off because the anchor requests take no page number; pull to refresh reruns
        // both loads without the loading page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> load());
        placeholderView = findView(R.id.list_placeholder);
        // Retry goes through initData, so the loading page is shown again before reloading.
        placeholderView.setPageErrorRetryListener(v -> initData());
        recyclerView = findView(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        livingAdapter = new MyAnchorsHorAdapter(new ArrayList<>(), mContext);
        livingView = new RecyclerView(mContext);
        livingView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        livingView.setAdapter(livingAdapter);
        livingView.setVisibility(View.GONE);
        adapter.addHeaderView(livingView);
        TextView noneTitle = new TextView(mContext);
        noneTitle.setText(R.string.account_no_anchor);
        noneTitle.setPadding(32, 24, 32, 24);
        noneAdapter.addHeaderView(noneTitle);
    }

    @Override
    protected void bindEvent() {
        viewModel.anchors.observe(getViewLifecycleOwner(), result -> {
            // The refresh indicator stops on every result, whether it failed or not.
            refreshLayout.finishRefresh();
            if (!result.isSuccess()) {
                showPageError(result.getMessage());
                return;
            }
            // A null data list becomes an empty one, so old rows are cleared rather than kept.
            adapter.setNewData(result.getData() == null ? new ArrayList<>() : result.getData());
            if (adapter.getData().isEmpty()) {
                // An empty follow list starts the recommended request, and hiding the loading page
                // is left to that observer.
                viewModel.loadRecommended();
            } else {
                // The followed adapter is put back in case an earlier empty result had switched
                // the recycler to noneAdapter.
                recyclerView.setAdapter(adapter);
                hidePageLoading();
            }
        });
        viewModel.living.observe(getViewLifecycleOwner(), result -> {
            // The strip shows only for a successful result with a non-empty list; a failure or a
            // null at any level empties and hides it.
            boolean shown = result.isSuccess() && result.getData() != null && result.getData().getList() != null
                    && !result.getData().getList().isEmpty();
            livingAdapter.setNewData(shown ? result.getData().getList() : new ArrayList<>());
            livingView.setVisibility(shown ? View.VISIBLE : View.GONE);
        });
        noneAdapter.setOnItemChildClickListener((a, view, position) -> followVM.toggleFollow(noneAdapter, position));
        viewModel.recommended.observe(getViewLifecycleOwner(), result -> {
            // Failure, null and empty all end in the empty page, so a user with no follows and no
            // recommendations sees the no-anchor text.
            if (!result.isSuccess() || result.getData() == null || result.getData().isEmpty()) {
                showPageEmpty(getString(R.string.account_no_anchor));
                return;
            }
            noneAdapter.setNewData(result.getData());
            // Switching to noneAdapter also drops the living strip, because the strip is a header
            // of adapter only.
            recyclerView.setAdapter(noneAdapter);
            hidePageLoading();
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        load();
    }

    private void load() {
        // The two requests are independent, and their results may arrive in either order; each
        // observer updates only its own part.
        viewModel.loadAnchors(userId, type);
        viewModel.loadLiving(userId);
    }
}
