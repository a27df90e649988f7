/*
 * Fragment that lists hot community posts. loadData asks the view model to refresh, reading from
 * cache only on the first call, and then to load new posts. Results come back through LiveData
 * observers: refresh results replace the adapter's list, load-more results are appended, and both
 * have posts from the blocked circle removed first. Reply posts published on the event bus are
 * cloned and inserted before the first type-2 item. The frozen state observed from the view model
 * decides whether a click on the n5e view opens the next screen.
 */
package com.sollavex.jrkq.jrkq1.ui.community.view;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.baseapp.AppContext;
import com.sollavex.jrkq.common.baserx.OnRxMainListener;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.utils.NetWorkUtils;
import com.sollavex.jrkq.config.index.IndexCommunityConfig;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.CommunityPost;
import com.sollavex.jrkq.jrkq1.ui.community.CommunityHotAdapter;
import com.sollavex.jrkq.jrkq1.ui.community.presenter.CommunityHotVM;
import com.sollavex.jrkq.jrkq1.ui.home.utils.NavigateToDetailUtil;
import com.sollavex.jrkq.manager.VibratorManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 热帖
 */
@Route(path = "/INFORMATION/CommunityHotFragmentNew")
public class CommunityHotFragmentNew extends CommunityBaseFragment {

    /**
     * Set in initVM. The other methods use it without a null check, so initVM must run before
     * them.
     */
    private CommunityHotVM hotVM;

    /**
     * Stays true only until the first loadData, so only the first refresh may be served from
     * cache.
     */
    private boolean firstLoad = true;//首次加载

    /**
     * Written by the frozenState observer. Until a value arrives, false lets the click through.
     */
    private boolean userFrozen = false;

    @Override
    public void loadData() {
        hotVM.setFromCache(firstLoad);
        hotVM.refresh();
        if (firstLoad) {
            firstLoad = false;
        }

        // Runs on every loadData, after the refresh has been started.
        hotVM.loadNewPosts();
    }

    @Override
    public String getTitle() {
        return getString(R.string.np);
    }

    public static CommunityHotFragmentNew newInstance() {
        CommunityHotFragmentNew fragment = new CommunityHotFragmentNew();
        return fragment;
    }

    @Override
    protected void initVM() {
        super.initVM();
        hotVM = getViewModel(CommunityHotVM.class);
        hotVM.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The scroll listener also hides this button on idle and dragging, and nothing here makes
        // it visible again.
        publishButton.setVisibility(View.GONE);
    }

    @Override
    public CommunityHotAdapter createAdapter() {
        return new CommunityHotAdapter(new ArrayList<>());
    }

