/*
 * Lists MemberDoneTaskBean items from MemberVM.doneTasks in a RecyclerView through
 * DoneTaskHistoryAdapter. initData and every pull-to-refresh show the page loader and call
 * loadDoneTasks. The doneTasks observer hides the loader, then either hands the list to the
 * adapter or shows the empty placeholder. Load-more is switched off, so each result replaces the
 * whole list.
 */
package com.sollavex.jrkq.user.ui.member.activity;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.baselib.R;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.BaseRefreshActivity;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.skin.SkinUpdateManager;
import com.sollavex.jrkq.user.databinding.RebBinding;
import com.sollavex.jrkq.user.ui.member.adapter.DoneTaskHistoryAdapter;
import com.sollavex.jrkq.user.ui.member.bean.MemberDoneTaskBean;
import com.sollavex.jrkq.user.ui.member.vm.MemberVM;

import java.util.List;

@Route(path = "/USER/DevOptionActivity")
public class DevOptionActivity extends BaseRefreshActivity {

    private MemberVM viewModel;
    private RebBinding binding;
    private DoneTaskHistoryAdapter taskHistoryAdapter;
    /**
     * Title bar action 2 closes the screen; every other action is ignored.
     */
    private void onTitleBarAction(View view, int action, String actionName) {
        if (action == 2) {
            finish();
        }
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    protected void onRefreshData() {
        // The base refresh handling runs first, then the same loading path as initData.
        super.onRefreshData();
        showPageLoading();
        viewModel.loadDoneTasks();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        binding = RebBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void bindEvent() {
        binding.titleBar.setListener(this::onTitleBarAction);
        viewModel.doneTasks.observe(this, new Observer<LiveDataResult<List<MemberDoneTaskBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MemberDoneTaskBean>> result) {
                // The loader is hidden before the data is checked, so it goes away whether rows,
                // the empty state or an exception follows.
                hidePageLoading();
                try {
                    List<MemberDoneTaskBean> ticketListBeanList = result.getData();
                    // Null or empty data shows the empty placeholder without calling the adapter,
                    // so the adapter keeps the rows from any earlier load.
                    if (ticketListBeanList != null && ticketListBeanList.size() > 0) {
                        taskHistoryAdapter.setNewData(ticketListBeanList);
                    } else {
                        showPageEmpty();
                    }
                } catch (Exception e) {
                    // An exception, such as one from a null result, also ends in the empty state.
                    showPageEmpty();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return binding.placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadDoneTasks();
    }

    @Override
    protected void initImmersionBar() {
        if (SkinUpdateManager.getInstance().isDarkSkin()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 0.5f)
                    .statusBarColor(com.sollavex.jrkq.user.R.color.transparent)
                    .navigationBarColor(R.color.transparent)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(getStatusBarColor())
                    .statusBarColor(com.sollavex.jrkq.user.R.color.transparent)
                    .navigationBarColor(R.color.transparent)
                    .init();
        }
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MemberVM.class);
    }

    @Override
    protected void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; rows come only from the observer's setNewData.
        taskHistoryAdapter = new DoneTaskHistoryAdapter(null, this);
        binding.recyclerView.setAdapter(taskHistoryAdapter);
        // With load-more off, only initData and pull-to-refresh request data.
        setEnableLoadMore(false);
    }
}
