/*
 * Runs the match home screen: a ViewPager of sport pages with its tab strip, a filter button, a
 * score-mode chooser and a bottom tracking panel that can be dragged shut. initVM must obtain the
 * two view models before initData uses them, and initView must bind the views before
 * initTrackingViews and bindEvent use them. Selecting a page sets currentPage, the static
 * sportType and the push topics; updatePushTopics then leaves and joins MatchPushManager rooms,
 * and a filter flag is posted that onHideFilterChange consumes. Tracking results from footballVM,
 * general or followed, pass through bindTrackingData, which fills the list and banner and decides
 * whether the panel shows.
 */
package com.sollavex.jrkq.jrkq.ui.home.ui;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.base.event.TimeToRefreshScoreDataEvent;
import com.sollavex.jrkq.baselib.api.WorldCupDataManager;
import com.sollavex.jrkq.baselib.api.data.TeamDataTracking;
import com.sollavex.jrkq.baselib.api.data.WorldCupBean;
import com.sollavex.jrkq.baselib.data.MatchEnum;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.baselib.utils.ListUtil;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.api.bean.ScoreLeagueTabBean;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.common.base.LifecycleHandler;
import com.sollavex.jrkq.common.im.ImPsParser;
import com.sollavex.jrkq.common.im.iminterface.PushUtils;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.statusbar.StatusBarUtils;
import com.sollavex.jrkq.common.thirdparty.umeng.UmengUtil;
import com.sollavex.jrkq.common.utils.DisplayUtil;
import com.sollavex.jrkq.common.utils.OnSingleClickListener;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.common.utils.StringUtils;
import com.sollavex.jrkq.config.match.MatchConfig;
import com.sollavex.jrkq.config.match.MatchFootballConfig;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.common.event.MatchAttentionEvent;
import com.sollavex.jrkq.jrkq.common.event.MatchCollectEvent;
import com.sollavex.jrkq.jrkq.common.utils.SimpleAnimationListener;
import com.sollavex.jrkq.jrkq.component.manager.MatchPushManager;
import com.sollavex.jrkq.jrkq.ui.detail.adapter.FlipperTextAdapter;
import com.sollavex.jrkq.jrkq.ui.detail.vm.FootballMatchOutsVM;
import com.sollavex.jrkq.jrkq.ui.match.filter.LongNoteEditActivity;
import com.sollavex.jrkq.jrkq.ui.match.manager.HomeTopDataManager;
import com.sollavex.jrkq.jrkq.ui.match.manager.MatchHomeDataManager;
import com.sollavex.jrkq.jrkq.ui.match.widget.HomeTabItem;
import com.sollavex.jrkq.jrkq.ui.match.widget.HomeTabLayout;
import com.sollavex.jrkq.jrkq.ui.match.widget.ScoreModelSelectionView;
import com.sollavex.jrkq.jrkq.ui.match.widget.TabViewPagerAdapter;
import com.sollavex.jrkq.jrkq.ui.r.ScoreUtils;
import com.sollavex.jrkq.jrkq.ui.score.adapter.DatatrackingListAdapter;
import com.sollavex.jrkq.jrkq.ui.score.ui.anima.AnimationViewUtils;
import com.sollavex.jrkq.jrkq.ui.score.ui.baseball.BaseballIndexFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.basketball.MatchTopBasketLeagueFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.basketball.MatchTopEsportsFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.football.DataTrackingProvider;
import com.sollavex.jrkq.jrkq.ui.t.ui.football.MatchTopFootballLeagueFragment2;
import com.sollavex.jrkq.jrkq.ui.t.ui.tennis.TennisIndexFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.worldcup.WorldCupFragmentFactory;
import com.sollavex.jrkq.jrkq.ui.top.vm.FollowedVM;
import com.sollavex.jrkq.jrkq.ui.top.vm.RefreshType;
import com.sollavex.jrkq.jrkq.utils.Constants;
import com.sollavex.jrkq.jrkq.utils.EsportsTabUtil;
import com.sollavex.jrkq.jrkq.utils.OtherTabUtil;
import com.sollavex.jrkq.jrkq3.ui.activity.FriendRequestActivity;
import com.sollavex.jrkq.manager.EcupSkinManager;
import com.sollavex.jrkq.manager.MatchNoticeManager;
import com.sollavex.jrkq.manager.VibratorManager;
import com.sollavex.jrkq.utils.TagIndexManager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/SCORE/MatchHomeFragment")
public class MatchHomeFragment extends BaseFragment {

    /**
     * Given top padding equal to the status bar height in initView.
     */
    private RelativeLayout rootLayout;

    /**
     * Panel whose layout height is animated between 0 and expandedHeight by the show, hide and
     * drag code.
     */
    private View trackingPanel;
    /**
     * Always the inverse of the last setTrackingVisible argument; posted again when the fragment
     * is shown so the main tab shadow matches.
     */
    private boolean mainTabShadow;
    /**
     * Background is changed by updateTabBackground only while the cup skin is on.
     */
    private LinearLayout headerContainer;
    /**
     * Holds the inflated tracking layout; setTrackingVisible toggles it between VISIBLE and GONE.
     */
    private FrameLayout trackingContainer;
    private RecyclerView trackingList;
    private View trackingEmpty;
    /**
     * Banner fed by FlipperTextAdapter; each page selection recolours trackingBackground from that
     * item's type text.
     */
    private Banner trackingBanner;
    private FrameLayout trackingBackground;
    /**
     * The two text views choose mode 1 and the two icons choose mode 2; switchTab sets their
     * selected states so the pairs are opposite.
     */
    private TextView primaryTabText;
    private TextView secondaryTabText;
    private ImageView primaryTabIcon;
    private ImageView secondaryTabIcon;
    /**
     * Overlay shown behind the open panel; a click on it closes the panel.
     */
    private View trackingOverlay;
    private ViewPager viewPager;
    private HomeTabLayout tabLayout;
    /**
     * Visibility is set in initView, in setupTabs when cup tabs exist, and by onHideFilterChange.
     */
    private ImageView filterButton;
    private ImageView regButton;
    private ImageView scoreButton;

    /**
     * Hidden on every page change, and on click, where the click also stores a flag in
     * preferences.
     */
    private FrameLayout esportsGuide;
    /**
     * Gets a 38dp bottom margin while the tracking container is visible and 0 otherwise.
     */
    private FrameLayout bottomContainer;
    private ScoreModelSelectionView scoreModelView;
    /**
     * Static, so it is shared by every instance and outlives one; initView resets it to 1.
     * onTabSelectedSwitch sets 1, 2, -2, -1, 3 or 5 by tab title, and the tennis/baseball event
     * sets 5 or 3.
     */
    private static int sportType = 1;
    /**
     * 1 for general tracking, 2 for followed tracking; switchTab only stores a new value while a
     * user is logged in.
     */
    private int selectedTabType = 1;

    /**
     * Index of the selected ViewPager page, updated in onPageSelected; filter, push room and
     * panel-visibility code compare it with the tab indices.
     */
    private int currentPage = 0;

    /**
     * The topic left by the next updatePushTopics; both topics start as "0" and initData sets them
     * to the topic for sport 1.
     */
    private String lastPushTopic = "0";

    private String currentPushTopic = "0";

    /**
     * Read from the "currentTab" argument in setupTabs, default 0, and selected once the tabs are
     * built.
     */
    private int initialTab = 0;
    private int pendingTab = 0;

