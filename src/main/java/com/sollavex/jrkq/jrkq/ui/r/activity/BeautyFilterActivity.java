/*
 * Team detail screen with a collapsing header and four tabs: overview, schedule, data and lineup.
 * getIntentData reads the team and sport ids, and initVM creates the view model whose LiveData
 * bindEvent observes. initData starts loading the team header and the season list. Team info fills
 * the header and the follow button. A successful season list picks a season, builds the tabs with
 * its id and passes the year to the overview fragment. Picking another season in the dialog
 * updates seasonId and calls initDataExt on every tab fragment.
 */
package com.sollavex.jrkq.jrkq.ui.r.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.baselib.api.data.MatchLibTeamBaseInfo;
import com.sollavex.jrkq.baselib.api.data.MatchLibTeamSeason;
import com.sollavex.jrkq.baselib.utils.StringParser;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.BaseRefreshActivity;
import com.sollavex.jrkq.common.base.BaseRefreshFragment;
import com.sollavex.jrkq.common.base.CommonFragmentStateAdapter;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.ui.match.dialog.TeamSeasonSelectDialog;
import com.sollavex.jrkq.jrkq.ui.r.fragment.MatchLibTeamDetailDataBasketBallFragment;
import com.sollavex.jrkq.jrkq.ui.r.fragment.MatchLibTeamDetailDataFooterBallFragment;
import com.sollavex.jrkq.jrkq.ui.r.fragment.MatchLibTeamDetailInfoFragment;
import com.sollavex.jrkq.jrkq.ui.r.fragment.MatchLibTeamDetailLineupBasketBallFragment;
import com.sollavex.jrkq.jrkq.ui.r.fragment.MatchLibTeamDetailLineupFooterBallFragment;
import com.sollavex.jrkq.jrkq.ui.r.fragment.MatchLibTeamDetailScheduleFragment;
import com.sollavex.jrkq.jrkq.ui.r.presenter.MatchLibTeamDetailVM;
import com.sollavex.jrkq.jrkq.utils.StringUtils;
import com.sollavex.jrkq.manager.VibratorManager;
import com.sollavex.jrkq.skin.SkinUpdateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 球队赛程数据阵容
 */
@Route(path = "/SCORE/MatchLibDetailTeamActivity")
public class BeautyFilterActivity extends BaseRefreshActivity {

    /**
     * Sent, together with sportId, to every view-model call and every tab fragment.
     */
    public int teamId;
    /**
     * 1 picks the football data and lineup tabs and the football header background; any other
     * value picks the basketball ones. Only the value 2 switches the sport icon.
     */
    public int sportId;
    public ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private ImageView backButton;
    private LinearLayout followLayout;
    private ImageView followIcon;
    private ImageView logoView;
    public TextView titleCnText;
    public TextView titleEnText;
    public TextView subtitleText;
    public TextView captionText;
    public TextView infoText;
    private AppBarLayout appBar;
    public TextView followText;
    private LinearLayout headerLayout;
    private LinearLayout infoLayout;
    public TextView seasonText;
    private RelativeLayout toolbarLayout;
    private ImageView logoBackground;
    public TextView nameText;
    private FrameLayout containerLayout;
    /**
     * Null until a season is chosen. setupTabs hands the current value to each fragment, and
     * getSeasonId exposes later changes.
     */
    public String seasonId;
    /**
     * Never reassigned in this class, so the pager always opens on the overview tab.
     */
    private int currentTab = 0;
    private PlaceholderView placeholderView;
    /**
     * Holds the latest successful season list, which is what the season dialog offers.
     */
    private List<MatchLibTeamSeason> seasons = new ArrayList<>();
    private MatchLibTeamSeason selectedSeason = null;
    private MatchLibTeamDetailVM viewModel;
    /**
     * Follow state as last shown. The follow button reads it to decide between follow and
     * unfollow.
     */
    private boolean following = false;
    private ImageView sportIcon;

