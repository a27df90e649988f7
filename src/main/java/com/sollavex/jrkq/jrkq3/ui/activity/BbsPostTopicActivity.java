/*
 * Shows a league's team honor statistics as a list header above a paged list of teams, with a
 * title background that fades in as the list scrolls. Loading happens in two steps. initData
 * requests only the statistics, and when that request answers, with success or failure, its
 * observer adds the header and then requests the first team page. Later pages and refreshes go
 * through loadData at the base class's current page index, and team results or errors go back to
 * the base class with the shared adapter. League, sport and logo arrive as intent extras written
 * by open.
 */
package com.sollavex.jrkq.jrkq3.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.sollavex.jrkq.baselib.data.PageResponse;
import com.sollavex.jrkq.baselib.widget.OffsetLinearLayoutManager;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.jrkq3.R;
import com.sollavex.jrkq.jrkq3.base.BaseRecyclerViewActivity;
import com.sollavex.jrkq.jrkq3.model.CompetetionTeamHonorStatisticsBean;
import com.sollavex.jrkq.jrkq3.model.CompetetionTeamInfoBean;
import com.sollavex.jrkq.jrkq3.ui.adapter.CompetetionTeamHonorAdapter;
import com.sollavex.jrkq.jrkq3.vm.CompetitionTeamVM;
import com.sollavex.jrkq.skin.SkinUpdateManager;

public class BbsPostTopicActivity extends BaseRecyclerViewActivity {
    /**
     * Read in getIntentData, 0 when the extra is absent, and passed unchanged to every view-model
     * request together with sportId.
     */
    private int leagueId;
    private int sportId;
    /**
     * Logo shown in the header; null when the extra was not supplied.
     */
    private String teamLogo;
    private CompetitionTeamVM viewModel;
    private View titleBackground;
    private FrameLayout headerLayout;
    private OffsetLinearLayoutManager layoutManager;
    private CompetetionTeamHonorAdapter honorAdapter;
    /**
     * Measured height of the title background, filled in by a posted runnable after layout; it is
     * the scroll distance over which the fade runs.
     */
    private int headerHeight;
    private int scrollOffset;

    @Override
    public int getLayoutId() {
        return R.layout.bi;
    }

    @Override
    protected void initImmersionBar() {
        if (SkinUpdateManager.getInstance().isDarkSkin()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
        }

    }