    /**
     * Same length and order as tabItems: position i of both lists describes ViewPager page i.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private List<HomeTabItem> tabItems = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();

    private boolean filterHidden = false;
    private boolean basketFilterHidden = false;

    private FollowedVM followedVM;
    private FootballMatchOutsVM footballVM;

    /**
     * LifecycleHandler created in initView; the delayed room join and offscreen-limit tasks are
     * skipped while it is null.
     */
    private Handler handler = null;

    /**
     * Holds the last value handed to MatchNoticeManager.setNoticeEnabled.
     */
    private boolean noticeEnabled = true;

    /**
     * Shows the chosen tracking mode. Mode 1 marks the texts selected and binds the cached general
     * data if it has arrived. Mode 2 needs a logged-in user: without one it opens login with
     * request code 3004, which onActivityResult answers, and the mode is not stored; with one it
     * reloads followed matches and binds any cached followed data at once.
     */
    private void switchTab(int tabType) {
        if (LoginManager.getLoginUser() != null) {
            selectedTabType = tabType;
        }
        if (tabType == 1) {
            primaryTabText.setSelected(true);
            secondaryTabText.setSelected(true);
            primaryTabIcon.setSelected(false);
            secondaryTabIcon.setSelected(false);
            // The general data may not have arrived yet; the trackingData observer in initData
            // binds it when it does.
            if (footballVM != null && footballVM.trackingData != null && footballVM.trackingData.getValue() != null) {
                bindTrackingData(footballVM.trackingData.getValue());
            }
        } else {
            if (LoginManager.getLoginUser() == null) {
                ARouter.getInstance()
                        .build("/USER/LoginRegisterActivity")
                        .navigation(getActivity(), 3004);
            } else {
                // The reload's result reaches followedMatches, then requestFollowedTracking, then
                // the followedTrackingData observer, which binds only while selectedTabType is 2.
                followedVM.loadFollowedMatches(1, 1, -1, RefreshType.TIMER_LOADING);
                primaryTabText.setSelected(false);
                secondaryTabText.setSelected(false);
                primaryTabIcon.setSelected(true);
                secondaryTabIcon.setSelected(true);
                if (footballVM.followedTrackingData != null && footballVM.followedTrackingData.getValue() != null) {
                    bindTrackingData(footballVM.followedTrackingData.getValue());
                }
            }
        }
    }

