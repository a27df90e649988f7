package com.sollavex.jrkq.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.adapter.FollowAdapter;
import com.sollavex.jrkq.user.data.Follow;
import com.sollavex.jrkq.user.service.UserHttpApi;
import com.sollavex.jrkq.user.ui.account.activity.vm.PersonHomePageVM;

import java.util.List;

/**
 * A user's follows (clickType 1) or fans (clickType 2), page by page; the follow button of a row
 * follows or unfollows that user. Extras "userId", "indexType", "clickType".
 */
@Route(path = "/USER/PoiAnswerDetailActivity")
public class PoiAnswerDetailActivity extends SystemBarActivity {
    private final UserHttpApi api = new UserHttpApi();
    private final FollowAdapter adapter = new FollowAdapter(R.layout.item_follow);
    private PersonHomePageVM viewModel;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private String userId;
    private int clickType;
    private int page = 1;

    public static void start(Context context, int clickType, int indexType, String userId) {
        context.startActivity(new Intent(context, PoiAnswerDetailActivity.class)
                .putExtra("clickType", clickType).putExtra("indexType", indexType).putExtra("userId", userId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_list_page;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(PersonHomePageVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra("userId");
        clickType = getIntent().getIntExtra("clickType", 1);
        CommonTitleBar titleBar = findViewById(R.id.page_title_bar);
        titleBar.setCenterTitle(getString(clickType == 2 ? R.string.account_fans : R.string.account_follows));
        titleBar.setListener((v, action, extra) -> finish());
        refreshLayout = findViewById(R.id.list_refresh);
        refreshLayout.setOnRefreshListener(layout -> load(1));
        refreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
        placeholderView = findViewById(R.id.list_placeholder);
        placeholderView.setPageErrorRetryListener(v -> initData());
        RecyclerView recyclerView = findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        adapter.setOnItemChildClickListener((a, view, position) -> {
            Follow follow = adapter.getItem(position);
            viewModel.requestFollow(follow.getUserId(), !follow.getIsAttention(), new ApiCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    load(1);
                }

                @Override
                public void onFailed(int code, String msg) {
                    showToastMsgShort(msg);
                }
            });
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        load(1);
    }

    private void load(int pageNo) {
        page = pageNo;
        api.getFollowList(userId, clickType, pageNo, new LifecycleCallback<List<Follow>>(this) {
            @Override
            public void onSuccess(List<Follow> data) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (pageNo == 1) {
                    adapter.getData().clear();
                }
                if (data != null) {
                    adapter.addData(data);
                }
                adapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadMore(data != null && !data.isEmpty());
                if (adapter.getData().isEmpty()) {
                    showPageEmpty(getString(R.string.account_empty));
                } else {
                    hidePageLoading();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                showPageError(msg);
            }
        });
    }
}
