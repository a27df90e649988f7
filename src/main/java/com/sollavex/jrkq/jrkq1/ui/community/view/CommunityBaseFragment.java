/*
 * Sets up a refreshable post list and leaves the loading to subclasses. initView finds the views
 * and asks createAdapter for the adapter, bindEvent attaches the click handlers, and observeEvent
 * runs observeEvents, initEvents and observeViewModel in that order. initData starts the first
 * load behind the page loading placeholder. Subclasses report answers back through setHasData,
 * finishRefresh, finishLoading and loadMoreEnd, and isVisibleToUser follows resume, pause and hide
 * events.
 */
package com.sollavex.jrkq.jrkq1.ui.community.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.circle.ui.activity.ConfirmAccountActivity;
import com.sollavex.jrkq.common.base.BaseRefreshFragment;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.CommunityPost;
import com.sollavex.jrkq.jrkq1.ui.community.CommunityHotAdapter;
import com.sollavex.jrkq.jrkq1.ui.community.CommunityHttpApi;
import com.sollavex.jrkq.jrkq1.ui.home.utils.NavigateToDetailUtil;

/**
 * A pull-to-refresh list of community posts. A tap opens the post, the like button praises or
 * takes the praise back, the avatar opens the author's home page and the circle tag the circle.
 * Subclasses load through {@link #loadData} / {@link #refreshList} and {@link #onLoadMore}.
 */
public abstract class CommunityBaseFragment extends BaseRefreshFragment {
    protected CommunityHotAdapter adapter;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected View publishButton;
    protected PlaceholderView placeholderView;
    /**
     * True only while the fragment is both resumed and not hidden; onResume, onPause and
     * onHiddenChanged keep it in step.
     */
    protected boolean isVisibleToUser;

    public abstract CommunityHotAdapter createAdapter();

    public abstract void observeViewModel();

    public abstract void onLoadMore();

    public String getTitle() {
        return "";
    }

    public void loadData() {
        // By default, loading means refreshList, which does nothing until a subclass overrides one
        // of them.
        refreshList();
    }

    public void refreshList() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_list_fragment;
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.community_refresh);
        recyclerView = findView(R.id.community_list);
        publishButton = findView(R.id.n5e);
        placeholderView = findView(R.id.community_placeholder);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // createAdapter is called once here, after the list view exists; adapter stays null before
        // initView.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        initListeners();
    }

    @Override
    protected void observeEvent() {
        observeEvents();
        initEvents();
        observeViewModel();
    }

    protected void initListeners() {
        // The error page's retry shows the loading placeholder again before reloading, like the
        // first load does.
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            loadData();
        });
        adapter.setOnItemClickListener((a, view, position) ->
                GoodQuestionTempletePage.start(mContext, ((CommunityPost) adapter.getData().get(position)).getId()));
        // Child clicks are told apart by view id; ids other than the three checked are ignored.
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (a, view, position) -> {
            CommunityPost post = (CommunityPost) adapter.getData().get(position);
            if (view.getId() == R.id.nbp) {
                praise(post, position);
            } else if (view.getId() == R.id.nbe) {
                NavigateToDetailUtil.toUserDetail(mContext, post.getUserId(), 1);
            } else if (view.getId() == R.id.cp) {
                ConfirmAccountActivity.start(mContext, post.getCircleId());
            }
        });
    }

    protected void observeEvents() {
    }

    protected void initEvents() {
    }

    @Override
    protected void initData() {
        // Only the first load shows the full-page loading placeholder; pull-to-refresh in
        // doRefresh calls loadData alone.
        showPageLoading();
        loadData();
    }

    @Override
    protected void doRefresh() {
        loadData();
    }

    @Override
    protected void doLoadMore() {
        onLoadMore();
    }

    /** Praises the post, or takes the praise back when it already has it; the count follows the answer. */
    private void praise(CommunityPost post, int position) {
        if (!LoginManager.isLogin()) {
            NavigateToDetailUtil.toLogin(mContext);
            return;
        }
        // The request asks for the opposite of the current state, and the post changes only after
        // success, so a failure leaves the row as it was.
        boolean like = !post.isLike();
        new CommunityHttpApi().praise(post.getId(), like, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                post.setLike(like);
                // The count is clamped at zero: an unlike on a count of 0 gives max(0, -1) = 0,
                // and a like on 4 gives 5.
                post.setLikeCount(Math.max(0, post.getLikeCount() + (like ? 1 : -1)));
                // Uses the position captured at tap time.
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFailed(int code, String msg) {
                showToastMsgShort(msg);
            }
        });
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    public void showPageEmpty() {
        showPageEmpty(getString(R.string.community_empty));
    }

    public void setRefreshEnabled(boolean enabled) {
        setEnableRefresh(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        setEnableLoadMore(enabled);
    }

    /** With posts the list shows and may load more; without, load-more is off. */
    public void setHasData(boolean hasData) {
        // Without data, the loading placeholder stays for the caller to replace, for example with
        // showPageEmpty.
        if (hasData) {
            hidePageLoading();
        }
        setLoadMoreEnabled(hasData);
    }

    public void finishRefresh() {
        // Ends both animations, so this works for a refresh answer and a load-more answer alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    public void finishLoading() {
        finishRefresh();
        hidePageLoading();
    }

    public void loadMoreEnd() {
        // Marks the list as having no more data in SmartRefreshLayout's footer.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    public void showLoadMoreEnd() {
        loadMoreEnd();
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisibleToUser = !isHidden();
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisibleToUser = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a fragment that is paused leaves it invisible; it turns visible at the next
        // onResume.
        isVisibleToUser = !hidden && isResumed();
    }
}
