/*
 * Hosts a score section's tabbed list pages. Subclasses supply the tab titles, page fragments and
 * match type; this class wires them into a ViewPager with a SlidingTabLayout, restores the last
 * chosen tab and keeps a follow-count badge on one tab. initView must run before initData and
 * bindEvent, which use its views, and initVM must run before initData and onResume, which post to
 * its handler. Each page change pushes the tab, status and date into MatchHomeDataManager, posts
 * LiveEventBus events and refreshes the selected list. The badge count is fetched on an io thread
 * from FollowedRepository and drawn on the main thread.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.github.skin.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.data.MatchEnum;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.baselib.entity.LogoutEvent;
import com.sollavex.jrkq.baselib.repository.FollowedRepository;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.common.base.BaseRefreshFragment;
import com.sollavex.jrkq.common.base.CommonFragmentStateAdapter;
import com.sollavex.jrkq.common.base.LifecycleHandler;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.config.match.MatchFootballConfig;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.common.event.AttentionCountEvent;
import com.sollavex.jrkq.jrkq.common.event.Level2TabChangeEvent;
import com.sollavex.jrkq.jrkq.common.event.MatchAttentionEvent;
import com.sollavex.jrkq.jrkq.common.event.MatchCollectEvent;
import com.sollavex.jrkq.jrkq.ui.match.manager.HomeTopDataManager;
import com.sollavex.jrkq.jrkq.ui.match.manager.MatchHomeDataManager;
import com.sollavex.jrkq.jrkq.ui.score.vm.FollowedVM;
import com.sollavex.jrkq.jrkq.ui.score.vm.RefreshType;
import com.sollavex.jrkq.jrkq.utils.Constants;
import com.sollavex.jrkq.manager.VibratorManager;
import com.sollavex.jrkq.utils.TagIndexManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 比分直播板块的首页
 */
public abstract class BaseIndexFragment extends BaseFragment {
    ViewPager viewPager;
    SlidingTabLayout tabLayout;
    private PlaceholderView placeholderView;
    /**
     * Badge view on the attention tab. It stays null when there is no tab at
     * getAttentionTabIndex(), and the badge methods return early in that case.
     */
    protected MsgView msgView;
    private ImageView titleImage;
    private Handler handler;
    protected FollowedVM followedVM;
    /**
     * Parallel to tabTitles and filled together in initData: entry i of fragments is the page
     * titled by entry i of tabTitles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    List<String> tabTitles = new ArrayList<>();
    /**
     * Index of the selected page. It is set on page change, on tab reselect and as a side effect
     * of findSavedTabIndex, and it is compared against getAttentionTabIndex() to tell whether the
     * attention tab is showing.
     */
    int currentIndex = 0;

    /**
     * Kept as fields so bindEvent registers these same observer instances.
     */
    private Observer<LogoutEvent> logoutObserver = this::onLogout;
    private Observer<UserInfo> userInfoObserver = this::onUserLogin;

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Handles the inthe_score bus event; a null payload counts as false before it becomes
     * MatchHomeDataManager's loaded flag.
     */
    private static void onInTheScoreChanged(Boolean aboolean) {
        if (aboolean == null) {
            aboolean = false;
        }
        MatchHomeDataManager.getInstance().setLoaded(aboolean);
    }

