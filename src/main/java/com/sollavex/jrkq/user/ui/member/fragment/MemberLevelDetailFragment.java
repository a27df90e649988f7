/*
 * Shows the level rules. initData puts up the loading placeholder and asks MemberVM for the rules.
 * The observer set in bindEvent turns the answer into an error page, an empty page or a filled
 * list. The adapter starts empty and receives its rows only from that observer.
 */
package com.sollavex.jrkq.user.ui.member.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.member.vm.MemberVM;

/** The member level rules: loads the privilege rules and lists them. */
public class MemberLevelDetailFragment extends BaseFragment {
    private MemberVM viewModel;
    private RuleAdapter adapter;

    public static MemberLevelDetailFragment newInstance() {
        return new MemberLevelDetailFragment();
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
        // No rows yet; setNewData in the observer replaces this empty start once rules arrive.
        adapter = new RuleAdapter(null);
        list.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        // Bound to the view lifecycle, so the observer is removed with the view and never updates
        // views that are gone. Failure is checked first, so an error message wins over any data
        // that came with it.
        viewModel.quanRules.observe(getViewLifecycleOwner(), result -> {
            if (!result.isSuccess()) {
                showPageError(result.getMessage());
            } else if (result.getData() == null || result.getData().isEmpty()) {
                showPageEmpty("暂无规则说明");
            } else {
                // The loading placeholder from initData is cleared only here, when there are rows
                // to show.
                hidePageLoading();
                adapter.setNewData(result.getData());
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return findView(R.id.member_placeholder);
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadQuanRules();
    }
}
