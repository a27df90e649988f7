/*
 * Country/region filter page: it loads grouped country data through its view model, shows it in a
 * list with an alphabetical side index, and reports selection counts to the host activity. Load
 * results arrive through the countryData LiveData; selection changes come from the host's buttons,
 * from single-item events on MatchEventFilterRxBusEvent and from the KEY_MATCH_FILTER_RESET bus.
 * Each change passes the adapter's list to the view model, redraws the list and reposts the counts
 * on KEY_MATCH_FILTER tagged with this fragment's hashCode. Confirm turns the view model's state
 * into a league config and posts it.
 */
package com.sollavex.jrkq.jrkq.ui.match.filter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.baselib.data.match.MatchFilterConfig;
import com.sollavex.jrkq.baselib.utils.TimeUtils;
import com.sollavex.jrkq.baselib.utils.ViewUtils;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.common.MatchFilterConstants;
import com.sollavex.jrkq.jrkq.common.event.MatchFilterEvent;
import com.sollavex.jrkq.jrkq.common.event.MatchFilterSingleEvent;
import com.sollavex.jrkq.jrkq.component.widget.sideBar.SideIndexBar;
import com.sollavex.jrkq.jrkq.data.MatchCountryResponse;
import com.sollavex.jrkq.jrkq.data.MatchEventFilterLeagueConfig;
import com.sollavex.jrkq.jrkq.data.MatchFilterDataTitleListBean;
import com.sollavex.jrkq.jrkq.ui.match.filter.adapter.MatchFilterCountryAdapter;
import com.sollavex.jrkq.jrkq.ui.match.filter.vm.MatchFilterCountryVM;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * <p>Description: 国家/地区 筛选 </p>
 */
public class MatchFilterCountryFragment extends BaseMatchFilterFragment {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private SideIndexBar sideIndexBar;
    private TextView indicatorText;
    private MatchFilterCountryVM viewModel;

    private MatchFilterCountryAdapter adapter;
    /**
     * Group titles in list order, fed to the side index bar and rebuilt on each showCountryList.
     */
    private ArrayList<String> letters = new ArrayList<>();
    private boolean dataLoaded = false;

    /**
     * Filter id is fixed at 0 and the name at 国家/地区; the passed filterType is stored, but initView
     * sets the view model's type to 1 instead.
     */
    public static MatchFilterCountryFragment newInstance(int filterType, int status, String date, boolean wordType) {
        MatchFilterCountryFragment fragment = new MatchFilterCountryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("filterType", filterType);
        bundle.putInt("status", status);
        bundle.putBoolean("wordType", wordType);
        bundle.putInt("filterId", 0);
        bundle.putString("fitlerName", "国家/地区");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.r0h;
    }

