/*
 * Shows one league's detail screen: a header (logo, name, dates, prize pool, city, follow button)
 * over a tab pager of league pages. getIntentData supplies the league id, sport id, follow flag
 * and the followed-league list, and setupTabs reads the ids, so the intent must be read before
 * initView. initData asks MatchDataVM for the league, and its LiveData result fills matchItem and
 * the header. A follow click edits matchLibs on a worker thread and saves it through MatchLibVM.
 * The flag in matchItem is flipped only when that save reports success.
 */
package com.sollavex.jrkq.jrkq3.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.baselib.api.HotScheduleManager;
import com.sollavex.jrkq.baselib.api.MatchLibVM;
import com.sollavex.jrkq.baselib.api.data.LeagueAttentionEvent;
import com.sollavex.jrkq.baselib.data.MatchDataItem;
import com.sollavex.jrkq.baselib.data.MatchEnum;
import com.sollavex.jrkq.baselib.entity.MatchLib;
import com.sollavex.jrkq.baselib.utils.StringParser;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.baselib.utils.DefaultV;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.widget.viewpager.NoScrollViewPager;
import com.sollavex.jrkq.jrkq3.R;
import com.sollavex.jrkq.jrkq3.base.BaseESportsActivity;
import com.sollavex.jrkq.jrkq3.ui.adapter.CommonVpStateAdapter;
import com.sollavex.jrkq.jrkq3.ui.fragment.CompetitionTeamFragment;
import com.sollavex.jrkq.jrkq3.ui.fragment.DataRankingFragment;
import com.sollavex.jrkq.jrkq3.ui.fragment.MatchIntegralFragment;
import com.sollavex.jrkq.jrkq3.ui.fragment.TournamentMatchListFragment;
import com.sollavex.jrkq.jrkq3.vm.MatchDataVM;
import com.sollavex.jrkq.manager.VibratorManager;
import com.sollavex.jrkq.rxjava.RxJavaUtils;
import com.sollavex.jrkq.rxjava.task.RxAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事详情页
 */
@Route(path = "/E_SPORTS/StorylineLoadActivity")
public class StorylineLoadActivity extends BaseESportsActivity {
    /**
     * 容器
     */
    private NoScrollViewPager viewPager;
    /**
     * tab
     */
    private SlidingTabLayout tabLayout;
    /**
     * 赛事LOGO
     */
    private ImageView logoView;
    /**
     * 背景图标
     */
    private ImageView backgroundView;
    /**
     * 添加图标
     */
    private ImageView addIconView;
    /**
     * 赛事名称
     */
    private TextView nameView;
    /**
     * 赛事日期
     */
    private TextView timeView;
    /**
     * 奖池
     */
    private TextView prizePoolView;
    /**
     * 赛事所在地
     */
    private TextView cityView;
    /**
     * 是否添加
     */
    private TextView followTextView;
    /**
     * 是否关注赛事的容器
     */
    private LinearLayout followLayout;
    /**
     * 赛事
     */
    private long leagueId;
    /**
     * 赛事类型
     */
    private int sportId;
    /**
     * 是否关注赛事
     */
    private boolean isFollow;
    /**
     * 赛事信息
     */
    private MatchDataItem matchItem;
    /**
     * 赛事库
     */
    private List<MatchLib> matchLibs;
    /**
     * 赛事Item
     */
    private MatchLib matchLib;
    /**
     * 赛事Data
     */
    private MatchDataVM matchDataVM;
    /**
     * 赛事库
     */
    private MatchLibVM matchLibVM;