    /**
     * Builds fresh fragments and a new adapter on every successful season result, so seasonId must
     * already be set. Titles and fragments are added in pairs, which keeps the two lists the same
     * length.
     */
    private void setupTabs() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("概况");
        fragments.add(MatchLibTeamDetailInfoFragment.R0(teamId, seasonId, sportId));
        titles.add("赛程");
        fragments.add(MatchLibTeamDetailScheduleFragment.m0(teamId, seasonId, sportId));
        titles.add("数据");
        if (sportId == 1) {
            fragments.add(MatchLibTeamDetailDataFooterBallFragment.e0(teamId, seasonId, sportId));
        } else {
            fragments.add(MatchLibTeamDetailDataBasketBallFragment.l0(teamId, seasonId, sportId));
        }
        titles.add("阵容");
        if (sportId == 1) {
            fragments.add(MatchLibTeamDetailLineupFooterBallFragment.l0(teamId, seasonId, sportId));
        } else {
            fragments.add(MatchLibTeamDetailLineupBasketBallFragment.b0(teamId, seasonId, sportId));
        }

        if (titles.size() == fragments.size()) {
            viewPager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments));
            // A limit equal to the page count keeps all four fragments alive instead of rebuilding
            // them on swipes.
            viewPager.setOffscreenPageLimit(fragments.size());
            tabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
            viewPager.setCurrentItem(currentTab);
        }
    }


    /**
     * Only reachable from the season dialog. That dialog only opens once a non-empty season list
     * has arrived, and the same callback calls setupTabs, so the adapter is already in place.
     */
    private void applySeason(MatchLibTeamSeason season) {
        if (season == null) return;
        selectedSeason = season;
        seasonText.setText(season.getYear());
        // seasonId changes before the loop, so getSeasonId already returns the new season while
        // each fragment's initDataExt runs. Every page must extend BaseRefreshFragment, or the
        // cast fails.
        seasonId = season.getSeasonIdArray();
        CommonFragmentStateAdapter commonFragmentStateAdapter = (CommonFragmentStateAdapter) viewPager.getAdapter();
        for (int i = 0; i < commonFragmentStateAdapter.getCount(); i++) {
            BaseRefreshFragment baseRefreshFragment = (BaseRefreshFragment) commonFragmentStateAdapter.getItem(i);
            baseRefreshFragment.initDataExt();
        }
    }

    private void updateFollowState(boolean isFollow, boolean isShowTip) {
        // A user action while logged out opens the login screen with request code 3000 and leaves
        // the state and the button untouched. The team-header observer passes isShowTip false, so
        // it skips this check.
        if (!LoginManager.isLogin() && isShowTip) {
            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(this, 3000);
            return;
        }
        following = isFollow;
        if (isFollow) {
            followLayout.setVisibility(View.VISIBLE);
            followLayout.setClickable(true);
            followLayout.setBackground(getDrawable(R.drawable.bn));
            followText.setText("- 取消");
            // #80ffffff is white at about half opacity. INVISIBLE hides the icon but keeps its
            // space in the layout.
            followText.setTextColor(Color.parseColor("#80ffffff"));
            followIcon.setVisibility(View.INVISIBLE);
            if (isShowTip) {
                ToastUtils.f("关注成功,您将会收到该球队的比赛推送");
            }
        } else {
            followLayout.setVisibility(View.VISIBLE);
            followLayout.setClickable(true);
            followLayout.setBackground(getDrawable(R.drawable.bs));
            followText.setText("关注");
            followText.setTextColor(Color.parseColor("#ffffff"));
            followIcon.setVisibility(View.VISIBLE);
            if(isShowTip) {
                ToastUtils.f("取消关注球队");
            }
        }
    }

    private void showSeasonDialog(List<MatchLibTeamSeason> seasons) {
        // No dialog opens for a null or empty list. The current choice is preselected, and a pick
        // goes through applySeason.
        if (seasons == null || seasons.isEmpty()) return;
        TeamSeasonSelectDialog dialog = new TeamSeasonSelectDialog();
        dialog.setSeasons(seasons).setSelectedSeason(selectedSeason).setOnSeasonSelected((MatchLibTeamSeason item) -> {
            applySeason(item);
        }).show(getSupportFragmentManager());
    }

    @Override
    protected void bindEvent() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                // The request is sent and the button flips at once, without waiting for a result.
                if (following) {
                    viewModel.unfollowTeam(teamId, sportId);
                    updateFollowState(false,true);
                } else {
                    viewModel.followTeam(teamId, sportId);
                    updateFollowState(true,true);
                }
            }
        });
        seasonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                BeautyFilterActivity.this.showSeasonDialog(seasons);
            }
        });
        viewModel.c.observe(this, new Observer<LiveDataResult<MatchLibTeamBaseInfo>>() {
            @Override
            public void onChanged(LiveDataResult<MatchLibTeamBaseInfo> matchLibTeamBaseInfoLiveDataResult) {
                MatchLibTeamBaseInfo head = matchLibTeamBaseInfoLiveDataResult.getData();
                // A failed or empty result leaves the header as it is. The same logo URL loads
                // into both the logo view and the background image view.
                if (!matchLibTeamBaseInfoLiveDataResult.isSuccess() || head == null) return;
                ImgLoadUtil.loadImage(getContext(), head.getLogoUrl(), logoView);
                ImgLoadUtil.loadImage(getContext(), head.getLogoUrl(), logoBackground);
                nameText.setText(head.getCnName());
                titleEnText.setText(head.getEnName());
                titleCnText.setText(head.getCnName());
                // With isShowTip false, server state never triggers the login check or a toast.
                updateFollowState(head.isFollowFlag(), false);
            }
        });
        viewModel.b.observe(this, new Observer<LiveDataResult<List<MatchLibTeamSeason>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchLibTeamSeason>> listLiveDataResult) {
                // Both loaders are hidden on success and on failure, which also ends the dialog
                // shown by processClick.
                hideDialogLoading();
                hidePageLoading();
                if (listLiveDataResult.isSuccess()) {
                    seasons.clear();
                    seasons.addAll(listLiveDataResult.getData());
                    if(seasons.isEmpty()){
                        showPageEmpty("");
                        return;
                    }
                    // The first season flagged default-active wins, so flags false, true, true
                    // select the second season. If none is flagged and no season was chosen
                    // before, the first entry is used.
                    for (MatchLibTeamSeason item : seasons) {
                        if (item.isDefaultActive()) {
                            selectedSeason = item;
                            seasonId = selectedSeason.getSeasonIdArray();
                            seasonText.setText(selectedSeason.getYear());
                            break;
                        }
                    }
                    if(selectedSeason == null && seasons.size()>0){
                        selectedSeason = seasons.get(0);
                        seasonId = selectedSeason.getSeasonIdArray();
                        seasonText.setText(selectedSeason.getYear());
                    }
                    setupTabs();
                    // After setupTabs the pager sits on currentTab, which is 0, so the overview
                    // fragment at index 0 receives the year.
                    if (viewPager.getCurrentItem() == 0) {
                        MatchLibTeamDetailInfoFragment fragment = (MatchLibTeamDetailInfoFragment) ((CommonFragmentStateAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
                        fragment.Q0(selectedSeason.getYear());
                    }
                } else {
                    showPageError(listLiveDataResult.getMessage());
                }
            }
        });

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // offset runs from 0 when expanded to 1 when collapsed. With a 300 px range and
                // verticalOffset -150 it is 0.5, so the header fades to 0.5 and the toolbar to
                // 0.25. The toolbar tops out near 0.5 while scrolling and becomes fully opaque
                // only when fully collapsed.
                float offset = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                headerLayout.setAlpha(1 - offset);
                if (offset != 1) {
                    toolbarLayout.setAlpha(offset / 2);
                } else {
                    toolbarLayout.setAlpha(1);
                }
            }
        });
    }

    /**
     * 获取赛季id
     */
    public String getSeasonId() {
        // Null until the season list has loaded or a season is picked; the same holds for
        // getSelectedSeason.
        return seasonId;
    }

    /**
     * 获取选定赛季
     */
    public MatchLibTeamSeason getSelectedSeason() {
        return selectedSeason;
    }

    public MatchLibTeamDetailVM getViewModel() {
        return viewModel;
    }

    @Override
    protected void getIntentData() {
        // teamId may arrive as a string or an int extra. If StringUtils.isEmpty(strId) holds, the int
        // extra is read; otherwise the string is parsed with StringParser.n. Both paths default to
        // 1. sportId defaults to 1, which selects the football pages.
        if (getIntent() != null) {
            sportId = getIntent().getIntExtra("sportId", 1);
            String strId = getIntent().getStringExtra("teamId");
            if (StringUtils.isEmpty(strId)) {
                teamId = getIntent().getIntExtra("teamId", 1);
            } else {
                teamId = StringParser.parseInt(strId, 1);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.r49;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Starts both loads. hidePageLoading runs later in the season-list observer set up in
        // bindEvent.
        viewModel.loadTeamInfo(teamId, sportId);
        viewModel.loadTeamSeasons(teamId, sportId);
    }

    @Override
    protected void initImmersionBar() {
        // On the dark skin the status bar uses light text. Both branches end with transparent
        // status and navigation bars.
        if (SkinUpdateManager.getInstance().isDarkSkin()) {
            ImmersionBar.with(this).statusBarDarkFont(false,0.5f).statusBarColor(R.color.transparent).navigationBarColor(com.sollavex.jrkq.baselib.R.color.transparent)
                    .init();
        } else {
            ImmersionBar.with(this).statusBarColor(getStatusBarColor()).statusBarColor(R.color.transparent).navigationBarColor(com.sollavex.jrkq.baselib.R.color.transparent)
                    .init();
        }
    }


    @Override
    public void initVM() {
        // bindEvent reads viewModel's LiveData fields, so this must have run before it.
        viewModel = new MatchLibTeamDetailVM(getApplication(), this, getSupportFragmentManager());
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findView(R.id.os1);
        sportIcon = (ImageView) findView(R.id.r28);
        tabLayout = (SlidingTabLayout) findView(R.id.oum);
        backButton = (ImageView) findView(R.id.okj);
        followLayout = (LinearLayout) findView(R.id.ok3);
        followText = (TextView) findView(R.id.okr);
        followIcon = (ImageView) findView(R.id.ok2);
        logoView = (ImageView) findView(R.id.okv);
        titleCnText = (TextView) findView(R.id.okz);
        titleEnText = (TextView) findView(R.id.okx);
        subtitleText = (TextView) findView(R.id.okc);
        captionText = (TextView) findView(R.id.okm);
        infoText = (TextView) findView(R.id.oi1);
        appBar = (AppBarLayout) findView(R.id.rgf);
        headerLayout = (LinearLayout) findView(R.id.okh);
        infoLayout = (LinearLayout) findView(R.id.okk);
        seasonText = (TextView) findView(R.id.oki);
        toolbarLayout = (RelativeLayout) findView(R.id.okd);
        logoBackground = (ImageView) findView(R.id.okq);
        nameText = (TextView) findView(R.id.oko);
        containerLayout = (FrameLayout) findView(R.id.ol7);
        placeholderView = (PlaceholderView) findView(R.id.no0);

        // A sportId of 2 shows the rfk icon and any other sport the rfd one, while the background
        // below checks for 1. Both calls target the same r28 view.
        sportIcon.setImageResource(2 == sportId ? R.drawable.rfk : R.drawable.rfd);

        if(sportId == 1){
            findView(R.id.r28).setBackgroundResource(R.mipmap.i);
        } else {
            findView(R.id.r28).setBackgroundResource(R.mipmap.v);
        }

        containerLayout.setBackgroundColor(Color.parseColor("#000099"));

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every page change gives haptic feedback.
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void processClick(View view) {
        // Any view routed here shows the loading dialog, which the season-list observer hides
        // again.
        showDialogLoading();
    }
}