    /**
     * Filters the list in place. Posts are removed only when showAllCircles is false and their
     * circleName contains the blocked circle name. Elements that are not CommunityPost are kept. A
     * null or unmodifiable list throws inside the try, and the exception is only printed.
     */
    private void removeBlockedPosts(List list) {
        if (!IndexCommunityConfig.showAllCircles()) {
            try {
                Iterator<CommunityPost> iterator = list.iterator();
                while (iterator.hasNext()) {
                    Object object = iterator.next();

                    if (object != null && object instanceof CommunityPost) {
                        CommunityPost post = (CommunityPost) object;
                        if (!TextUtils.isEmpty(post.circleName) && post.circleName.contains(StringChartConstant.getBlockedCircleName())) {
                            iterator.remove();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void observeEvents() {
        super.observeEvents();
        // Uses this fragment as the lifecycle owner, so addReplyPost runs only while the fragment
        // is active.
        LiveEventBus.get("key_author_replay_tie", CommunityPost.class).observe(this, this::addReplyPost);
    }

    /**
     * 添加贴子自己回复的贴子
     */
    private void addReplyPost(CommunityPost message) {
        // The adapter can be null if an event arrives before it has been created.
        if (message == null || adapter == null) {
            return;
        }

        // The copy, not the bus message itself, is marked type 2 and inserted, and this happens in
        // a main-thread callback.
        CommunityPost.clone(message, new OnRxMainListener<CommunityPost>() {
            @Override
            public void onMainThread(@Nullable CommunityPost value) {
                if (value != null) {
                    value.setItemViewType(2);

                    // Example: with item types [1, 1, 2, 2] the search stops at index 2, and the
                    // reply is inserted there, ahead of the old index-2 item. With no type-2 item,
                    // position stays -1 and the reply is appended.
                    int position = -1;
                    if (adapter.getData() != null && adapter.getData().size() > 0) {
                        for (int i = 0, size = adapter.getData().size(); i < size; i++) {
                            MultiItemEntity entity = (MultiItemEntity) adapter.getData().get(i);
                            //找到第一个同类型贴子在列表的位置
                            if (2 == entity.getItemType()) {
                                position = i;
                                break;
                            }
                        }
                    }

                    //把回复贴子插在第一个同类型贴子之前，没有则加在末尾
                    if (position > -1) {
                        adapter.addData(position, value);
                    } else {
                        adapter.addData(value);
                    }
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        publishButton.setOnClickListener(this);

        //滚动
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // SCROLL_STATE_SETTLING has no case, so the button's visibility is left unchanged
                // while the list settles.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        publishButton.setVisibility(View.GONE);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        publishButton.setVisibility(View.GONE);
                }
            }
        });

        VibratorManager.INSTANCE.vibrateOnClick(publishButton);
    }

    @Override
    public void observeViewModel() {
        hotVM.frozenState.observe(this, new LiveDataObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                userFrozen = value;
            }

            @Override
            public void onError(int errCode, String errMsg) {

            }
        });

        //热帖
        hotVM.hotData.observe(this, this::handleHotResult);

        //加载更多
        hotVM.loadMoreData.observe(this, this::handleLoadMoreResult);
    }

    private void handleHotResult(LiveDataResult result) {
        // Called before the null check, so the refresh indicator stops even when no result
        // arrives.
        finishRefresh();
        if (result == null) {
            return;
        }

        if (result.isSuccess()) {
            // The same list object is filtered and then handed to setNewData, so the adapter
            // receives the filtered list.
            removeBlockedPosts((List) result.getData());

            //更新数据
            adapter.setNewData((List) result.getData());

            boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
            setHasData(hasData);

            //如果没有帖子页面显示为空
            if (!hasData) {
                showPageEmpty();
            }
        } else {
            // A MIN_VALUE code, or any failure while the network is connected, shows an empty
            // page. Only a failure while offline shows the error page with its message.
            if (result.getCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<>());
                setHasData(false);
                showPageEmpty();
            } else if (NetWorkUtils.isConnected(AppContext.getContext())) {
                adapter.setNewData(new ArrayList<>());
                setHasData(false);
                showPageEmpty();
            } else {
                showPageError(result.getMessage());
            }
        }
    }

    /**
     * 加载更多
     */
    private void handleLoadMoreResult(LiveDataResult result) {
        finishRefresh();
        if (result == null) {
            return;
        }

        if (result.isSuccess()) {
            List list = (List) result.getData();
            // Filtering can empty a non-empty page, and then nothing is appended.
            removeBlockedPosts(list);

            if (list != null && list.size() > 0) {
                // Each appended post is marked type 2, the same type addReplyPost searches for
                // when it places replies.
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ((CommunityPost) list.get(i)).setItemViewType(2);
                }

                // With no existing data the list becomes the data. Otherwise it is appended in
                // place and the whole list is redrawn.
                if (adapter.getData() == null) {
                    adapter.replaceData(list);
                } else {
                    adapter.getData().addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (result.getCode() == Integer.MAX_VALUE) {
            loadMoreEnd();
        }
    }

    @Override
    public void onClick(@NonNull View v) {
        int id = v.getId();
        if (R.id.n5e == id) {
            // When no user is logged in, the method returns here, and super.onClick is skipped for
            // this click.
            if (LoginManager.getUserInfo() == null) {
                if (getActivity() != null) {
                    NavigateToDetailUtil.goToLogin(getActivity());
                }
                return;
            }

            if (!userFrozen) {//用户不冻结
                ForgotPasswordActivity.start(getContext());
            } else {
                ToastUtils.show("用户已冻结");
            }
        }
        // Runs for every other id, and also after the frozen check.
        super.onClick(v);
    }

    @Override
    public void onLoadMore() {
        // Pages after the first are never read from cache.
        hotVM.setFromCache(false);
        hotVM.loadMore();
    }
}