    @Override
    protected void initData() {
        // Only the statistics are requested here; the first team page is requested from the
        // statistics observer, so the header is added before that page is requested.
        viewModel.loadHonorStatistics(sportId, leagueId);
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initVM() {
        // Must run before initData and observeLiveData, which both dereference viewModel.
        viewModel = getViewModel(CompetitionTeamVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        headerLayout = findView(R.id.rg8);
        titleBackground = findView(R.id.rg6);
        enableRefresh(true);
        enableLoadMore(false);
    }

    private void onBackClick(View v) {
        finish();
    }


    /**
     * The extra keys written here must match the ones read back in getIntentData.
     */
    public static void open(Context context,
                            int leagueId,
                            int sportId,
                            String teamLogo) {
        Intent intent = new Intent(context, BbsPostTopicActivity.class);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("sportId", sportId);
        intent.putExtra("teamLogo", teamLogo);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        findView(R.id.rge).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackClick(v);
                    }
                });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滚动距离达到标题背景的高度时完全显示标题背景,否则透明度渐变
                scrollOffset = layoutManager.computeVerticalScrollOffset(null);
                // Alpha is the offset divided by headerHeight, held to 0 and 1 by the outer
                // branches: with headerHeight 200, an offset of 50 gives 0.25 and any offset of
                // 200 or more gives 1. Until the posted measurement runs, headerHeight is 0, so
                // every offset including 0 takes the first branch and the background is fully
                // opaque.
                if (scrollOffset >= headerHeight) {
                    titleBackground.setAlpha(1f);
                } else if (scrollOffset < headerHeight && scrollOffset > 0) {
                    float alpha = (float) (scrollOffset * 1.0 / headerHeight);
                    titleBackground.setAlpha(alpha);
                } else {
                    titleBackground.setAlpha(0f);
                }
            }
        });
        // Posted so it runs after the view has been laid out, when getMeasuredHeight returns the
        // real height instead of 0.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                headerHeight = titleBackground.getMeasuredHeight();
            }
        });
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Kept in a field because addHonorHeader and both list observers work on this same
        // adapter.
        honorAdapter = new CompetetionTeamHonorAdapter();
        return honorAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Kept so the scroll listener can read the vertical scroll offset from it.
        layoutManager = new OffsetLinearLayoutManager(this);
        return layoutManager;
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected void initListener() {

    }

    public void addHonorHeader(
            CompetetionTeamHonorStatisticsBean bean) {
        // A new header is inflated and filled on every call, with 0 in all three counters when
        // bean is null, but it is attached only while the adapter has no header, so repeated calls
        // never stack a second header from here.
        View headerView = LayoutInflater.from(this).inflate(R.layout.kd, null);
        ImageView iv_team_logo = headerView.findViewById(R.id.z6);
        ImgLoadUtil.loadImage(this, teamLogo, iv_team_logo);

        ((TextView) headerView.findViewById(R.id.rq1)).setText(bean == null ? "0" : bean.secondCount);
        ((TextView) headerView.findViewById(R.id.rq0)).setText(bean == null ? "0" : bean.firstCount);
        ((TextView) headerView.findViewById(R.id.rqy)).setText(bean == null ? "0" : bean.thirdCount);

        if (honorAdapter != null && honorAdapter.getHeaderLayoutCount() == 0) {
            honorAdapter.addHeaderView(headerView);
        }
        TextView viewRankDescription = headerView.findViewById(R.id.rqw);
        viewRankDescription.setText(StringChartConstant.TEAM_HONOR_TIP);
    }

    @Override
    protected void loadData() {
        // Uses the base class's current page index and a fixed page size of 10, the same size the
        // first-page requests use.
        viewModel.loadTeamList(sportId, leagueId, getPageIndex(), 10);
    }

    @Override
    protected void getIntentData() {
        leagueId = getIntent().getIntExtra("leagueId", 0);
        sportId = getIntent().getIntExtra("sportId", 0);
        teamLogo = getIntent().getStringExtra("teamLogo");
    }


    @Override
    protected void observeLiveData() {
        // Team pages go to setPageData and failures to showLoadError, both handed the shared
        // adapter.
        viewModel.teamListData.observe(this, new LiveDataObserver<PageResponse<CompetetionTeamInfoBean>>() {
            @Override
            public void onFailure(int code, @Nullable String msg) {
                super.onFailure(code, msg);
                showLoadError(msg, honorAdapter);
            }

            @Override
            public void onSuccess(PageResponse<CompetetionTeamInfoBean> data) {
                setPageData(data, honorAdapter);
            }
        });
        // 荣誉统计返回后(无论成功与否)添加头部并请求第一页列表
        viewModel.honorStatisticsData.observe(this, new LiveDataObserver<CompetetionTeamHonorStatisticsBean>() {
            @Override
            public void onFailure(int code, @Nullable String msg) {
                super.onFailure(code, msg);
                // Null makes addHonorHeader show 0 for every counter.
                addHonorHeader(null);
                // getFirstPageIndex rather than getPageIndex, so this request always starts the
                // list from its first page.
                viewModel.loadTeamList(sportId, leagueId, getFirstPageIndex(), 10);
            }

            @Override
            public void onSuccess(CompetetionTeamHonorStatisticsBean data) {
                addHonorHeader(data);
                viewModel.loadTeamList(sportId, leagueId, getFirstPageIndex(), 10);
            }
        });
    }

    @Override
    protected void observeEvent() {
    }
}