    /**
     * This runs 800 ms later through handler, so initVM must have created it. A page whose tabs
     * aren't built yet (never shown, so its lazy load hasn't run) has no tab to restore.
     */
    private void scheduleTabRestore(Object o) {
        if (tabTitles.isEmpty()) {
            return;
        }
        // 800ms后切换tab,防止动画卡顿 handler 是 LifecycleHandler 对象
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //恢复之前切换的tab
                viewPager.setCurrentItem(findSavedTabIndex(), false);
                // findSavedTabIndex has just set currentIndex, so this saves the restored title
                // again and moves the tab strip to the same page.
                TagIndexManager.getInstance().saveTabName(3, tabTitles.get(currentIndex), false);
                tabLayout.setCurrentTab(currentIndex);

            }
        }, 800L);
    }


    private static void onHomeTopClick(View view) {
        HomeTopDataManager.getInstance().notifySelectionView();
    }

    /**
     * On logout the badge is hidden. Unless the attention tab is showing, the followed list is
     * reloaded without a loading indicator, and its success then recounts the badge through
     * observeEvent.
     */
    private void onLogout(LogoutEvent logoutEvent) {
        setFilterButtonVisible(false);

        if (currentIndex != getAttentionTabIndex()){
            followedVM.loadFollowed(getMatchType(),getScoreSetType(),getLayoutId(), RefreshType.NO_LOADING);
        }
    }

    /**
     * After a login, runs the same reload as onLogout, so the badge is recounted for the new
     * account.
     */
    private void onUserLogin(UserInfo userInfo) {

        if (currentIndex != getAttentionTabIndex()){
            followedVM.loadFollowed(getMatchType(),getScoreSetType(),getLayoutId(), RefreshType.NO_LOADING);
        }

    }

    /**
     * Despite its name, this toggles msgView, the attention badge. For the e-sport types, z
     * decides directly. For other types the badge can show only when the football config enables
     * attention badges and shouldHideFilter() is false; otherwise it is always GONE.
     */
    private void setFilterButtonVisible(boolean z) {

        if (msgView == null) {
            return;
        }

        if (getMatchType() == MatchEnum.E_SPORT.code
                || getMatchType() == MatchEnum.LOL.code
                || getMatchType() == MatchEnum.DOTA.code
                || getMatchType() == MatchEnum.CS.code
                || getMatchType() == MatchEnum.KOG.code){

            if (z) {
                msgView.setVisibility(View.VISIBLE);
            } else {
                msgView.setVisibility(View.GONE);
            }

            return;
        }

        // hideFilter is true when the badge is allowed to show.
        boolean hideFilter = MatchFootballConfig.isAttentionBadgeEnabled() && !shouldHideFilter();
        if (hideFilter) {
            if (z) {
                msgView.setVisibility(View.VISIBLE);
            } else {
                msgView.setVisibility(View.GONE);
            }
        } else {
            msgView.setVisibility(View.GONE);
        }
    }

    public void onAttentionCountChanged(AttentionCountEvent attentionCountEvent) {
        // Only events for this match type with index -1 are applied; events that carry a tab index
        // are ignored here.
        if (attentionCountEvent.matchType == getMatchType() && msgView != null && attentionCountEvent.index == -1) {
            updateAttentionBadge(attentionCountEvent.count);
        }
    }

    public Fragment getCurrentFragment() {
        // Returns null until initData has filled fragments, or whenever currentIndex points past
        // the list.
        if (fragments.size() <= currentIndex) {
            return null;
        }
        return fragments.get(currentIndex);
    }

    /**
     * Reads the tab title saved in slot 3 and stores its position in currentIndex as a side
     * effect. A missing title or an empty tab list gives 0, and indexOf's -1 for an unknown title
     * is clamped to 0. For example, titles [完整, 进行中, 赛程] with 赛程 saved give 2, and with an unknown
     * title give 0.
     */
    public int findSavedTabIndex() {
        String l = TagIndexManager.getInstance().getTabName(3);

        //如果没有保存的tabType,则默认请求第一个
        if (TextUtils.isEmpty(l) || tabTitles.size() <= 0) {
            currentIndex = 0;

        } else {
            //获取在tabTitles集合中的位置
            currentIndex = tabTitles.indexOf(l);
            //不在集合中时取0
            currentIndex = currentIndex > 0 ? currentIndex : 0;
        }

        return currentIndex;
    }


    protected int getScoreSetType() {

        // Returns 1 for the default score setting and 2 otherwise; the value is passed to
        // FollowedVM.loadFollowed.
        if (Constants.ScoreSetConstant.INSTANCE.isDefaultScoreSet()) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * These bus observers use this fragment as lifecycle owner, so they stop with it. The
     * tab-change observer at the end uses the view lifecycle instead.
     */
    @Override
    protected void bindEvent() {
        //关注列表-全部赛程-点击“返回比赛列表”，使Viewpager切换tab开始
        LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class)
                .observe(this, new Observer<MatchAttentionEvent>() {
                    @Override
                    public void onChanged(MatchAttentionEvent matchAttentionEvent) {
                        onMatchAttention(matchAttentionEvent);
                    }
                });
        //关注列表-全部赛程-点击“返回比赛列表”，使Viewpager切换tab结束

        // 接收关注个数事件
        LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
                .observe(this, new Observer<AttentionCountEvent>() {
                    @Override
                    public void onChanged(AttentionCountEvent attentionCountEvent) {
                        onAttentionCountChanged(attentionCountEvent);
                    }
                });

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, logoutObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, userInfoObserver);


        LiveEventBus.get("KEY_MatchCollectEvent", MatchCollectEvent.class)
                .observe(this, new Observer<MatchCollectEvent>() {
                    @Override
                    public void onChanged(MatchCollectEvent matchCollectEvent) {
                        refreshAttentionCount();
                    }
                });

        LiveEventBus.get("inthe_score", Boolean.class).observe(this, o -> onInTheScoreChanged(o));

        // Every page change, from a swipe or from a setCurrentItem call, arrives here. The
        // listener publishes the new tab, saves it, updates currentIndex and the shared match
        // state, refreshes the page, and sets the badge and the filter events.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                super.onPageSelected(index);

                boolean isSpecialTab = false;
                // createTabTitles() is called afresh here. The bounds check keeps an index past
                // the list from throwing, and only 完整, 进行中 and 赛程 count as special tabs.
                if (createTabTitles().size() > index) {
                    String s = createTabTitles().get(index);
                    isSpecialTab = s.equals("完整") || s.equals("进行中") || s.equals("赛程");
                }
                LiveEventBus.get("KEY_LEVEL2_TAB_CHANGE", Level2TabChangeEvent.class).
                        post(new Level2TabChangeEvent(getMatchType(), index, isSpecialTab));

                //保存当前切换的tab
                TagIndexManager.getInstance().saveTabName(3, tabTitles.get(index), false);

                // Match type 1 posts true for pages 0, 1, 2 and 5. Every other page, and every
                // other type, posts false.
                if (getMatchType() == 1 && (index == 0 || index == 1 || index == 2 || index == 5)) {
                    LiveEventBus.get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class).post(true);
                } else {
                    LiveEventBus.get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class).post(false);
                }

                // The raw page index is stored in preferences under one fixed key, whatever the
                // match type.
                SpUtil.putInt("KEY_MAIN_SCORE_FOOTBALL_TBA_SELECTED", index);

                LiveEventBus.get("KEY_LEVEL2_TAB_CHANGE", Boolean.class).post(false);


                // fragments and tabTitles are indexed here without bounds checks, so the adapter's
                // page count must equal their size.
                Fragment fragment = fragments.get(index);
                currentIndex = index;
                LiveEventBus.get("SCORE_HOT_TENNIS_FLAG", Boolean.class).post(index == 0);


                if (fragment != null && fragment instanceof BaseScoreListFragment) {

                    BaseScoreListFragment listFragment = (BaseScoreListFragment) fragment;
                    String date = listFragment.getDate();
                    // The page's config, match type and (below) date are copied into
                    // MatchHomeDataManager so its shared state matches the visible list.
                    MatchHomeDataManager.getInstance().getCurrMatch().config = listFragment.config;
                    MatchHomeDataManager.getInstance().setCurrMatchType(getMatchType());

                    // Status codes per page: for types 1 and 2, pages 0, 1, 2, 3 and 4 map to 0,
                    // 5, 2, 1 and 3. For other types, pages 0 and 1 map to 0, page 2 to 1 and page
                    // 3 to 3. Any other page keeps the previous status.
                    if (getMatchType() == 1 || getMatchType() == 2) {

                        if (index == 0) {

                            MatchHomeDataManager.getInstance().setCurrStatus(0);

                        } else if (index == 2) {

                            MatchHomeDataManager.getInstance().setCurrStatus(2);

                        } else if (index == 3) {

                            MatchHomeDataManager.getInstance().setCurrStatus(1);

                        } else if (index == 4) {

                            MatchHomeDataManager.getInstance().setCurrStatus(3);

                        } else if (index == 1) {

                            MatchHomeDataManager.getInstance().setCurrStatus(5);

                        }

                    } else {
                        if (index == 0 || index == 1) {

                            MatchHomeDataManager.getInstance().setCurrStatus(0);

                        } else if (index == 2) {

                            MatchHomeDataManager.getInstance().setCurrStatus(1);

                        } else if (index == 3) {

                            MatchHomeDataManager.getInstance().setCurrStatus(3);

                        }
                    }

                    MatchHomeDataManager.getInstance().setCurrDate(date);

                    //切换tab刷新
                    listFragment.refreshData(RefreshType.TAB_LOADING);
                    updateFilterButtonVisibility();

                }

                // On the attention tab the badge is hidden and KEY_MatchFilterEvent1 carries
                // false. On any other tab it carries true, and the badge shows only if its text is
                // non-blank and not "0".
                if (currentIndex == getAttentionTabIndex()) {
                    setFilterButtonVisible(false);
                    LiveEventBus.get("KEY_MatchFilterEvent1").post(false);

                } else {
                    setFilterButtonVisible(true);
                    LiveEventBus.get("KEY_MatchFilterEvent1").post(true);

                    if (msgView != null) {

                        String text = msgView.getText().toString();

                        setFilterButtonVisible(!TextUtils.isEmpty(text.trim())
                                && text.trim().length() > 0 && !"0".equals(text));
                    }


                }
            }
        });

        // Registered against the view lifecycle, so it stops with the view; scheduleTabRestore
        // then reselects the saved tab.
        LiveEventBus.get("KEY_CHANGE_TAB_EVENT").observe(getViewLifecycleOwner(),
                o -> scheduleTabRestore(o));
    }

    public String getCurrentTabTitle() {
        // Returns null when currentIndex is past the titles, for example before initData has run.
        if (tabTitles.size() <= currentIndex) {
            return null;
        }
        return tabTitles.get(currentIndex);
    }

    public SlidingTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_index;
    }

    /**
     * 判断当前是否是重要的tab
     */
    public boolean isCurrentTabSpecial() {
        // True on the attention tab, on the special tab, or whenever the subclass hides the
        // filter. updateFilterButtonVisibility turns this into the key_hide_filter_button event.
        return (currentIndex == getAttentionTabIndex() || currentIndex == getSpecialTabIndex() || shouldHideFilter());
    }

    @Override
    protected void initData() {
        // Both lists are cleared first, so a second call rebuilds them instead of appending
        // duplicates.
        tabTitles.clear();
        fragments.clear();
        tabTitles.addAll(createTabTitles());
        fragments.addAll(createTabFragments());
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(),
                fragments, tabTitles);
        viewPager.setAdapter(adapter);

        tabLayout.setViewPager(viewPager, tabTitles.toArray(new String[0]));
        // The limit equals the page count, so no page is torn down when the user moves away from
        // it.
        viewPager.setOffscreenPageLimit(fragments.size());


        // 800ms后切换tab,防止动画卡顿 handler 是 LifecycleHandler 对象
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //恢复之前切换的tab
                viewPager.setCurrentItem(findSavedTabIndex(), false);
            }
        }, 800L);


        //设置msgView
        if (tabTitles.size() > getAttentionTabIndex()) {
            // The badge is styled only when a tab exists at getAttentionTabIndex(). With the
            // default of 5 that needs at least six tabs; otherwise msgView stays null.
            msgView = tabLayout.getMsgView(getAttentionTabIndex());
            msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f);
            msgView.setTextColor(SkinCompatResources.getColor(msgView.getContext(), R.color.color_skin_txt));
            msgView.setMinWidth((int) AppUtils.getDimension(R.dimen.dp_14));
            msgView.setGravity(Gravity.CENTER);
            msgView.setBackgroundColor(SkinCompatResources.getColor(msgView.getContext(), R.color.color_theme_text_color));
            msgView.setCornerRadius((int) AppUtils.getDimension(R.dimen.dp_7));
            msgView.setStrokeWidth(0);
            msgView.setPadding((int) AppUtils.getDimension(R.dimen.dp_2), (int) AppUtils.getDimension(R.dimen.dp_1),
                    (int) AppUtils.getDimension(R.dimen.dp_2), (int) AppUtils.getDimension(R.dimen.dp_1));

            tabLayout.setMsgMargin(getAttentionTabIndex(), (int) AppUtils.getDimension(R.dimen.dp_5),
                    (int) AppUtils.getDimension(R.dimen.dp_3));
        }


        //刷新关注数量
        refreshAttentionCount();

        // Match type 1 skips the first followed-list load here. Other types load with -1 as the
        // third argument and no loading indicator.
        if (getMatchType() != 1) {
            followedVM.loadFollowed(getMatchType(), getScoreSetType(), -1, RefreshType.NO_LOADING);
        }
    }

    @Override
    protected void initVM() {
        super.initVM();

        // A LifecycleHandler tied to this fragment. initData, onResume and scheduleTabRestore post
        // to it, so it has to exist before they run.
        handler = new LifecycleHandler(this);

        //关注界面观察方式逻辑开始
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
        //关注界面观察方式逻辑结束
    }

    @Override
    protected void initView() {

        getView().setBackgroundColor(0);
        getView().setBackgroundColor(AppUtils.getColor(R.color.transparent));

        viewPager = (ViewPager) findView(R.id.view_pager);
        tabLayout = (SlidingTabLayout) findView(R.id.tab_layout);
        tabLayout.setSnapOnTabClick(true);

        placeholderView = (PlaceholderView) findView(R.id.placeholder_view);
        titleImage = (ImageView) findView(R.id.title_image);

        View modelSelector = findView(R.id.model_selector);
        // INVISIBLE rather than GONE keeps the selector's space in the layout when it is unused.
        modelSelector.setVisibility((hasModelSelector() ? View.VISIBLE : View.INVISIBLE));

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int index) {

                // A reselect only updates currentIndex and posts the toast event. A new selection
                // is handled by the page-change listener in bindEvent, so onTabSelect stays empty.
                currentIndex = index;
                LiveEventBus.get("KEY_SCORE_FOOT_BASKET_TOAST").post(true);

            }

            @Override
            public void onTabSelect(int i) {

            }
        });

        if (hasModelSelector()) {
            HomeTopDataManager.getInstance().setModelSelection(Constants.ScoreSetConstant.INSTANCE.getModelSelection());
            modelSelector.setOnClickListener(v -> onHomeTopClick(v));
            LiveEventBus.get("key_show_model_selection_change", Integer.class)
                    .observe(this, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer integer) {

                            // The posted Integer is ignored; the icon follows the selection stored
                            // in HomeTopDataManager. A value outside 0 to 2 leaves the icon
                            // unchanged.
                            int selection = HomeTopDataManager.getInstance().getModelSelection();
                            if (selection == 0) {
                                ((ImageView) findView(R.id.model_selector_icon)).setImageResource(R.drawable.ic_model_mode_0);
                            } else if (selection == 1) {
                                ((ImageView) findView(R.id.model_selector_icon)).setImageResource(R.drawable.ic_model_mode_1);
                            } else if (selection == 2) {
                                ((ImageView) findView(R.id.model_selector_icon)).setImageResource(R.drawable.ic_model_mode_2);
                            }

                        }

                    });

            //默认启动时候首次加载
            int selection = HomeTopDataManager.getInstance().getModelSelection();
            // Applies the same mapping once at setup, so the icon is correct before any change
            // event arrives.
            if (selection == 0) {
                ((ImageView) findView(R.id.model_selector_icon)).setImageResource(R.drawable.ic_model_mode_0);
            } else if (selection == 1) {
                ((ImageView) findView(R.id.model_selector_icon)).setImageResource(R.drawable.ic_model_mode_1);

            } else if (selection == 2) {
                ((ImageView) findView(R.id.model_selector_icon)).setImageResource(R.drawable.ic_model_mode_2);

            }
        }
    }


    /**
     * 是否展示切换模式按钮
     */
    protected abstract boolean hasModelSelector();


    /**
     * 关注tab位置
     */
    protected int getAttentionTabIndex() {
        // Default attention tab position. The badge and filter logic compare currentIndex against
        // it, and subclasses with a different tab layout override it.
        return 5;
    }


    /**
     * 重要的tab位置
     */
    protected int getSpecialTabIndex() {
        return 1;
    }


    @Override
    protected void processClick(View view) {
    }

    /**
     * 创建tab对应的标题
     */
    protected abstract List<String> createTabTitles();

    protected abstract List<BaseRefreshFragment> createTabFragments();

    /**
     * 板块类型
     */
    protected abstract int getMatchType();

    //关注界面观察方式逻辑开始
    @SuppressLint("CheckResult")
    protected void refreshAttentionCount() {
        // While a lookup is in flight, further calls return at once, so a burst of collect or
        // follow events runs only one query. The flag is cleared when the lookup succeeds or fails.
        if (isRequesting) {
            return;
        }

        isRequesting = true;

        // The empty string only starts the chain, and the lookup runs on an io thread. A logged-in
        // user is queried by user id with an empty key; a guest is queried by device id with an
        // empty user id.
        io.reactivex.Observable.just("").subscribeOn(Schedulers.io())
                .map(new Function<String, List<String>>() {
                    @Override
                    public List<String> apply(@NonNull String str) {

                        String userId = "";
                        String key = "";

                        UserInfo userInfo = LoginManager.getUserInfo();

                        if (userInfo != null) {
                            userId = BaseHttpApi.loadUserId();
                        } else {
                            key = BaseHttpApi.getDeviceId();
                        }

                        return FollowedRepository.getFollowedIds(userId, key, getMatchType());

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> list) throws Exception {
                        // A null list counts as zero follows.
                        updateAttentionBadge(list == null ? 0 : list.size());
                        isRequesting = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the badge keeps its old value; only the guard is reset.
                        isRequesting = false;
                    }
                });
    }

    //关注界面观察方式逻辑结束

    private boolean isRequesting = false;

    @Override
    @CallSuper
    protected void observeEvent() {

        super.observeEvent();

        //关注界面观察方式逻辑开始
        followedVM.followedMatches.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onSuccess(List<MatchScheduleListItemBean> value) {

                // Each successful followed-list load recounts the badge, so the reloads from
                // logout, login and initData all end here.
                refreshAttentionCount();
            }
        });
        //关注界面观察方式逻辑结束

    }


    @Override
    public void onResume() {
        super.onResume();

        // Each resume also reselects the saved tab after 800 ms, the same as initData does.
        VibratorManager.INSTANCE.bindTabLayout(tabLayout);

        //800ms后切换tab,防止动画卡顿
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //恢复之前切换的tab
                viewPager.setCurrentItem(findSavedTabIndex(), false);
            }
        }, 800L);
    }

    /**
     * 是否隐藏过滤器
     */
    public boolean shouldHideFilter() {
        return false;
    }


    public void onMatchAttention(MatchAttentionEvent event) {
        if (event.matchType == getMatchType()) {
            // A matching event jumps to the first page without animation; events for other match
            // types are ignored.
            viewPager.setCurrentItem(0, false);
        }
    }

    public void updateFilterButtonVisibility() {
        if (isCurrentTabSpecial()) {
            LiveEventBus
                    .get("key_hide_filter_button")
                    .post(false);
        } else {
            LiveEventBus
                    .get("key_hide_filter_button")
                    .post(true);
        }
    }


    /**
     * 关注个数改变,需要更改msgView红点显示
     */
    protected void updateAttentionBadge(int size) {
        Log.d("updateAttentionCount", "updateAttentionCount:" + size + ", itemIndex=" + currentIndex + ", attIndex=" +
                getAttentionTabIndex());

        if (null == msgView) {
            return;
        }

        // The current badge text is parsed as the old count. Empty text or "99+" fails to parse
        // and leaves tempSize at 0.
        String text = msgView.getText().toString();

        int tempSize = 0;

        try {
            tempSize = Integer.parseInt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The badge shows when the new count is positive or the old count was above 1, and never
        // while the attention tab is selected.
        if ((size > 0 || tempSize - 1 > 0) && currentIndex != getAttentionTabIndex()) {

            setFilterButtonVisible(true);

        } else {

            setFilterButtonVisible(false);
        }

        // Counts above 99 are capped; for example, 120 shows as 99+.
        if (size > 99) {
            msgView.setText("99+");
            return;
        }

        // The text is cleared only when the new count is 0 or less and the old count is at most 1.
        // For example, empty old text with size 0 gives empty text, and size 4 gives "4".
        if (size <= 0 && tempSize - 1 <= 0) {
            msgView.setText("");
        } else {
            msgView.setText(String.valueOf(size));
        }

    }


}