    /**
     * followLayout is found in initView, so this must run after initView or the listener call hits
     * a null view.
     */
    @Override
    protected void bindEvent() {
        findView(R.id.m2).setOnClickListener(this::onBackClick);/*返回*/
        followLayout.setOnClickListener(this::onFollowClick);/*关注*/
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) return;
        // Missing extras fall back to 0, 0 and false, and a league id of 0 is still passed on to
        // loadMatchData and the tab fragments.
        leagueId = intent.getLongExtra("leagueId", 0L);
        sportId = intent.getIntExtra("sportId", 0);
        isFollow = intent.getBooleanExtra("isFollow", false);
        // This stays null when the caller sent no list; toggleFollow replaces null with an empty
        // list before using it.
        matchLibs = intent.getParcelableArrayListExtra("matchLibs");
    }

    @Override
    public int getLayoutId() {
        return R.layout.bq;
    }

    @Override
    protected void initData() {
        // Only these four sport codes pick a header background; any other sport id leaves the
        // background the layout gives it.
        if (sportId == MatchEnum.DOTA.code) {
            backgroundView.setBackgroundResource(R.drawable.r1q);
        } else if (sportId == MatchEnum.CS.code) {
            backgroundView.setBackgroundResource(R.drawable.r1k);
        } else if (sportId == MatchEnum.LOL.code) {
            backgroundView.setBackgroundResource(R.drawable.rfe);
        } else if (sportId == MatchEnum.KOG.code) {
            backgroundView.setBackgroundResource(R.drawable.rfw);
        }
        //获取赛事信息
        matchDataVM.loadMatchData(leagueId, sportId);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.transparent)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    protected void initVM() {
        matchDataVM = getViewModel(MatchDataVM.class);
        matchLibVM = getViewModel(MatchLibVM.class);
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.rgw);
        tabLayout = findViewById(R.id.rg5);
        logoView = findViewById(R.id.rgk);
        nameView = findViewById(R.id.e7);
        timeView = findViewById(R.id.rgi);
        prizePoolView = findViewById(R.id.rgd);
        cityView = findViewById(R.id.rgq);
        backgroundView = findViewById(R.id.rgg);
        followLayout = findViewById(R.id.rgj);
        addIconView = findViewById(R.id.qf);
        followTextView = findViewById(R.id.q1);
        // Built here rather than after the data load, so the pager depends only on the intent ids
        // and not on the network reply.
        setupTabs();
    }

    @Override
    protected void observeViewModel() {
        matchDataVM.matchDataLiveData.observe(this, new LiveDataObserver<MatchDataItem>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                super.onError(code, msg);
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(MatchDataItem data) {
                if (data != null) {
                    matchItem = data;
                    // The follow state passed in the intent overrides whatever the server
                    // returned: 1 means followed, 0 means not.
                    matchItem.isFollow = isFollow ? 1 : 0;
                    // This MatchLib copy is the entry appended to matchLibs when the user follows.
                    matchLib = MatchLib.getMatchLib(matchItem);
                    bindMatchInfo();
                }
            }
        });
        // Each save result goes to onFollowResult, which flips the follow flag only on success.
        matchLibVM.saveResult.observe(this, this::onFollowResult);
    }

    @Override
    protected void observeEvent() {
    }

    /**
     * 切换关注
     */
    private void toggleFollow() {
        // Clicks before the league data arrives are ignored, since matchItem and matchLib are
        // still unset.
        if (matchItem == null) return;
        VibratorManager.instance.vibrate();
        if (matchLibs == null) matchLibs = new ArrayList<>();
        showDialogLoading();
        // The list is edited off the UI thread and saved back on it. matchItem.isFollow is not
        // touched here, so the button keeps its old state until the save succeeds.
        RxJavaUtils.executeAsyncTask(new RxAsyncTask<String, String>("") {
            @Override
            public String doInThread(String s) {
                // When followed, the first entry whose tournament id equals the parsed league id
                // is removed. If nothing matches, the list is saved unchanged.
                if (matchItem.isFollow == 1) {
                    MatchLib deleteItem = null;
                    for (MatchLib dbItem : matchLibs) {
                        if (dbItem.getTournamentId() == StringParser.parseLong(matchItem.id)) {
                            deleteItem = dbItem;
                            break;
                        }
                    }
                    if (deleteItem != null) matchLibs.remove(deleteItem);
                } else {
                    // When not followed, the entry is appended without checking whether it is
                    // already present.
                    matchLibs.add(matchLib);
                }
                return "";
            }

            @Override
            public void doInUIThread(String s) {
                // The whole list is saved, not just the changed entry. The outcome comes back
                // through saveResult.
                matchLibVM.saveMatchLibs(matchLibs);
            }
        });
    }

    /**
     * 关注结果
     */
    private void onFollowResult(LiveDataResult result) {
        // The loading dialog opened in toggleFollow is closed on both the success and the failure
        // path.
        hideDialogLoading();
        if (result.isSuccess()) {
            // Flips the flag: 1 becomes |1-1| = 0, and 0 becomes |1-0| = 1.
            matchItem.isFollow = Math.abs(1 - matchItem.isFollow);
            ToastUtils.show(matchItem.isFollow == 1 ? "关注成功" : "取消关注成功");
            refreshFollowView();
            // After success, the saved list is pushed to HotScheduleManager. Two bus events
            // follow: one carries the league id for the hot schedule, the other tells
            // league-attention listeners to refresh.
            HotScheduleManager.setMatchLibs(matchLibs);
            LiveEventBus.get("SCORE_HOT_SCHEDULE_CHANGE", Long.class).post(StringParser.parseLong(matchItem.id));
            LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent.class).post(new LeagueAttentionEvent());
        } else {
            // On failure the flag and the button keep their previous state.
            showToastMsgLong("操作失败");
        }
    }

    /**
     * 返回
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 初始化tab与页面
     */
    private void setupTabs() {
        // The fragments are matched to tabTitles by index, so each add here must line up with the
        // title at the same position.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MatchIntegralFragment.newInstance(sportId, leagueId + "", false));
        fragments.add(TournamentMatchListFragment.newInstance(sportId, leagueId + ""));

        String[] tabTitles;
        // KOG has no team tab and gets three pages (status, matches, rankings). Every other sport
        // gets four, with the team page third.
        if (sportId == MatchEnum.KOG.code) {
            tabTitles = new String[]{"赛况", "比赛", "数据榜"};
            fragments.add(DataRankingFragment.newInstance(leagueId, sportId));
        } else {
            tabTitles = new String[]{"赛况", "比赛", "战队", "数据榜"};
            fragments.add(CompetitionTeamFragment.newInstance(leagueId, sportId));
            fragments.add(DataRankingFragment.newInstance(leagueId, sportId));
        }
        CommonVpStateAdapter adapter = new CommonVpStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The limit equals the page count (3 or 4), so every page stays alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, tabTitles);
        viewPager.setScroll(true);
        tabLayout.setSnapOnTabClick(true);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                // Gives a vibration on every page change, whether it comes from a swipe or a tab
                // tap.
                VibratorManager.instance.vibrate();
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * 关注事件
     */
    private void onFollowClick(View view) {
        toggleFollow();
    }

    /**
     * 刷新关注状态
     */
    private void refreshFollowView() {
        // With flag 0 the button shows the add icon and white "添加". Otherwise it hides the icon
        // and shows "已添加" in half-transparent white (0x80 alpha).
        followLayout.setBackgroundResource(matchItem.isFollow == 0 ? R.drawable.bs : R.drawable.f4);
        addIconView.setVisibility(matchItem.isFollow == 0 ? View.VISIBLE : View.GONE);
        followTextView.setText(matchItem.isFollow == 0 ? "添加" : "已添加");
        followTextView.setTextColor(Color.parseColor(matchItem.isFollow == 0 ? "#ffffff" : "#80ffffff"));
    }

    /**
     * 绑定赛事信息
     */
    private void bindMatchInfo() {
        ImgLoadUtil.loadImage(this, matchItem.logoUrl, logoView);
        nameView.setText(matchItem.cnName);
        // An empty or missing end time is shown as "?", giving text like "startTime - ?" for a
        // league with no end date yet.
        timeView.setText(matchItem.startTime + " - " + (TextUtils.isEmpty(DefaultV.orEmpty(matchItem.endTime)) ? "?" : matchItem.endTime));
        prizePoolView.setText(matchItem.pricePool);
        cityView.setText(matchItem.cityName);
        refreshFollowView();
    }
}
