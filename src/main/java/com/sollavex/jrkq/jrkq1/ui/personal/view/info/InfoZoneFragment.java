/*
 * Shows a user's published or collected news in one RecyclerView and uses the tabs to switch
 * between two adapters. initView builds both adapters and reads the profile id. bindEvent connects
 * row actions to praise, collect, image preview and video opening. initData attaches the chosen
 * adapter and requests page 1 of that list, and no other page is requested. showCollections is the
 * shared state: tab clicks set it, and the load callbacks, praise and collect read it to choose
 * the adapter they update.
 */
package com.sollavex.jrkq.jrkq1.ui.personal.view.info;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.widget.Selector;
import com.sollavex.jrkq.http.InforMationHttpApi;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.InfoNews;
import com.sollavex.jrkq.jrkq1.data.PersonalInfo;
import com.sollavex.jrkq.jrkq1.ui.home.utils.NavigateToDetailUtil;
import com.sollavex.jrkq.jrkq1.ui.personal.adapter.info.InfoZoneCollectionAdapter;
import com.sollavex.jrkq.jrkq1.ui.personal.adapter.info.InfoZoneCollectionAdapterNew;
import com.sollavex.jrkq.jrkq1.ui.personal.adapter.info.InfoZonePublishAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The news zone of a user's home page: the news they published and the news they collected. Rows
 * can be praised; collected ones un-collected (a deleted one is taken off the list).
 */
public class InfoZoneFragment extends BaseFragment {
    private final InforMationHttpApi api = new InforMationHttpApi();
    private String userId;
    private RecyclerView list;
    private PlaceholderView placeholderView;
    private InfoZonePublishAdapter publishAdapter;
    private InfoZoneCollectionAdapter collectionAdapter;
    /**
     * false shows the published tab and true (tab position 1) the collections; it decides which
     * adapter initData attaches and which one callbacks may fill.
     */
    private boolean showCollections;

    public static InfoZoneFragment newInstance(PersonalInfo info) {
        InfoZoneFragment fragment = new InfoZoneFragment();
        Bundle args = new Bundle();
        args.putSerializable("personalInfo", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.info_zone_fragment;
    }

    @Override
    protected void initView() {
        PersonalInfo info = (PersonalInfo) requireArguments().getSerializable("personalInfo");
        // A missing profile leaves userId empty rather than null, and initData still sends that
        // id.
        userId = info == null ? "" : info.getId();
        long uid = LoginManager.getUserId();
        // A logged-out user (id 0) is given to the adapters as an empty id; for example, id 42
        // becomes "42".
        String currentUserId = uid == 0 ? "" : String.valueOf(uid);
        list = findView(R.id.info_zone_list);
        placeholderView = findView(R.id.info_zone_state);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        publishAdapter = new InfoZonePublishAdapter(mContext, new ArrayList<>(), false, currentUserId);
        collectionAdapter = new InfoZoneCollectionAdapterNew(mContext, new ArrayList<>(), currentUserId);
        Selector tabs = findView(R.id.info_zone_tabs);
        tabs.setItems(Arrays.asList(getString(R.string.info_zone_published), getString(R.string.info_zone_collected)));
        // Any position other than 1 means the published tab, and every click reloads through
        // initData.
        tabs.setOnItemClickListener(position -> {
            showCollections = position == 1;
            initData();
        });
    }

    @Override
    protected void bindEvent() {
        publishAdapter.setOnElementLikeClickListener((adapter, view, position) -> praise(publishAdapter.getItem(position), view));
        publishAdapter.setOnItemChildClickListener((adapter, view, position) -> praise(publishAdapter.getItem(position), view));
        publishAdapter.setOnElementClickListener((item, url, type, index, urls) -> NavigateToDetailUtil.openImagePreview(mContext, urls, index));
        publishAdapter.setOnPlayItemChildClickListener(position -> openVideo(publishAdapter.getItem(position)));
        // The cast fixes the lambda to BaseQuickAdapter's child-click listener. A tap on re6
        // toggles the collection, a tap on n4f praises, and other child views do nothing.
        collectionAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            InfoNews item = collectionAdapter.getItem(position);
            if (view.getId() == R.id.re6) {
                collect(item, view);
            } else if (view.getId() == R.id.n4f) {
                praise(item, view);
            }
        });
        // A deleted row reaches collect with a null view, which makes it an un-collect and removes
        // the row on success.
        collectionAdapter.setOnItemDeleteListener(item -> collect(item, null));
        collectionAdapter.setOnPlayItemChildClickListener(position -> openVideo(collectionAdapter.getItem(position)));
        placeholderView.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initData() {
        // The current tab's adapter is attached before the request starts, and its old rows stay
        // until setNewData replaces them.
        list.setAdapter(showCollections ? collectionAdapter : publishAdapter);
        showPageLoading();
        // The tab is captured when the request starts. If the user switches tabs before the
        // answer, both callbacks drop it, so a late published list never fills the collection
        // adapter.
        final boolean requestedCollections = showCollections;
        LifecycleCallback<List<InfoNews>> callback = new LifecycleCallback<List<InfoNews>>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(List<InfoNews> data) {
                if (requestedCollections != showCollections) {
                    return;
                }
                (requestedCollections ? collectionAdapter : publishAdapter).setNewData(data);
                // An empty answer shows that tab's empty text; otherwise the loading state is
                // cleared.
                if (data.isEmpty()) {
                    showPageEmpty(getString(requestedCollections ? R.string.info_zone_no_collection : R.string.info_zone_no_news));
                } else {
                    hidePageLoading();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (requestedCollections != showCollections) {
                    return;
                }
                showPageError(msg);
            }
        };
        if (showCollections) {
            api.userCollections(userId, 1, callback);
        } else {
            api.userNews(userId, 1, callback);
        }
    }

    private void openVideo(InfoNews item) {
        if (item != null) {
            NavigateToDetailUtil.openNewsDetail(mContext, item.getId(), true);
        }
    }

    /** Praises the item or takes the praise back; the row's praise shows the answer. */
    private void praise(InfoNews item, View view) {
        // Logged-out users are sent to login and nothing is requested.
        if (!LoginManager.isLogin()) {
            NavigateToDetailUtil.toLogin(mContext);
            return;
        }
        // showCollections is read when the answer arrives, not at the tap, so the adapter updated
        // is the one for the tab shown at that moment.
        api.praise(getViewLifecycleOwner(), item, () -> {
            if (showCollections) {
                collectionAdapter.updateLikeState(view, item);
            } else {
                publishAdapter.updateLikeState(view, item);
            }
        });
    }

    /** Collects the item or takes it out of the collection; a deleted item ({@code view} null) leaves the list. */
    private void collect(InfoNews item, View view) {
        // For example, a re6 tap on a row that is not a favorite gives collect = true, a tap on a
        // favorite gives false, and a deleted row (null view) always gives false.
        boolean collect = view != null && !item.isFavorite();
        api.collect(item.getId(), collect, new LifecycleCallback<String>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(String data) {
                // The item's flag changes only after the server accepts; on failure a toast shows
                // the server's message and the row stays as it was.
                item.setFavorite(collect);
                if (view != null) {
                    collectionAdapter.setFavoriteSelected(view, collect);
                } else {
                    // The row is found by equality in the collection adapter's data and then
                    // removed at that index.
                    int index = collectionAdapter.getData().indexOf(item);
                    collectionAdapter.remove(index);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                showToastMsgShort(msg);
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
