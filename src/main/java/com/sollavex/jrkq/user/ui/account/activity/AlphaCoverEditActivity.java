/*
 * Lists activity banners in a pull-to-refresh RecyclerView and opens a tapped banner's link in
 * WebActivity with the signed-in user's details appended. initVM obtains ActiveCenterVM, initView
 * builds the refresh layout and the adapter over the banners list, and bindEvent observes
 * bannerLiveData. The initial load, pull-to-refresh and the error-page retry all show the page
 * loader and call loadBanners. Every result flows through handleBannersResult, which refills
 * banners in place and notifies the adapter. initData and bindEvent dereference the view model, so
 * initVM has to run before them.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sollavex.jrkq.baselib.data.live.CommonBannerInfo;
import com.sollavex.jrkq.baselib.web.WebActivity;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.account.activity.vm.ActiveCenterVM;
import com.sollavex.jrkq.user.ui.account.adapter.ActiveCenterRcvAdapter;

import java.util.ArrayList;
import java.util.List;

public class AlphaCoverEditActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Created once and handed to the adapter; later results are copied into this same list with
     * clear and addAll rather than assigning a new list.
     */
    private List<CommonBannerInfo> banners = new ArrayList<>();
    private ActiveCenterRcvAdapter bannerAdapter;
    private ActiveCenterVM activeCenterViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.rl9;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.ns);
        placeholderView = findViewById(R.id.nk);
        refreshLayout = findView(R.id.om8);
        // Only pull-down refresh is offered; the list is not paged.
        refreshLayout.setEnableLoadMore(false);
        recyclerView = findView(R.id.ome);
        RefreshHeader refreshHeader = createRefreshHeader();
        // createRefreshHeader is overridable, so a subclass that returns null keeps the layout's
        // default header.
        if (refreshHeader != null) {
            refreshLayout.setRefreshHeader(refreshHeader);
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the banners list that handleBannersResult later refills.
        bannerAdapter = new ActiveCenterRcvAdapter(getContext(), banners);
        recyclerView.setAdapter(bannerAdapter);
    }

    @Override
    protected void initData() {
        showPageLoading();
        activeCenterViewModel.loadBanners();
    }

    /**
     * Pull-to-refresh repeats the initial load, including the full-page loader; the RefreshLayout
     * argument is not needed for that.
     */
    private void refreshData(RefreshLayout l) {
        showPageLoading();
        activeCenterViewModel.loadBanners();
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int i, String s) {
                // Title bar actions 1 and 2 both close the screen; other actions are ignored.
                if (i == 2 || i == 1) {
                    finish();
                }
            }
        });
        refreshLayout.setOnRefreshListener(this::refreshData);
        activeCenterViewModel.bannerLiveData.observe(this, this::handleBannersResult);

        bannerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Returns early when a tap arrives while the list is empty or the entry is
                    // null. An index outside the list or a null link makes get or Uri.parse throw,
                    // and the catch below absorbs that.
                    if (banners.isEmpty() || banners.get(position) == null) {
                        return;
                    }
                    // Keeps the link's own query and appends token, phone, areaNo and
                    // client_type=android. For example, a link ending in ?id=7 becomes
                    // ?id=7&token=…&phone=…&areaNo=…&client_type=android.
                    Uri uri = Uri.parse(banners.get(position).getLink()).buildUpon()
                            .appendQueryParameter("token", LoginManager.getToken())
                            .appendQueryParameter("phone", LoginManager.getPhone())
                            .appendQueryParameter("areaNo", LoginManager.getAreaNo())
                            .appendQueryParameter("client_type", "android")
                            .build();
                    WebActivity.start(mContext, uri.toString(), "", true, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    private void handleBannersResult(LiveDataResult<List<CommonBannerInfo>> result) {
        // Runs for every result, so the refresh spinner and the page loader stop whether the load
        // succeeded or failed.
        refreshLayout.finishRefresh();
        hidePageLoading();
        if (result.isSuccess()) {
            List<CommonBannerInfo> mData = result.getData();
            // An empty success shows the empty page but leaves the previous banners untouched. A
            // refresh that returns nothing therefore does not clear the list underneath.
            if (!mData.isEmpty()) {
                banners.clear();
                banners.addAll(mData);
                notifyAdapterChanged();
            } else {
                showPageEmpty("暂无活动");
            }
        } else {
            // A failed load shows the error page with the result's message; its retry button calls
            // initData again.
            showPageError(result.getMessage());
        }
    }

    @Override
    public void initVM() {
        activeCenterViewModel = getViewModel(ActiveCenterVM.class);
    }

    private void notifyAdapterChanged() {
        if (bannerAdapter != null) {
            bannerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initImmersionBar() {
        // Gives the screen a transparent status bar with light icons (statusBarDarkFont false).
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

    protected RefreshHeader createRefreshHeader() {
        ClassicsHeader header = new ClassicsHeader(this);
        return header;
    }

    @Override
    protected void processClick(View v) {

    }
}