    /**
     * Swallows and logs any exception from updateTabBackground, such as an index past the end of
     * tabItems.
     */
    private void updateTabBackgroundSafely(int index) {
        try {
            updateTabBackground(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts false on the dialog key, fades the overlay from 1.0 to 0.2 and shrinks the panel from
     * its current height to 0 over 200ms. When the animation ends it swaps nz2 and nzv back, hides
     * the overlay, resets its alpha, and gives the panel its full expandedHeight back so the next
     * open has the size to reach.
     */
    private void hideTrackingPanel() {
        LiveEventBus
                .get("KEY_OPEN_MATCH_DATA_TRACK_DIALOG", Boolean.class)
                .post(false);
        AnimationViewUtils.animateAlpha(trackingOverlay, 1.0f, 0.2f, 200, null);
        AnimationViewUtils.animateHeight(
                trackingPanel,
                trackingPanel.getHeight(),
                0,
                200,
                new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        findView(R.id.nz2).setVisibility(View.GONE);
                        findView(R.id.nzv).setVisibility(View.VISIBLE);
                        trackingOverlay.setVisibility(View.GONE);
                        trackingOverlay.setAlpha(1.0f);
                        ViewGroup.LayoutParams layoutParams = trackingPanel.getLayoutParams();
                        layoutParams.height = expandedHeight;
                        trackingPanel.setLayoutParams(layoutParams);
                    }
                });
    }

    /**
     * Either 5 or 3, written by the tennis/baseball event; picks the topic and sportType when the
     * "其他" tab is selected.
     */
    private int otherSportId = 5;

    /**
     * Sport code of the selected page, 1, 2, 5, 6 or 3, or 0 when the page matches none of the
     * sport indices, such as a cup or "热门" page.
     */
    private int tabSportType = 1;

    /**
     * Inflates the tracking layout into trackingContainer at the bottom with full width and
     * wrap-content height (-1, -2), then wires the banner, the mode switches, the open and close
     * controls and the drag handle. It reads scoreButton, so initView must assign that field
     * first.
     */
    private void initTrackingViews() {
        trackingContainer = findView(R.id.n3t);
        View trackingView =
            LayoutInflater.from(getContext())
                    .inflate(R.layout.rfb, null);
        trackingBanner = trackingView.findViewById(R.id.ed);
        trackingList = trackingView.findViewById(R.id.n5y);
        trackingBackground = trackingView.findViewById(R.id.r9r);
        trackingEmpty = trackingView.findViewById(R.id.r5l);
        trackingOverlay = findViewById(R.id.rpj);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = Gravity.BOTTOM;
        findViewById(R.id.rpj).setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                MatchHomeFragment.this.onTrackingPanelClick(v);
            }
        });
        trackingContainer.addView(trackingView, layoutParams);
        this.trackingBanner.addOnPageChangeListener(
                new OnPageChangeListener() {
                    public void onPageScrollStateChanged(int state) {}

                    public void onPageScrolled(
                            int position, float positionOffset, int positionOffsetPixels) {}

                    // Applies the same rule as bindTrackingData: drawable ny9 when the item's type
                    // text contains "胜", HIGHLIGHT_KEYWORD or "大", and ny8 otherwise. The cast
                    // assumes the banner adapter holds TeamDataTrackingV3 items.
                    public void onPageSelected(int position) {
                        TeamDataTracking.TeamDataTrackingV3 data =
                                (TeamDataTracking.TeamDataTrackingV3)
                                        trackingBanner.getAdapter().getData(position);
                        if (!data.getTypeDes().contains("胜")
                                && !data.getTypeDes().contains(StringChartConstant.HIGHLIGHT_KEYWORD)
                                && !data.getTypeDes().contains("大")) {
                            trackingBackground.setBackground(
                                    getResources().getDrawable(R.drawable.ny8));
                        } else {
                            trackingBackground.setBackground(
                                    getResources().getDrawable(R.drawable.ny9));
                        }
                    }
                });
        trackingView.findViewById(R.id.s0).setOnClickListener(
                new android.view.View
                        .OnClickListener() {
                    public void onClick(View view) {
                        // Fixed type 10 is passed, unlike scoreButton, which passes the current
                        // match type.
                        ScoreUtils.startTargetActivity(10, MatchHomeFragment.this.getContext());
                    }
                });
         // Both text views select mode 1, and both icons below select mode 2; each click vibrates
         // first.
         primaryTabText = trackingView.findViewById(R.id.nzz);
        primaryTabText.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                switchTab(1);
            }
        });
        secondaryTabText = trackingView.findViewById(R.id.nx1);secondaryTabText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                switchTab(1);
            }
        });
        primaryTabIcon = trackingView.findViewById(R.id.nzx);
        primaryTabIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                switchTab(2);
            }
        });
        secondaryTabIcon = trackingView.findViewById(R.id.nxf);
        secondaryTabIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                switchTab(2);
            }
        });
        // Opens the target screen for the match type currently stored in MatchHomeDataManager.
        scoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScoreUtils.startTargetActivity(getCurrentMatchType(), getActivity());
            }
        });
        // Two separate views, nz3 and rfw, open the panel.
        findView(R.id.nz3).setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                showTrackingPanel();
            }
        });
        findView(R.id.rfw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTrackingPanel();
            }
        });
        trackingView.findViewById(R.id.nzv).setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                hideTrackingPanel();
            }
        });
        trackingList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.trackingPanel = findView(R.id.nx0);
        // Drag handle for closing the panel. DOWN records the raw touch point and stores the
        // current panel height as expandedHeight, so later snaps and opens use that height. A
        // downward MOVE shrinks the panel by the offset, clamped at 0; upward moves are ignored.
        // Returning true consumes every event, so the handle keeps getting the whole gesture.
        trackingView.findViewById(R.id.nzr).setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        expandedHeight = trackingPanel.getHeight();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float yOffset = event.getRawY() - downY;
                        if (yOffset > 0) {
                            ViewGroup.LayoutParams layoutParams =
                                    trackingPanel.getLayoutParams();
                            // Example: a 900px panel dragged 250px down becomes 650px; a 1000px
                            // drag clamps to 0.
                            layoutParams.height =
                                    (int) (expandedHeight - yOffset > 0 ? expandedHeight - yOffset :
                                            0);
                            trackingPanel.setLayoutParams(layoutParams);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        float upX = event.getRawX() - downX;
                        float upY = event.getRawY() - downY;
                        // Closes only when the finger moved more than 100dp down and more
                        // vertically than horizontally; any other release animates back to
                        // expandedHeight in 200ms.
                        if (event.getRawY() - downY > DisplayUtil.dp2px(100.0F)
                                && Math.abs(upY)
                                > Math.abs(upX)) {
                            MatchHomeFragment.this.hideTrackingPanel();
                        } else {
                            AnimationViewUtils.animateHeight(
                                    trackingPanel,
                                    trackingPanel.getHeight(),
                                    expandedHeight,
                                    200,
                                    null);
                        }
                        downX = 0.0f;
                        downY = 0.0f;
                        break;
                }
                return true;
            }
        });
        // Starts in mode 1, which binds general data only if it is already cached.
        switchTab(1);
    }

    /**
     * Default positions, seen only by reads before setupTabs (initData's first updatePushTopics).
     * setupTabs sets all five to -1 and then overwrites those whose sport is enabled, so a
     * disabled sport's index matches no tab. Where the code checks indices in an if-chain,
     * football is tested first.
     */
    int footballTabIndex = 0;
    int basketTabIndex = 1;
    int tennisTabIndex = 3;
    int baseballTabIndex = 4;
    int esportsTabIndex = 2;


    /**
     * Builds the tab list in a fixed order: one tab per cup league first, then football,
     * basketball, esports, tennis and baseball when each is enabled in MatchConfig. Each sport
     * index records the position its tab got. Example: one cup league plus football and basketball
     * give cup 0, football 1, basketball 2, and -1 for the rest. It then installs the adapter,
     * selects initialTab and posts whether that tab is football.
     */
    private void setupTabs() {
        tabItems.clear();
        fragments.clear();
        footballTabIndex = basketTabIndex = esportsTabIndex = tennisTabIndex = baseballTabIndex = -1;


        List<WorldCupBean> worldCupBeans = WorldCupDataManager.getInstance().getWorldCupList();
        if (worldCupBeans != null && worldCupBeans.size() > 0) {
            for (WorldCupBean cupBean:worldCupBeans){
                BaseFragment baseFragment =
                        WorldCupFragmentFactory.createFragment(cupBean);
                // A league with no bean or no fragment is skipped, so tabItems and fragments keep
                // equal lengths.
                if (null != cupBean && null != baseFragment) {
                    tabItems.add(
                            new HomeTabItem(
                                   cupBean.getLeagueName(),null));
                    fragments.add(baseFragment);
                }
            }
            // The filter button starts hidden whenever at least one cup tab exists.
            filterButton.setVisibility(View.INVISIBLE);
        }


        if (MatchConfig.isFootballOpen()) {
            tabItems.add(
                    new HomeTabItem("足球",
                            getTabIcon(R.drawable.r83)));
            fragments.add(MatchTopFootballLeagueFragment2.newInstance());
            footballTabIndex = tabItems.size() - 1;

        }
        if (MatchConfig.isBasketballOpen()) {
            tabItems.add(
                    new HomeTabItem("篮球",getTabIcon(R.drawable.r8z)));
            fragments.add(MatchTopBasketLeagueFragment.Companion.newInstance());
            basketTabIndex = tabItems.size() - 1;
        }
        if (MatchConfig.isEsportsOpen()) {
            tabItems.add(
                    new HomeTabItem("电竞",
                            getTabIcon(R.drawable.r8x)));
            fragments.add(MatchTopEsportsFragment.Companion.newInstance());
            esportsTabIndex = tabItems.size() - 1;
        }
        if (MatchConfig.isTennisOpen()) {
            tabItems.add(
                    new HomeTabItem("网球",
                            getTabIcon(R.drawable.r82)));
            fragments.add(TennisIndexFragment.newInstance(null));
            tennisTabIndex = tabItems.size() - 1;
        }
        if (MatchConfig.isBaseballOpen()) {
            tabItems.add(
                    new HomeTabItem("棒球",
                            getTabIcon(R.drawable.r8v)));
            fragments.add(BaseballIndexFragment.newInstance(null));
            baseballTabIndex = tabItems.size() - 1;
        }
        // Requires at least one tab, since position 0 is read here.
        TagIndexManager.getInstance().setTagIndex(1,tabItems.get(0).title,false);
        TabViewPagerAdapter tabViewPagerAdapter =
                new TabViewPagerAdapter(
                        getChildFragmentManager(), this.fragments, this.tabItems);
        this.viewPager.setAdapter(tabViewPagerAdapter);
        tabLayout.setupWithViewPager(this.viewPager);
        // getArguments must be non-null, and initialTab must be below the tab count, because the
        // next line reads that position.
        initialTab = getArguments().getInt("currentTab", 0);
        WorldCupBean cupBean = WorldCupDataManager.getInstance().getByLeagueName(tabItems.get(initialTab).title);
        // A tab counts as football when it is a cup league of sport type 1 or has the "足球" title;
        // onFootballTabChange consumes this flag.
        if((null!=cupBean&&cupBean.getSportType()==1)||
                tabItems.get(initialTab).title.equals("足球")) {
            LiveEventBus
                    .get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class)
                    .post(true);
        }else {
            LiveEventBus
                    .get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class)
                    .post(false);
        }
        if (getActivity() != null) {
            // runOnUiThread runs at once when already on the UI thread, otherwise it posts; the
            // size check makes an out-of-range initialTab a no-op here, and the catch logs any
            // other failure.
            getActivity().runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    try {
                        if (tabItems != null && !tabItems.isEmpty()) {
                            if (tabItems.size() > initialTab) {
                                tabLayout.setSelectedTab(initialTab);
                                viewPager.setCurrentItem(initialTab);
                                updateTabBackground(initialTab);
                                final String currentSport = tabItems.get(initialTab).title;
                                MatchHomeDataManager.getInstance().saveSelectedSport(currentSport);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        if (handler != null) {
            handler.postDelayed(new Runnable(){
                public void run() {
                    try {
                        // Keeps every page alive once it is created: six tabs give a limit of 5.
                        // With a single tab the value is 0, which ViewPager raises to its minimum
                        // of 1.
                        viewPager.setOffscreenPageLimit(fragments.size() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }

        tabLayout.setSelectedTab(initialTab);
        onTabChanged(initialTab);
    }

    /**
     * Needs the fragment to be attached, because getContext supplies the resources.
     */
    private Drawable getTabIcon(@DrawableRes int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    /**
     * Asks the selected page, if it is the basketball or football fragment, whether its no-hot
     * page is selected; a missing fragment or any other type gives false.
     */
    private boolean hasSelectedPageNoFilter() {
        Fragment fragment = ListUtil.get(fragments, currentPage);
        if (fragment != null && fragment instanceof MatchTopBasketLeagueFragment) {
            return ((MatchTopBasketLeagueFragment) fragment).isNoHotPageSelected();
        } else if (fragment != null
                && fragment instanceof MatchTopFootballLeagueFragment2) {
            return ((MatchTopFootballLeagueFragment2) fragment).isNoHotPageSelected();
        }

        return false;
    }

    /**
     * Picks the sport of currentPage through the index chain, then scans fragments by type rather
     * than by index. Football returns the first match; the other sports keep the last match. A
     * page that matches no index, such as a cup league, gives "". Disabled sports have index -1,
     * so they never match.
     */
    private String getCurrentTabInfo() {
        String str = "";
        if (currentPage == footballTabIndex) {
            for (Fragment f:fragments) {
                if (f instanceof MatchTopFootballLeagueFragment2) {
                    return ((MatchTopFootballLeagueFragment2) f).buildShareText();
                }
            }

        } else if (currentPage == basketTabIndex) {
            for (Fragment f:fragments) {
                if (f instanceof MatchTopBasketLeagueFragment) {
                    str = ((MatchTopBasketLeagueFragment) f).buildShareText();
                }
            }

        } else if (currentPage == esportsTabIndex) {
            for (Fragment f:fragments) {
                if (f instanceof MatchTopEsportsFragment) {
                    str = ((MatchTopEsportsFragment) f).buildShareText();
                }
            }

        }else if (currentPage == tennisTabIndex) {
            for (Fragment f:fragments) {
                if (f instanceof TennisIndexFragment) {
                    str = ((TennisIndexFragment) f).getCurrentTabTitle();
                }
            }

        } else if (currentPage == baseballTabIndex) {
            for (Fragment f:fragments) {
                if (f instanceof BaseballIndexFragment) {
                    str = ((BaseballIndexFragment) f).getCurrentTabTitle();
                }
            }

        }
        return str;
    }
    /**
     * The three getters read the current match that onTabSelectedSwitch and the tennis/baseball
     * event keep updated through setCurrMatchType.
     */
    private String getCurrentDate() {
        return MatchHomeDataManager.getInstance().getCurrMatch().currDate;
    }

    private int getCurrentStatus() {
        return MatchHomeDataManager.getInstance().getCurrMatch().mode;
    }
    private int getCurrentMatchType() {
        return MatchHomeDataManager.getInstance().getCurrMatch().matchType;
    }

    /**
     * Does nothing unless the cup skin is on. Each sport title gets the skin colour, while any
     * other title, such as a cup league name or "热门", gets drawable j3. An index outside tabItems
     * throws, which is why tab selection calls the safe wrapper.
     */
    private void updateTabBackground(int index) {
        if (!EcupSkinManager.getInstance().isEcupSkinOn()) {
            return;
        }
        String title = tabItems.get(index).title;

        switch(title) {
            case "其他":
                headerContainer.setBackgroundResource(R.color.skin_ffffff_181920_ecup);
                break;
            case "棒球":
                headerContainer.setBackgroundResource(R.color.skin_ffffff_181920_ecup);
                break;
            case "电竞":
                headerContainer.setBackgroundResource(R.color.skin_ffffff_181920_ecup);
                break;
            case "篮球":
                headerContainer.setBackgroundResource(R.color.skin_ffffff_181920_ecup);
                break;
            case "网球":
                headerContainer.setBackgroundResource(R.color.skin_ffffff_181920_ecup);
                break;
            case "足球":
                headerContainer.setBackgroundResource(R.color.skin_ffffff_181920_ecup);
                break;
            default:
                headerContainer.setBackgroundResource(R.drawable.j3);
                break;
        }
    }
    /**
     * Starts at 340dp in pixels; overwritten by the height captured at each drag start, and used
     * as the target for both opening and snapping back.
     */
    int expandedHeight = DisplayUtil.dp2px(340.0F);
    private Observer matchFilterObserver = new Observer<Boolean>() {
        public void onChanged(Boolean it) {
            if (it) {
                int currentSportType = sportType;
            }
        }
    };
    private void onRegClick(View it) {
        startActivity(new Intent(getActivity(), URegActivity.class));
    }

    /**
     * Unboxes the value, so a null event would throw; the same value is stored in noticeEnabled
     * and passed to MatchNoticeManager.
     */
    private void onEsportTypesetChange(Boolean show) {
        boolean isChangeEsportType = show.booleanValue();
        MatchNoticeManager.setNoticeEnabled(noticeEnabled = isChangeEsportType);
    }

    /**
     * Shows the panel only when the flag is true, the FOOTBALL_DATA_TRACKING preference is on
     * (default true), general data is loaded and currentPage is not a cup tab. Cup tabs take
     * positions 0 to n-1, so currentPage < n marks a cup page. Example: two leagues and football
     * at 2 give currentPage 2, which is not below 2, so the panel is visible.
     */
    private void onFootballTabChange(Boolean isFootball) {
        if(isFootball.booleanValue() &&
                SpUtil.getBoolean("FOOTBALL_DATA_TRACKING", true)&&
                null != footballVM.trackingData.getValue()) {
            List<WorldCupBean> worldCupBeans = WorldCupDataManager.getInstance().getWorldCupList();
            if (worldCupBeans != null && worldCupBeans.size() > 0 && currentPage < worldCupBeans.size()) {
                setTrackingVisible(false);
            }else {
                setTrackingVisible(true);
            }
        } else {
            setTrackingVisible(false);
        }

    }

    /**
     * Any collect event reloads page 1 of followed matches, which in turn refreshes followed
     * tracking.
     */
    private void onCollectEvent(MatchCollectEvent event) {
        followedVM.loadFollowedMatches(1, 1, -1, RefreshType.TIMER_LOADING);
    }

    private void onOpenTrackChange(Boolean openOrClose) {
        if (openOrClose) {
            // The container must be visible before the panel grows, or the animation would run
            // inside a GONE parent.
            setTrackingVisible(true);
            showTrackingPanel();
        } else {
            hideTrackingPanel();
        }

    }

    /**
     * The argument is the value onPageSelected posts as filterAble: true lets the button show and
     * null counts as false. For sportType 5, 3 and the esports codes the argument is ignored, and
     * the button hides only when the selected league tab has a tournament id. In the default
     * branch, true shows the button on any page after the first or when football is first, and
     * sport 1 then applies filterHidden instead.
     */
    private void onHideFilterChange(Boolean hide) {
        boolean it = hide == null ? false : hide;
        switch(sportType) {
            case 5:
                ScoreLeagueTabBean tab = OtherTabUtil.INSTANCE.getSelectedTab().getValue();
                if (tab != null) {
                    if (!TextUtils.isEmpty(tab.getTournamentId())) {
                        filterButton.setVisibility(View.INVISIBLE);
                        return;
                    }

                    filterButton.setVisibility(View.VISIBLE);
                    return;
                }

                filterButton.setVisibility(View.VISIBLE);
                return;
            case -1:
            case 0:
            case 4:
            default:
                if (!it) {
                    filterButton.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    if (currentPage > 0 || footballTabIndex == 0) {
                        filterButton.setVisibility(View.VISIBLE);
                    } else {
                        filterButton.setVisibility(View.INVISIBLE);
                    }

                    switch(sportType) {
                        case 1:
                            // Example: sportType 1 with a true argument and filterHidden true ends
                            // INVISIBLE, whatever the page.
                            filterButton.setVisibility(filterHidden ? View.INVISIBLE : View.VISIBLE);
                            break;
                        case 2:
                            filterButton.setVisibility(basketFilterHidden ? View.INVISIBLE : View.VISIBLE);
                        default:
                            return;
                    }
                }
                return;
            case 3:
                ScoreLeagueTabBean tab1 = OtherTabUtil.INSTANCE.getSelectedTab().getValue();
                if (tab1 != null) {
                    if (!TextUtils.isEmpty(tab1.getTournamentId())) {
                        filterButton.setVisibility(View.INVISIBLE);
                        return;
                    }

                    filterButton.setVisibility(View.VISIBLE);
                    return;
                }

                filterButton.setVisibility(View.VISIBLE);
                return;
            case -2:
            case 6:
            case 7:
            case 8:
            case 9:
                ScoreLeagueTabBean esportsTab = EsportsTabUtil.INSTANCE.getSelectedTab().getValue();
                if (esportsTab != null) {
                    if (!TextUtils.isEmpty(esportsTab.getTournamentId())) {
                        filterButton.setVisibility(View.INVISIBLE);
                        return;
                    }

                    filterButton.setVisibility(View.VISIBLE);
                    return;
                }

                filterButton.setVisibility(View.VISIBLE);
        }

    }

    private void onScoreFootBasketToast(Object it) {
        showToastTip();
    }

    private void onTrackingPanelClick(View it) {
        hideTrackingPanel();
    }
    /**
     * Mirrors hideTrackingPanel: posts true on the dialog key, fades the overlay from 0.2 to 1.0,
     * shows nz2 and hides nzv, and grows the panel from 0 to expandedHeight over 200ms.
     */
    private void showTrackingPanel() {
        LiveEventBus.get("KEY_OPEN_MATCH_DATA_TRACK_DIALOG", Boolean.class).post(true);
        AnimationViewUtils.animateAlpha(trackingOverlay, 0.2f, 1.0f, 200, null);

        findView(R.id.nz2).setVisibility(View.VISIBLE);
        findView(R.id.nzv).setVisibility(View.GONE);
        trackingOverlay.setVisibility(View.VISIBLE);

            AnimationViewUtils.animateHeight(
                    trackingPanel,
                    0,
                    expandedHeight,
                    200,
                    new SimpleAnimationListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            trackingOverlay.setAlpha(1.0f);
                        }
                    });
        }


    /**
     * Sends a page event for the "热门", football, basketball and esports titles; any other title
     * sends an empty page name, and an index past the list sends nothing.
     */
    private void umengTrack(int index) {
        String page = "";
        if(tabItems.size() <= index) {
            return;
        }
        String title = tabItems.get(index).title;

        if("热门".equals(title)){
            page="首页-赛事-热门";
        }else if("足球".equals(title)){
            page="首页-赛事-足球";
        }else if("篮球".equals(title)){
            page="首页-赛事-篮球";
        }else if("电竞".equals(title)){
            page="首页-赛事-电竞";
        }
        UmengUtil.onEvent(getContext(), page);
    }

    /**
     * Toggles the tracking container and lifts bottomContainer 38dp above it while it is visible.
     * bottomContainer must sit in a RelativeLayout for the cast. The shadow flag posted is the
     * inverse of visibility.
     */
    private void setTrackingVisible(boolean isVisible) {


        if (isVisible) {
            trackingContainer.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
            params.bottomMargin = DisplayUtil.dp2px(38.0f);
            bottomContainer.setLayoutParams(params);
        } else {
            trackingContainer.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
            params.bottomMargin = DisplayUtil.dp2px(0.0f);
            bottomContainer.setLayoutParams(params);
        }
        mainTabShadow = !isVisible;
        LiveEventBus.get("KEY_MAIN_TAB_SHADOW", Boolean.class).post(mainTabShadow);
    }

    /**
     * Copies currentPushTopic into lastPushTopic first, so updatePushTopics can leave the old
     * room. The title then sets the parser sport, push topic, PushUtils sport and the static
     * sportType: football 1, basketball 2, tennis 5, baseball 3, and "其他" 5 or 3 by otherSportId.
     * Finally the title is stored, the match type set, the event tracked, a refresh posted and the
     * rooms updated.
     */
    private void onTabSelectedSwitch(int index) {
        String lastTopic = currentPushTopic;
        this.lastPushTopic = lastTopic;
        // This return comes after lastPushTopic is already overwritten, so an out-of-range index
        // leaves both topics equal.
        if(tabItems.size() <= index) {
            return;
        }
        String title = tabItems.get(index).title;
        if("足球".equals(title)){
            int topic = 1;
            ImPsParser.setSportType(topic);
            currentPushTopic = PushUtils.getInstance().getTopic(topic);
            PushUtils.getInstance().setCurrentSportType(topic);

            sportType = 1;
        }else if("篮球".equals(title)){
            int topic = 2;
            ImPsParser.setSportType(topic);
            currentPushTopic = PushUtils.getInstance().getTopic(topic);
            PushUtils.getInstance().setCurrentSportType(topic);
            sportType = 2;
        }else if("电竞".equals(title)){
            // Esports changes the topic only when the selected esports tab has a non-empty sport
            // id; otherwise currentPushTopic still equals lastPushTopic.
            sportType = -2;
            ImPsParser.setSportType(6);
            ScoreLeagueTabBean scoreLeagueTabBean = EsportsTabUtil.INSTANCE.getSelectedTab().getValue();
            if (scoreLeagueTabBean != null) {
                String sportId= scoreLeagueTabBean.getSportId();
                if(!TextUtils.isEmpty(sportId)){
                    int sportId1 = StringUtils.toInt(sportId);
                    currentPushTopic = PushUtils.getInstance().getTopic(sportId1);
                    PushUtils.getInstance().setCurrentSportType(sportId1);
                }
            }
        }else if("热门".equals(title)){
            // "热门" changes only sportType, so the topic stays the previous one. Cup league titles
            // match no branch and keep the previous sportType as well.
            sportType = -1;
        }else if("其他".equals(title)){
            if(otherSportId == 5){
                int topic = 5;
                ImPsParser.setSportType(topic);
                currentPushTopic = PushUtils.getInstance().getTopic(topic);
                PushUtils.getInstance().setCurrentSportType(topic);

                sportType = 5;
            }else if(otherSportId == 3){
                int topic = 3;
                ImPsParser.setSportType(topic);
                currentPushTopic = PushUtils.getInstance().getTopic(topic);
                PushUtils.getInstance().setCurrentSportType(topic);

                sportType = 3;
            }
        }else if("网球".equals(title)){
            int topic = 5;
            ImPsParser.setSportType(topic);
            currentPushTopic = PushUtils.getInstance().getTopic(topic);
            PushUtils.getInstance().setCurrentSportType(topic);

            sportType = 5;

        }else if("棒球".equals(title)){
            int topic = 3;
            ImPsParser.setSportType(topic);
            currentPushTopic = PushUtils.getInstance().getTopic(topic);
            PushUtils.getInstance().setCurrentSportType(topic);

            sportType = 3;
        }
        SpUtil.putString("CUR_HOME_TAB_NAME",title);
        //设置当前选中赛事类型
        MatchHomeDataManager.getInstance().setCurrMatchType(sportType);
        umengTrack(index);

        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());
        updatePushTopics();

    }

    /**
     * Pages at or before basketTabIndex use the shared football and basketball rooms: the last
     * topic is left unless it is one of those two, and both rooms are joined. Later pages leave
     * the last topic if it changed, leave the football room for sportType -2, 3 or 5, and join the
     * current topic 300ms later. If basketball is disabled its index is -1, so the first branch is
     * never taken.
     */
    private void updatePushTopics() {
        if (currentPage <= basketTabIndex) {
            if (!TextUtils.equals(lastPushTopic, PushUtils.getInstance().getTopic(1))
                    && !TextUtils.equals(lastPushTopic, PushUtils.getInstance().getTopic(2))) {
                MatchPushManager.getInstance().leaveRoom(
                        lastPushTopic);
            }

            MatchPushManager.getInstance().joinRoom(PushUtils.getInstance().getTopic(1));
            MatchPushManager.getInstance().joinRoom(PushUtils.getInstance().getTopic(2));
        } else {
            if (!TextUtils.equals(currentPushTopic, lastPushTopic)) {
                MatchPushManager.getInstance().leaveRoom(lastPushTopic);
            }

        if (sportType == -2 || sportType == 3 || sportType == 5) {
                // Example: moving from basketball to tennis leaves the basketball topic, then the
                // football room, then joins the tennis topic after 300ms.
                MatchPushManager.getInstance().leaveRoom(PushUtils.getInstance().getTopic(1));
            }

            if (handler != null) {
                handler.postDelayed(new Runnable(){
                    public void run() {
                        MatchPushManager.getInstance().joinRoom(currentPushTopic);
                    }
                }, 300);
            }
        }

    }

    /**
     * Builds the tab text twice, once to test and once to post; empty text posts nothing.
     */
    private void showToastTip() {
        if (!StringUtils.isEmpty(getCurrentTabInfo())) {
            LiveEventBus.get("MAIN_TOAST_TIP", String.class).post(getCurrentTabInfo());
        }

    }

    /**
     * Registers the event-bus observers against this fragment's lifecycle and wires the tab,
     * filter, score-mode, page and guide listeners. It uses views that initView assigns.
     */
    @Override
    protected void bindEvent() {
        // Position 1 selects tennis (5) and position 2 baseball (3), and each also stores
        // otherSportId for the "其他" tab. currentPushTopic changes here but no rooms are left or
        // joined until the next updatePushTopics; any other position only re-sets the match type.
        LiveEventBus.get("KEY_MATCH_BASE_TENNIS",Integer.class).observe(this,new Observer<Integer>() {
            @Override
            public void onChanged(Integer tabPos) {
                String tabTitle="";
                if(tabPos == 1){
                    int type = 5;
                    ImPsParser.setSportType(type);
                    currentPushTopic = PushUtils.getInstance().getTopic(type);
                    PushUtils.getInstance().setCurrentSportType(type);
                    sportType = 5;
                    otherSportId=type;
                    tabTitle="首页-赛事-网球";
                }else if(tabPos == 2){
                    int type = 3;
                    ImPsParser.setSportType(type);
                    currentPushTopic = PushUtils.getInstance().getTopic(type);
                    PushUtils.getInstance().setCurrentSportType(type);
                    sportType = 3;
                    otherSportId=type;
                    tabTitle="首页-赛事-棒球";
                }
                if(!TextUtils.isEmpty(tabTitle)){
                    UmengUtil.onEvent(getContext(), tabTitle);
                }
                MatchHomeDataManager.getInstance().setCurrMatchType(sportType);
            }
        });
        LiveEventBus.get("MATCH_LIST_CHANGE", Integer.class).observe(this,new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                MatchHomeFragment.this.onMatchListChange(type);
            }
        });

        this.regButton.setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(android.view.View p0) {
                MatchHomeFragment.this.onRegClick(p0);
            }
        });
        LiveEventBus.get("KEY_change_esport_Typesetting", Boolean.class).observe(this,new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isChangeEsportType) {
                MatchHomeFragment.this.onEsportTypesetChange(isChangeEsportType);
            }
        });
        LiveEventBus.get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class).observe(this,new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isFootball) {
                MatchHomeFragment.this.onFootballTabChange(isFootball);
            }
        });
        LiveEventBus.get("KEY_MatchCollectEvent", MatchCollectEvent.class).observe(this,new Observer<MatchCollectEvent>() {
            @Override
            public void onChanged(MatchCollectEvent matchCollectEvent) {
                MatchHomeFragment.this.onCollectEvent(matchCollectEvent);
            }
        });
        // Reselecting a tab posts a data refresh. Selecting one posts the football flag, using the
        // same rule as setupTabs, and then updates the header background.
        this.tabLayout.setOnTabSelectedListener(new HomeTabLayout.OnTabSelectedListener() {
            public void onTabReselected(int position) {
                LiveEventBus.get("KEY_DataRefresh", Boolean.class).post(true);
            }

            public void onTabSelected(int position) {
                WorldCupBean cupBean = WorldCupDataManager.getInstance().getByLeagueName(tabItems.get(position).title);
                if((null!=cupBean&&cupBean.getSportType()==1)||
                        tabItems.get(position).title.equals("足球")) {
                    LiveEventBus
                            .get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class)
                            .post(true);
                }else {
                    LiveEventBus
                            .get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class)
                            .post(false);
                }
                MatchHomeFragment.this.onTabChanged(position);
                updateTabBackgroundSafely(position);


            }
        });
        LiveEventBus.get("KEY_OPEN_MATCH_DATA_TRACK", Boolean.class).observe(this,new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean openTrack) {
                MatchHomeFragment.this.onOpenTrackChange(openTrack);
            }
        });
        LiveEventBus.get("KEY_MatchFilterEvent1", Boolean.class).observe(this,matchFilterObserver);
        LiveEventBus.get("key_hide_filter_button", Boolean.class).observe(this,new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean isHidden) {
                MatchHomeFragment.this.onHideFilterChange(isHidden);
            }
        });
        // On the esports tab it parses the selected tab's sport id with Integer.parseInt, which
        // throws on non-numeric text, into a local that shadows the static sportType; with no tab
        // it passes 0. Every other tab reads the static sportType, and for 3 or 5 the match type
        // comes from the selected league tab.
        filterButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if("电竞".equals(tabItems.get(currentPage).title)){
                    ScoreLeagueTabBean scoreLeagueTabBean = EsportsTabUtil.INSTANCE.getSelectedTab().getValue();
                    int sportType = 0;
                    if(scoreLeagueTabBean!=null){
                        sportType = (scoreLeagueTabBean.getSportId() != null)?Integer.parseInt(scoreLeagueTabBean.getSportId()):0;
                    }
                    FriendRequestActivity.launch(getActivity(),sportType, getCurrentDate());
                }else {
                    int matchType=getCurrentMatchType();
                    if(sportType == 3 || sportType == 5){
                        ScoreLeagueTabBean scoreLeagueTabBean = OtherTabUtil.INSTANCE.getSelectedTab().getValue();
                        if(scoreLeagueTabBean!=null){
                            matchType = StringUtils.toInt(scoreLeagueTabBean.getSportId());
                        }
                    }
                    LongNoteEditActivity.start(getActivity(), matchType,
                            getCurrentStatus(), getCurrentDate(), getCurrentTabInfo());
                }

            }
        });
        // Any value posted on this key shows the chooser; a click on the chooser hides it.
        LiveEventBus.get("key_show_model_selection_view", Integer.class).observe(this,new Observer<Integer>() {

            @Override
            public void onChanged(Integer event) {
                scoreModelView.show();
            }
        });
        scoreModelView.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View it) {
                scoreModelView.hide();
            }
        });
        // When the score model is disabled in config, the football score model is forced to 0 in
        // memory and in preferences.
        if (!MatchFootballConfig.isScoreModelOpen()) {
            Constants.ScoreSetConstant.INSTANCE.setFootballScoreModel(0);
            SpUtil.putInt("f_score_model", 0);
        }

        this.scoreModelView.setOnScoreModeSelectionListener(
                new ScoreModelSelectionView.OnScoreModeSelectionListener() {
                    @Override
                    public void onScoreModeSelected(ScoreModelSelectionView.ScoreModeSelection selection,
                            boolean isSortModeChanged) {
                        scoreModelView.hide();
                        // The current sportType is recorded as the model index together with the
                        // chosen mode before listeners are notified; the sort event fires only
                        // when the sort mode changed.
                        HomeTopDataManager.getInstance().setModelIndex(sportType);
                        HomeTopDataManager.getInstance().setModelSelection(selection.mode);
                        HomeTopDataManager.getInstance().notifySelectionChange();
                        if (isSortModeChanged) {
                            LiveEventBus.get("key_home_sort_event",
                                    Boolean.class).post(true);
                        }
                    }
                });
        // Runs on each page change. It sets currentPage and tabSportType, shows the toast, hides
        // the score-mode chooser unless the page is plain football or a cup league of sport type
        // 1, and hides the guide. It then switches push topics, stores the title and posts
        // filterAble.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                TagIndexManager.getInstance().setTagIndex(1, tabItems.get(position).title,false);
                tabSportType = 0;
                currentPage = position;
                if (position == footballTabIndex) {
                    tabSportType = 1;
                } else if (position == basketTabIndex) {
                    tabSportType = 2;
                } else if (position == tennisTabIndex) {
                    tabSportType = 5;
                } else if (position == esportsTabIndex) {
                    tabSportType = 6;
                } else if(position==baseballTabIndex){
                    tabSportType = 3;
                }
                showToastTip();
                WorldCupBean cupBean = WorldCupDataManager.getInstance().getByLeagueName(tabItems.get(position).title);
                if ((tabSportType == 1 && cupBean == null)
                        || (null!=cupBean&&cupBean.getSportType()==1)) {
                } else {
                    scoreModelView.hide();
                }
                esportsGuide.setVisibility(View.GONE);

                // Tested before onTabSelectedSwitch runs, so sportType still holds the value set
                // by the previous page or event.
                if (3 == sportType) {
                    LiveEventBus.get("KEY_FAST_ATTENTION").post(new MatchAttentionEvent(sportType));
                }

                onTabSelectedSwitch(position);

                String title = tabItems.get(position).title;
                MatchHomeDataManager.saveSelectedSport(title);
                // The filter is off for status 4 and for cup pages. Basketball replaces this with
                // its own hidden flag and no-hot page check, and "热门" always allows the filter
                // while showing the reg button and icon rjv.
                boolean filterAble = getCurrentStatus() != 4
                        && cupBean == null;
                filterButton.setImageResource(R.drawable.nfw);
                if ("篮球".equals(title)) {
                    filterAble = !basketFilterHidden && !hasSelectedPageNoFilter();
                } else if ("热门".equals(title)) {
                    filterAble = true;
                    regButton.setVisibility(View.VISIBLE);
                    filterButton.setImageResource(R.drawable.rjv);
                }
                LiveEventBus.get("key_hide_filter_button").post(filterAble);
            }

        });
        esportsGuide.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                esportsGuide.setVisibility(View.GONE);
                SpUtil.putBoolean("MATCH_ESPORT_GUIDE", true);
            }
        });
        // Tied to the view lifecycle owner, unlike the observers above, which are tied to the
        // fragment.
        LiveEventBus
                .get("KEY_SCORE_FOOT_BASKET_TOAST")
                .observe(getViewLifecycleOwner(), new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        onScoreFootBasketToast(o);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.r71;
    }

    /**
     * Sets both topics to the football topic so the first updatePushTopics leaves nothing and
     * joins the football and basketball rooms. It then builds the tabs and asks for general
     * tracking with an empty list, and loads followed matches only for a logged-in user. The
     * observers route each answer to bindTrackingData or the empty view.
     */
    @Override
    protected void initData() {
        String topic = PushUtils.getInstance().getTopic(1);
        lastPushTopic = topic;
        this.currentPushTopic = topic;
        this.updatePushTopics();
        this.setupTabs();
        footballVM.requestTracking(new ArrayList<>());
        if (LoginManager.getLoginUser() != null) {
            this.followedVM.loadFollowedMatches(1, 1, -1, RefreshType.TIMER_LOADING);
        }
        footballVM.trackingData.observe(this,new Observer<TeamDataTracking>() {
            @Override
            public void onChanged(TeamDataTracking teamDataTracking) {
                // A failed answer (null) closes the panel, as onFootballTabChange does without data.
                if (teamDataTracking == null) {
                    setTrackingVisible(false);
                    return;
                }
                if (null != teamDataTracking
                        && null != footballVM.trackingData.getValue()
                    && SpUtil.getBoolean("FOOTBALL_DATA_TRACKING", true)
                    ) {
                    bindTrackingData(teamDataTracking);
                    return;
                }
            }
        });
        footballVM.followedTrackingData.observe(this,new Observer<TeamDataTracking>() {
            @Override
            public void onChanged(TeamDataTracking t) {
                // Followed data binds only while followed mode is selected; a failed answer (null)
                // shows the empty view, as an empty followed list does.
                if (t != null && selectedTabType == 2) {
                    bindTrackingData(t);
                } else if (selectedTabType == 2) {
                    trackingEmpty.setVisibility(View.VISIBLE);
                    trackingBanner.setAdapter(new FlipperTextAdapter(new ArrayList<>(), getContext()));
                }
            }
        });
        // A null list is ignored. A non-empty list sends its match ids to requestFollowedTracking,
        // whose answer reaches the followedTrackingData observer. An empty list shows the empty
        // view and an empty banner right away.
        followedVM.followedMatches.observe(this,new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onSuccess(List<MatchScheduleListItemBean> list) {
                if (list == null) {
                    return;
                } else {
                    List<Integer> matchIds = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        matchIds.add(Integer.valueOf(list.get(i).matchId));
                    }
                    if (matchIds.size() > 0) {
                        footballVM.requestFollowedTracking(matchIds);
                    } else {
                        trackingEmpty.setVisibility(View.VISIBLE);
                        trackingBanner.setAdapter(new FlipperTextAdapter(new ArrayList<>(), getContext()));
                    }
                }
            }
        });
    }

    @Override
    protected void initVM() {
        super.initVM();
        this.footballVM = (FootballMatchOutsVM) getViewModel(FootballMatchOutsVM.class);
        this.followedVM = (FollowedVM) getViewModel(FollowedVM.class);
    }

    @Override
    protected void initView() {
        // Created first so that setupTabs and updatePushTopics, which run later, can post delayed
        // work.
        this.handler = new LifecycleHandler(this);
        rootLayout = findView(R.id.o74);
        viewPager =  findView(R.id.n3);
        headerContainer =  findView(R.id.o76);
        tabLayout =  findView(R.id.o7e);
        tabLayout.setSelectedBackgroundColor(Color.parseColor("#4C950B"));
        tabLayout.setTextColorSelected(-1);
        tabLayout.setTextColorNormal(Color.parseColor("#666666"));
        tabLayout.setIconColorSelected(-1);
        tabLayout.setIconColorNormal(Color.parseColor("#666666"));
        tabLayout.setTabPadding(6, 12);
        tabLayout.setTabMargin(4);
        tabLayout.setCornerRadius(8);
        tabLayout.setShowIcons(true);
        scoreModelView =  findView(R.id.o7a);
        esportsGuide =  findView(R.id.o7g);
        bottomContainer =  findView(R.id.o7s);
        filterButton =  findView(R.id.o78);
        scoreButton =  findView(R.id.o7p);
        regButton =  findView(R.id.o7n);
        // Resets the static field, which can hold a value left by an earlier instance.
        sportType = 1;

        // && binds tighter than ||: hidden when filtering is off, or when both the hot and league
        // filters are off. Example: filter on, hot off, league on gives false, so the button is
        // visible.
        filterHidden = !MatchFootballConfig.isFilterOpen() || !MatchFootballConfig.isHotFilterOpen() && !MatchFootballConfig.isLeagueFilterOpen();
        filterButton.setVisibility(filterHidden ? View.INVISIBLE : View.VISIBLE);
        rootLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(mContext), 0, 0);
        // Runs last because it reads scoreButton and other views assigned above.
        initTrackingViews();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 3004 is the login request sent by switchTab. Success reloads followed matches, but the
        // mode is not changed here, so selectedTabType stays as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 3004) {
            followedVM.loadFollowedMatches(1, 1, -1, RefreshType.TIMER_LOADING);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disconnects the push manager, which ends every room joined through updatePushTopics.
        MatchPushManager.getInstance().disconnect();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reposts this screen's shadow flag, since other screens post on the same key while
            // this one is hidden.
            LiveEventBus.get("KEY_MAIN_TAB_SHADOW", Boolean.class).post(mainTabShadow);
        }
    }

    @Override
    public void onNetworkChanger(boolean isConnect) {
        super.onNetworkChanger(isConnect);
        MatchPushManager.getInstance().onNetworkChanged(isConnect);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden unless the page is football, the views exist, the preference is on and the page
        // is not a cup tab. Otherwise the panel shows and the cached data of the selected mode is
        // bound again.
        if (!isFootballTab() || trackingList == null || !SpUtil
                .getBoolean("FOOTBALL_DATA_TRACKING", true)) {
            setTrackingVisible(false);
        } else {
            List<WorldCupBean> worldCupBeans = WorldCupDataManager.getInstance().getWorldCupList();
            if (worldCupBeans != null && worldCupBeans.size() > 0 && currentPage < worldCupBeans.size()) {
                setTrackingVisible(false);
            }else {
                setTrackingVisible(true);
                if(selectedTabType == 1 && footballVM.trackingData.getValue() != null){
                    bindTrackingData(footballVM.trackingData.getValue());
                }else if(selectedTabType == 2 && footballVM.followedTrackingData.getValue() != null){
                    bindTrackingData(footballVM.followedTrackingData.getValue());
                }
            }
        }

        VibratorManager.INSTANCE.attachView(tabLayout);
    }
    /**
     * Panel visibility depends on the general data even when binding followed data: it shows only
     * on the football tab, with the preference on and general data loaded. The list is rebuilt by
     * DataTrackingProvider; an empty or null result shows the empty view and hides the list and
     * banner.
     */
    private void bindTrackingData(TeamDataTracking t) {
        if (isFootballTab() && SpUtil.getBoolean("FOOTBALL_DATA_TRACKING", true)
                && footballVM.trackingData.getValue() != null) {
            setTrackingVisible(true);
        } else {
            setTrackingVisible(false);
        }
        ArrayList<TeamDataTracking.TeamDataTrackingV3> data = DataTrackingProvider.INSTANCE.buildTrackingList(t);
        trackingList.setAdapter(new DatatrackingListAdapter(data));
        if (data != null && data.size() != 0) {
            trackingList.setVisibility(View.VISIBLE);
            trackingEmpty.setVisibility(View.GONE);
        } else {
            trackingList.setVisibility(View.GONE);
            trackingEmpty.setVisibility(View.VISIBLE);
        }

        trackingList.setAdapter(new DatatrackingListAdapter(data));
        if (data != null && data.size() != 0) {
            trackingBanner.setVisibility(View.VISIBLE);
        } else {
            trackingBanner.setVisibility(View.GONE);
        }

        // The banner flips on its own and ignores swipes; its background uses the first item with
        // the same rule as the banner's page listener.
        trackingBanner.setUserInputEnabled(false);
        trackingBanner.setAdapter(new FlipperTextAdapter(data, getContext()));
        trackingBanner.start();
        if (trackingBanner.getAdapter().getItemCount() != 0) {
            TeamDataTracking.TeamDataTrackingV3 teamDataTrackingV3 = (TeamDataTracking.TeamDataTrackingV3)
                    trackingBanner.getAdapter().getData(0);
            if (!teamDataTrackingV3.getTypeDes().contains("胜") &&
                    !teamDataTrackingV3.getTypeDes().contains(StringChartConstant.HIGHLIGHT_KEYWORD) &&
                    !teamDataTrackingV3.getTypeDes().contains("大")) {
                trackingBackground.setBackground(getResources().getDrawable(R.drawable.ny8));
            } else {
                trackingBackground.setBackground(getResources().getDrawable(R.drawable.ny9));
            }
        }
    }

    /**
     * Maps the esports game code to a topic, CS 101, LOL 102, KOG 103, DOTA 104 and 6 otherwise,
     * then saves the previous topic and updates the rooms. Example: a CS code makes the current
     * topic the one for 101.
     */
    private void onMatchListChange(Integer state) {
        int topic = 6;
        if (MatchEnum.CS.code == state) {
            topic = 101;
        } else if (MatchEnum.KOG.code == state) {
            topic = 103;
        } else if (MatchEnum.LOL.code == state) {
            topic = 102;
        } else if (MatchEnum.DOTA.code == state) {
            topic = 104;
        }

        ImPsParser.setSportType(topic);
        lastPushTopic = currentPushTopic;
        currentPushTopic = PushUtils.getInstance().getTopic(topic);
        PushUtils.getInstance().setCurrentSportType(topic);
        updatePushTopics();
    }
    private void onTabChanged(int it) {

    }
    /**
     * False whenever football is disabled, because its index is then -1.
     */
    private boolean isFootballTab() {
        return currentPage == footballTabIndex;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
    @Override
    protected void processClick(View v) {

    }

}
