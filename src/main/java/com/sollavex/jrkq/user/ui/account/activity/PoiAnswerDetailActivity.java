/*
 * Lists a user's follows or fans in a pull-to-refresh list. initView reads the extras and picks an
 * adapter: an expert or anchor adapter for follows with indexType 3 or 4, otherwise the paged
 * FollowAdapter. It also sets the title and the listeners. load() sends the kind adapters to
 * loadKind, which fetches the whole list at once; otherwise it fetches one page of follows and
 * tracks the page number in the page field. showLoaded and showFailure close the refresh and
 * load-more indicators and switch the placeholder. Follow buttons act through PersonHomePageVM.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.jrkq1.ui.home.utils.NavigateToDetailUtil;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.adapter.AttentionExpertAdapter;
import com.sollavex.jrkq.user.adapter.AttentionListAdapter;
import com.sollavex.jrkq.user.adapter.FollowAdapter;
import com.sollavex.jrkq.user.data.AttentionItemData;
import com.sollavex.jrkq.user.data.Follow;
import com.sollavex.jrkq.user.service.UserHttpApi;
import com.sollavex.jrkq.user.ui.account.activity.vm.PersonHomePageVM;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's follows (clickType 1) or fans (clickType 2), page by page, titled as the user's own or
 * another's (TA); the follow button of a row follows or unfollows that user. Extras "userId",
 * "indexType", "clickType". Opened from an expert's page (indexType 3) the follows are the experts
 * the user follows, from an anchor's page (indexType 4) the anchors.
 */
@Route(path = "/USER/PoiAnswerDetailActivity")
public class PoiAnswerDetailActivity extends SystemBarActivity {
    private final UserHttpApi api = new UserHttpApi();
    private final FollowAdapter adapter = new FollowAdapter(R.layout.item_follow);
    /**
     * Set only for follows with indexType 3 or 4. When it is non-null it replaces adapter in the
     * list, and every load goes through loadKind.
     */
    private BaseQuickAdapter<AttentionItemData, BaseViewHolder> kindAdapter;
    private int indexType;
    private PersonHomePageVM viewModel;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private String userId;
    private int clickType;
    /**
     * The last page requested for the follow list. Load-more asks for page + 1, and a failed later
     * page rolls it back.
     */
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
        // Missing extras default to follows (1) and indexType 0, which selects the plain paged
        // follow list.
        clickType = getIntent().getIntExtra("clickType", 1);
        indexType = getIntent().getIntExtra("indexType", 0);
        if (clickType == 1 && indexType == 3) {
            kindAdapter = new AttentionExpertAdapter(new ArrayList<>());
        } else if (clickType == 1 && indexType == 4) {
            kindAdapter = new AttentionListAdapter(new ArrayList<>());
        }
        CommonTitleBar titleBar = findViewById(R.id.page_title_bar);
        // The logged-in id is turned into text and compared with the userId extra. A match picks
        // the own-list title, any other value picks the other-user title. Any clickType other than
        // 2 gets a follows title.
        boolean own = String.valueOf(LoginManager.getUserId()).equals(userId);
        titleBar.setCenterTitle(getString(clickType == 2 ? (own ? R.string.account_fans : R.string.account_fans_other)
                : own ? R.string.account_follows : R.string.account_follows_other));
        // Every title bar action closes the page, not only the back button.
        titleBar.setListener((v, action, extra) -> finish());
        refreshLayout = findViewById(R.id.list_refresh);
        refreshLayout.setOnRefreshListener(layout -> load(1));
        // load() sets page when a request starts. For example, after page 2 has been requested,
        // the next load-more asks for page 3.
        refreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
        placeholderView = findViewById(R.id.list_placeholder);
        // Retry calls initData again, which shows the loading page and reloads page 1.
        placeholderView.setPageErrorRetryListener(v -> initData());
        RecyclerView recyclerView = findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The follow-list adapter is used only when no kind adapter was chosen.
        recyclerView.setAdapter(kindAdapter == null ? adapter : kindAdapter);
    }

    @Override
    protected void bindEvent() {
        if (kindAdapter != null) {
            // A row's follow button follows or unfollows that expert or anchor; an expert's head opens their page.
            kindAdapter.setOnItemChildClickListener((a, view, position) -> {
                // A tap on the nne view opens that user's detail page with indexType. Any other
                // child view toggles the follow through the view model.
                if (view.getId() == R.id.nne) {
                    NavigateToDetailUtil.toUserDetail(this, kindAdapter.getItem(position).getUserId(), indexType);
                } else {
                    viewModel.toggleFollow(kindAdapter, position);
                }
            });
        }
        adapter.setOnItemChildClickListener((a, view, position) -> {
            Follow follow = adapter.getItem(position);
            // Requests the opposite of the row's current follow state. On success the list reloads
            // from page 1 so the rows match the server; on failure only a toast is shown.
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
        // The kind lists ignore pageNo, so refresh and load-more both fetch the whole list again.
        if (kindAdapter != null) {
            loadKind();
            return;
        }
        // Recorded before the request so that onFailed can check whether this request is still the
        // latest one.
        page = pageNo;
        api.getFollowList(userId, clickType, pageNo, new LifecycleCallback<List<Follow>>(this) {
            @Override
            public void onSuccess(List<Follow> data) {
                // Page 1 replaces the list contents; later pages are appended.
                if (pageNo == 1) {
                    adapter.getData().clear();
                }
                if (data != null) {
                    adapter.addData(data);
                }
                adapter.notifyDataSetChanged();
                // Load-more stays enabled only while the last page returned items. A null or empty
                // page turns it off.
                refreshLayout.setEnableLoadMore(data != null && !data.isEmpty());
                showLoaded(adapter.getData().isEmpty());
            }

            @Override
            public void onFailed(int code, String msg) {
                // Only a failed later page that is still the current one rolls page back. For
                // example, if page 3 fails, page becomes 2, so the next load-more asks for 3
                // again. A request whose page value has since changed is left alone.
                if (pageNo > 1 && page == pageNo) {
                    page = pageNo - 1;
                }
                showFailure(msg);
            }
        });
    }

    /** The experts (indexType 3) or anchors (4) the user follows, all at once. */
    private void loadKind() {
        LifecycleCallback<List<AttentionItemData>> callback = new LifecycleCallback<List<AttentionItemData>>(this) {
            @Override
            public void onSuccess(List<AttentionItemData> data) {
                kindAdapter.setNewData(data);
                // The whole list arrives in one response, so load-more is turned off.
                refreshLayout.setEnableLoadMore(false);
                showLoaded(kindAdapter.getData().isEmpty());
            }

            @Override
            public void onFailed(int code, String msg) {
                showFailure(msg);
            }
        };
        if (indexType == 3) {
            api.getFollowedExperts(userId, callback);
        } else {
            // type 2: the anchors list, as the followed-anchors page asks for it
            api.getFollowedAnchors(userId, 2, callback);
        }
    }

    private void showLoaded(boolean empty) {
        // Both indicators are finished, whichever one started the load.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (empty) {
            // No data replaces the list with the empty placeholder text.
            showPageEmpty(getString(R.string.account_empty));
        } else {
            hidePageLoading();
        }
    }

    private void showFailure(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showPageError(msg);
    }
}
