/*
 * Shows one paged list of a user's saved or viewed items, with pull-to-refresh and load-more. load
 * stores the requested page and calls the CollectionVM loader for the type. bindEvent observes the
 * matching live data, and onPage merges each result, using the stored page to tell a first page
 * from a later one. For types up to 3, a long press can remove an item: removeConcerns is called
 * and the row is dropped at once.
 */
package com.sollavex.jrkq.user.ui.account.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.common.dialog.CommonDialog;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.entity.CollectionItem;
import com.sollavex.jrkq.user.entity.CollectionPage;
import com.sollavex.jrkq.user.ui.account.activity.vm.CollectionVM;

import java.util.ArrayList;

/**
 * One tab of the collections (type 1 news, 2 posts, 3 short videos) or the browsing history (4
 * news, 5 posts) of a user, page by page. A collected item is removed from the collection by a
 * long press.
 */
public class UserCollectionFrament extends BaseFragment {
    private int type;
    private long userId;
    /**
     * Holds the page last requested; it is set before each request and stepped back when a later
     * page fails, and onPage relies on it.
     */
    private int page = 1;
    private CollectionVM viewModel;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private final BaseQuickAdapter<CollectionItem, BaseViewHolder> adapter =
            new BaseQuickAdapter<CollectionItem, BaseViewHolder>(R.layout.item_account_record, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, CollectionItem item, int position) {
                    helper.setText(R.id.record_title, item.getTitle()).setText(R.id.record_time, item.getCreatedDate());
                }
            };

    public static UserCollectionFrament j0(int type, long userId) {
        UserCollectionFrament fragment = new UserCollectionFrament();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("userId", userId);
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
        userId = requireArguments().getLong("userId");
    }

    @Override
    protected void initVM() {
        // A custom factory is needed because CollectionVM's constructor takes the application,
        // this fragment and its child fragment manager; the provider is owned by this fragment.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new CollectionVM(requireActivity().getApplication(), UserCollectionFrament.this, getChildFragmentManager());
            }
        }).get(CollectionVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.list_refresh);
        placeholderView = findView(R.id.list_placeholder);
        RecyclerView recyclerView = findView(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Refresh starts again from page 1, and load more asks for the page after the last one
        // requested.
        refreshLayout.setOnRefreshListener(layout -> load(1));
        refreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
        placeholderView.setPageErrorRetryListener(v -> initData());
        // Long-press removal is wired only for types up to 3, so the history types 4 and 5 have no
        // long-press action.
        if (type <= 3) {
            adapter.setOnItemLongClickListener((a, view, position) -> {
                confirmRemove(position);
                return true;
            });
        }
    }

    @Override
    protected void bindEvent() {
        // Types 1 to 4 each map to their own live data, and any other type falls to
        // spacePostLiveData, matching the default branch of load.
        LiveDataWrap<? extends CollectionPage> data = type == 1 ? viewModel.favoriteNewsLiveData
                : type == 2 ? viewModel.favoritePostLiveData : type == 3 ? viewModel.personalVideoLiveData
                : type == 4 ? viewModel.footprintLiveData : viewModel.spacePostLiveData;
        data.observe(getViewLifecycleOwner(), this::onPage);
    }

    @Override
    protected void initData() {
        // The loading page covers only the first load and retries; refreshes use the refresh
        // header instead.
        showPageLoading();
        load(1);
    }

    private void load(int pageNum) {
        page = pageNum;
        switch (type) {
            case 1:
                viewModel.loadFavoriteNews(pageNum, userId);
                break;
            case 2:
                viewModel.loadSpaceFavoritePosts(pageNum, userId);
                break;
            case 3:
                viewModel.loadPersonalVideos(pageNum, userId);
                break;
            case 4:
                viewModel.loadFootprints(pageNum, userId);
                break;
            default:
                viewModel.loadSpacePosts(pageNum, userId);
                break;
        }
    }

    private void onPage(LiveDataResult<? extends CollectionPage> result) {
        // Both indicators are stopped on every result, whichever one was running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (!result.isSuccess()) {
            // A failed first page shows the error page. A failed later page keeps the rows and
            // steps page back, so the next load more asks for the same page again: if page 3
            // fails, page becomes 2 and the next request is for 3.
            if (page == 1) {
                showPageError(result.getMessage());
            } else {
                page--;
            }
            return;
        }
        CollectionPage data = result.getData();
        // A first page replaces the rows, and later pages are appended.
        if (page == 1) {
            adapter.getData().clear();
        }
        if (data != null && data.getRecords() != null) {
            adapter.addData(data.getRecords());
        }
        // The full notify also reports the clear, which was done directly on the data list.
        adapter.notifyDataSetChanged();
        // Load more stays on only while the current page is below the total: page 2 of 3 keeps it
        // on, page 3 of 3 turns it off, and a null result turns it off.
        refreshLayout.setEnableLoadMore(data != null && page < data.getPages());
        // Emptiness is judged on the whole list, so an empty later page keeps the earlier rows on
        // screen.
        if (adapter.getData().isEmpty()) {
            showPageEmpty(getString(R.string.account_empty));
        } else {
            hidePageLoading();
        }
    }

    private void confirmRemove(int position) {
        CommonDialog dialog = new CommonDialog(mContext, "", getString(R.string.account_remove_collection));
        dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void sure() {
                dialog.dismiss();
                // The item's id is read before its row is removed, and the row goes without
                // waiting for the request's result.
                viewModel.removeConcerns(adapter.getItem(position).getId(), type);
                adapter.remove(position);
            }
        });
        dialog.show();
    }
}