    /**
     * The base bindEvent attaches the retry listener only when this is non-null, so initView must
     * have found it first.
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchFilterCountryVM.class);
    }

    @Override
    protected void initData() {
        showPageLoading();
        // Shows the loading page first; the result reaches the countryData observer registered in
        // observeEvent.
        viewModel.loadData(true);
    }

    @Override
    protected void initView() {
        // Writes the arguments into viewModel, so initVM must already have run.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            viewModel.setDate(mBundle.getString("date", TimeUtils.getTodayDate()));
            // With the type fixed to 1, getColumnCount below yields 3 columns and confirmSelection
            // converts type 1.
            viewModel.setFilterType(1);
            viewModel.setStatus(mBundle.getInt("status", 0));
            viewModel.setFilterName(mBundle.getString("fitlerName"));
            viewModel.setFilterId(mBundle.getInt("filterId", 0));
        }

        refreshLayout = (SmartRefreshLayout) findView(R.id.na);
        placeholderView = (PlaceholderView) findView(R.id.nk);
        recyclerView = (RecyclerView) findView(R.id.zc);
        sideIndexBar = (SideIndexBar) findView(R.id.o01);
        indicatorText = (TextView) findView(R.id.o0f);

        initRefreshLayout();

        // A LinearLayoutManager is needed: scrollToPosition and the scroll listener cast to it and
        // throw when none is set.
        if (getRecyclerView() != null) {
            getRecyclerView().setVerticalScrollBarEnabled(true);
            getRecyclerView().setHorizontalScrollBarEnabled(false);
            getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            getRecyclerView().setHasFixedSize(true);
        }
        // Must follow the lookup of refreshLayout, which setupRefresh configures.
        setupRefresh();

        adapter = new MatchFilterCountryAdapter(mContext, viewModel.getFilterId(), getColumnCount(viewModel.getFilterType()), viewModel.getFilterType());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        viewModel.countryData.observe(this, new LiveDataObserver<MatchCountryResponse>() {
            @Override
            public void onError(int code, String message) {
                // Errors surface only when the observer's extra is Boolean true; then the error
                // page shows and counts are reposted, otherwise the list stays as it was.
                if (getExtra() != null && getExtra() instanceof Boolean) {
                    if ((boolean) getExtra()) {
                        showErrorState();
                        postFilterChanged();
                    }
                }
            }

            @Override
            public void onSuccess(MatchCountryResponse matchCountryResponse) {
                boolean nonNull = matchCountryResponse != null && matchCountryResponse.getCountryLetter() != null;
                if (nonNull) {
                    // A nonempty list goes to showCountryList, which renders and posts counts; an
                    // empty one shows the empty page but posts no counts, unlike the null-response
                    // branch below.
                    List<MatchFilterDataTitleListBean> countryList = viewModel.buildIndexList(matchCountryResponse.getCountryLetter());
                    if (!countryList.isEmpty()) {
                        showCountryList(countryList);
                    } else {
                        if (getExtra() != null && getExtra() instanceof Boolean) {
                            if ((boolean) getExtra()) {
                                showEmptyState();
                            }
                        }
                    }
                } else {
                    if (getExtra() != null && getExtra() instanceof Boolean) {
                        if ((boolean) getExtra()) {
                            showEmptyState();
                            postFilterChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate with this fragment as owner; only type 3 events carrying this
        // page's filter id are applied.
        LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class).observe(this, this::onSingleEventReceived);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Passes indicatorText to the bar as its overlay and scrolls the list when a letter is
        // chosen.
        sideIndexBar.setOverlayTextView(indicatorText).setOnIndexChangedListener(this::onLetterSelected);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                Objects.requireNonNull(layoutManager);
                // Keeps the side bar's highlight in step with the first visible list position
                // while scrolling.
                int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                sideIndexBar.setScrollPosition(firstVisibleItemPosition);
            }
        });

        // 重置筛选
        LiveEventBus.get("KEY_MATCH_FILTER_RESET", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isReset) {
                // Only true resets; false is ignored.
                if (isReset) {
                    onResetFilter();
                }
            }
        });
    }

    private void onSingleEventReceived(MatchFilterSingleEvent singleEvent) {
        // On a match the view model updates the item at the event's group and child index, then
        // the whole list is redrawn and counts reposted.
        if (singleEvent.getType() == 3 && singleEvent.getFilterId() == viewModel.getFilterId()) {
            viewModel.updateSelection(singleEvent.getGroupIndex(), singleEvent.getChildIndex(), singleEvent.getCheckState());
            adapter.notifyDataSetChanged();
            postFilterChanged();
        }
    }

    private int getColumnCount(int filterType) {
        // Types 3 and 5 use one column, any other type three; e.g. type 1 gives 3.
        return filterType == 3 || filterType == 5 ? 1 : 3;
    }

    protected void scrollToPosition(int position) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            Objects.requireNonNull(layoutManager);
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        }
    }

    public void showCountryList(List<MatchFilterDataTitleListBean> dataTitleList) {
        //数据加载完成，隐藏PageLoading页面
        hidePageLoading();
        // Letters and adapter data are both cleared first so a reload replaces the list rather
        // than appending to it.
        letters.clear();
        adapter.clear();
        // 将获取的集合遍历，添加到新的集合中
        for (MatchFilterDataTitleListBean indexEntity : dataTitleList) {
            // One title per group; the bar's index is later passed straight to scrollToPosition as
            // an adapter position.
            letters.add(indexEntity.getTitle());
        }

        // 更新 SideIndexBar 的外边距
        updateSideBarMargin();

        sideIndexBar.setIndexItems(letters);
        // Index items are set before the adapter data; postInvalidate schedules a redraw of the
        // bar.
        sideIndexBar.postInvalidate();
        adapter.addDataList(dataTitleList);
        onDataRendered();

        dataLoaded = true;

        // 通知筛选数量变化
        postFilterChanged();
    }

    /**
     * 更新 SideIndexBar 的外边距
     */
    public void updateSideBarMargin() {
        // Whether the bar shows depends on isShowIndexBar for filter id 0; when it shows, the
        // refresh layout gets an 18dp right margin to leave room for it, otherwise 0. setMargins
        // also zeroes left, top and bottom.
        if (isSideBarVisible()) {
            sideIndexBar.setVisibility(View.VISIBLE);
            // 获取刷新布局的布局参数
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) refreshLayout.getLayoutParams();
            // 设置右侧外边距
            int rightMargin = ViewUtils.dp2px(18);
            params.setMargins(0, 0, rightMargin, 0);
            refreshLayout.setLayoutParams(params);
        } else {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) refreshLayout.getLayoutParams();
            // 设置右侧外边距
            int rightMargin = 0;
            params.setMargins(0, 0, rightMargin, 0);
            refreshLayout.setLayoutParams(params);
        }
    }

    /**
     * 判断 SideIndexBar 是否可见
     *
     * @return 是否显示索引栏
     */
    private boolean isSideBarVisible() {
        return MatchFilterConstants.isShowIndexBar(viewModel.getFilterId());
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    private void setupRefresh() {
        // All six hooks return false here, so refresh, load more, drag and nested scroll stay off
        // unless a subclass overrides them.
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        refreshLayout.setEnableOverScrollDrag(isContentScrollEnabled());
        refreshLayout.setEnableNestedScroll(isNestedScrollEnabled());
        refreshLayout.setEnableHeaderTranslationContent(isHeaderTranslationEnabled());
        refreshLayout.setEnableAutoLoadMore(isAutoLoadMoreEnabled());
        // 设置刷新头和加载尾
        refreshLayout.setRefreshHeader(getRefreshHeader());
        refreshLayout.setRefreshFooter(getRefreshFooter());

        // Auto load more forces header translation on, overriding the value set above.
        if (isAutoLoadMoreEnabled()) {
            refreshLayout.setEnableHeaderTranslationContent(true);
        }
    }

    // 是否支持下拉刷新，默认否
    protected boolean isRefreshEnabled() {
        return false;
    }

    // 是否支持上拉加载更多，默认否
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    // 内容是否跟随刷新头部/底部拖动，默认否
    protected boolean isContentScrollEnabled() {
        return false;
    }

    // 是否启用嵌套滚动，默认否
    protected boolean isNestedScrollEnabled() {
        return false;
    }

    // 是否启用刷新头部平移，默认否
    protected boolean isHeaderTranslationEnabled() {
        return false;
    }

    // 是否启用自动加载更多，默认否
    protected boolean isAutoLoadMoreEnabled() {
        return false;
    }

    private void onLetterSelected(String letter, int position) {
        scrollToPosition(position);
    }

    // 数据渲染完成后的扩展点，子类可重写
    public void onDataRendered() {

    }

    public void postFilterChanged() {
        // Posts the view model's total and selected counts with the literals 3 and 0 and this
        // fragment's hashCode; the host compares that hash and the filter id with its current
        // page, so events from a page not on screen are dropped.
        int totalMatchCount = viewModel.getTotalCount();
        int selectedMatchCount = viewModel.getSelectedCount();
        LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class).post(new MatchFilterEvent(
                totalMatchCount, selectedMatchCount, 3, 0, hashCode()
        ));
    }

    @Override
    protected void processClick(View view) {

    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    // ------------------------ 以下是需实现的公开方法 ------------------------
    @Override
    public void selectAll() {
        // adapter is null until initView runs; afterwards the adapter's list goes to the view
        // model, the list redraws and counts are reposted.
        if (adapter != null) {
            viewModel.selectAll(adapter.getDataList());
            adapter.notifyDataSetChanged();
            postFilterChanged();
        }
    }

    @Override
    public void invertSelection() {
        if (adapter != null) {
            viewModel.invertSelection(adapter.getDataList());
            adapter.notifyDataSetChanged();
            postFilterChanged();
        }
    }

    @Override
    public void confirmSelection() {
        MatchFilterConfig datas = viewModel.buildFilterConfig();
        // A null config posts nothing; otherwise it is wrapped with the match type from
        // toMatchType and posted on key_MatchEventFilterLeagueConfigOds.
        if (datas != null) {
            MatchEventFilterLeagueConfig config = new MatchEventFilterLeagueConfig(datas, MatchFilterConstants.toMatchType(viewModel.getFilterType()));
            LiveEventBus.get("key_MatchEventFilterLeagueConfigOds", MatchEventFilterLeagueConfig.class).post(config);
        }
    }

    @Override
    public void onPageSelectedRefresh() {
        // Reposts counts so the host's counter and buttons reflect this page once it becomes
        // current.
        postFilterChanged();
    }

    // 重置操作
    private void onResetFilter() {
        // Same flow as selectAll, using the view model's reset.
        if (adapter != null) {
            viewModel.resetSelection(adapter.getDataList());
            adapter.notifyDataSetChanged();
            postFilterChanged();
        }
    }
}
