/*
 * Hosts the football league selector: a sliding tab strip of league tabs read from ScoreTabUtil
 * sits above a non-swipeable pager with two child pages, the hot index page at position 0 and the
 * non-hot index page at position 1. initView finds the views, then initData builds the pager and
 * wires the tabs. Tab 0 drives page 0 and every other tab drives page 1, and the chosen tab is
 * published through ScoreTabUtil's selected-tab holder. On resume it may show a two-step first-use
 * guide, rebuilds the tab titles when ScoreTabUtil flags a refresh, and opens a HOME_TAG behavior
 * span that onPause closes.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.football;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;
import com.flyco.tablayout.SlidingTabLayout;
import com.sollavex.jrkq.common.widget.TabTitles;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.entity.BaseBehavior;
import com.sollavex.jrkq.baselib.utils.ListUtil;
import com.sollavex.jrkq.common.api.bean.ScoreLeagueTabBean;
import com.sollavex.jrkq.common.base.CommonFragmentStateAdapter;
import com.sollavex.jrkq.common.utils.AndroidSpUtils;
import com.sollavex.jrkq.common.widget.viewpager.NoScrollViewPager;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.ui.t.ui.BaseIndexFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.BaseScoreListFragment;
import com.sollavex.jrkq.jrkq.ui.t.vm.RefreshType;
import com.sollavex.jrkq.jrkq.util.ScoreTabUtil;
import com.sollavex.jrkq.manager.BehaviorReportManger;
import com.sollavex.jrkq.manager.VibratorManager;
import com.sollavex.jrkq.utils.TagIndexManager;

import java.util.ArrayList;
import java.util.List;

public class   MatchTopFootballLeagueFragment extends BaseLeagueFragment {

    private SlidingTabLayout tabLayout;

    private NoScrollViewPager viewPager;

    private CommonFragmentStateAdapter adapter;

    private List<Fragment> fragments = new ArrayList<>();


    /**
     * Tab beans last loaded from ScoreTabUtil; positions in this list match positions in the tab
     * strip.
     */
    private List<ScoreLeagueTabBean> tabs;

    //拼接 分割符
    String separator = "-";

    private void showGuide() {
        // The guide runs only when the stored flag reads false, and an absent key defaults to true
        // so it is skipped. The flag is set to true before showing, so the guide cannot repeat on
        // later resumes.
        if (!AndroidSpUtils.getBoolean("MATCH_SPORT_GUIDE_FIVE_LEAGUE_TAB", true)) {
            AndroidSpUtils.put("MATCH_SPORT_GUIDE_FIVE_LEAGUE_TAB", true);
            NewbieGuide.with(getActivity())
                    .setLabel("MATCH_SPORT_GUIDE_FIVE_LEAGUE_TAB")
                    .alwaysShow(true)
                    .setOnGuideChangedListener(new OnGuideChangedListener() {
                        @Override
                        public void onShowed(Controller controller) {

                        }

                        // Second step: once the tab-strip highlight is dismissed, this highlights
                        // the hot page's own tab layout. It is skipped when the first page gives
                        // no view.
                        @Override
                        public void onRemoved(Controller controller) {
                            if (getGuideView() == null) {
                                return;
                            }
                            //第一步引导关闭后展示第二步
                            NewbieGuide.with(getActivity())
                                    .setLabel("MATCH_SPORT_GUIDE_FIVE_LEAGUE_TAB")
                                    .alwaysShow(true)
                                    .addGuidePage(
                                            GuidePage
                                                    .newInstance()
                                                    .addHighLight(getGuideView(),
                                                            new RelativeGuide(R.layout.r8n, Gravity.BOTTOM, 30))

                                    )
                                    .show();
                        }
                    })
                    .addGuidePage(
                            GuidePage
                                    .newInstance()
                                    .addHighLight(tabLayout,
                                            new RelativeGuide(R.layout.r8b, Gravity.BOTTOM, 30))

                    )
                    .show();
        }
    }

    private View getGuideView() {
        // Index 0 is the hot page added first in initData. Its inner tab layout is the second
        // guide target, or null when that page is not a BaseIndexFragment.
        Fragment fragment = ListUtil.get(fragments, 0);
        if (fragment instanceof BaseIndexFragment) {
            return ((BaseIndexFragment) fragment).getTabLayout();
        }
        return null;
    }

    private List<ScoreLeagueTabBean> getTabs() {
        return ScoreTabUtil.INSTANCE.getFootballTabs();
    }


    private void setupTabs() {
        tabs = getTabs();
        // With no tabs the strip is hidden and no listener is set, so the pager stays on the hot
        // page chosen in initData.
        if (!ListUtil.isEmpty(tabs)) {
            tabLayout.setVisibility(View.VISIBLE);
            TabTitles.set(tabLayout, ScoreTabUtil.INSTANCE.getTitles(tabs).toArray(new String[0]));
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

                @Override
                public void onTabSelect(int i) {
                    // The tag is reported with false on selection, while onResume reports the
                    // current tab with true.
                    TagIndexManager.getInstance().updateTag(2, tabs.get(i).getTag(), false);
                    ScoreLeagueTabBean bean = tabs.get(i);
                   // Passes the index to the base class; onResume later indexes tabs with
                   // getLevel().
                   onLevelChanged(i);
                    ScoreTabUtil.INSTANCE.getSelectedTab().setValue(bean);
                    Fragment fragment=null;
                    // Example with four tabs: picking 0 shows page 0, while picking 1, 2 or 3 all
                    // show page 1. The league choice reaches page 1 only through the selected-tab
                    // value set above.
                    if (i == 0) {
                        showHotPage();
                        Fragment fragment1 = ListUtil.get(fragments, 0);
                        if (fragment1 instanceof BaseIndexFragment) {
                            ((BaseIndexFragment) fragment1).updateFilterButtonVisibility();
                            fragment=  ((BaseIndexFragment) fragment1).getCurrentFragment();
                        }

                    } else {
                        // Posts false on key_hide_filter_button before switching, and page 1 then
                        // recomputes its own filter button visibility.
                        LiveEventBus.get("key_hide_filter_button").post(false);
                        showNoHotPage();
                        Fragment fragment2 = ListUtil.get(fragments, 1);
                        if (fragment2 instanceof BaseIndexFragment) {
                            ((BaseIndexFragment) fragment2).updateFilterButtonVisibility();
                            fragment=  ((FootBallIndexNoHotFragment) fragment2).getCurrentFragment();
                        }

                    }
                    // The list fragment shown inside the chosen page is refreshed with
                    // TAB_LOADING, after a tab-reset event. When no such list fragment is found,
                    // only the toast event below fires.
                    if (fragment instanceof BaseScoreListFragment) {
                        //重置筛选tab
                        LiveEventBus.get("KEY_CHANGE_TAB_EVENT").post(true);
                        ((BaseScoreListFragment)fragment).refresh(RefreshType.TAB_LOADING);
                    }

                    // Posted on every selection, whichever page ends up shown.
                    LiveEventBus.get("KEY_SCORE_FOOT_BASKET_TOAST").post(true);
                }

                @Override
                public void onTabReselect(int i) {

                }
            });
        } else {
            tabLayout.setVisibility(View.GONE);
            tabLayout.getDrawingCache();

        }

    }



    @Override
    protected boolean isTrackable() {
        return true;
    }


    private void showNoHotPage() {
        viewPager.setCurrentItem(1);

    }

    private void showHotPage() {
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void bindEvent() {


    }


    @Override
    protected void initData() {
        // Clears the refresh flag because the tabs are built fresh below; otherwise the first
        // onResume would rebuild them again.
        ScoreTabUtil.INSTANCE.setNeedRefresh(false);
        fragments.add(FootballIndexFragment.newInstance());
        fragments.add(FootBallIndexNoHotFragment.newInstance());
        // Both pages are added before the adapter is created. Their order fixes the 0 = hot, 1 =
        // non-hot mapping that showHotPage, showNoHotPage and getGuideView rely on.
        adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        showHotPage();
        setupTabs();

    }



    @Override
    protected void initView() {
        super.initView();
        // These views must be found here before initData and onResume dereference them.
        tabLayout = getView().findViewById(R.id.oyc);
        viewPager = getView().findViewById(R.id.o51);

    }


    @Override
    public void onPause() {
        // Ends the HOME_TAG span that onResume opens, before handing off to the superclass.
        BehaviorReportManger.getInstance().onPageEnd(BaseBehavior.BehaviorType.HOME_TAG);
        super.onPause();

    }

    @Override
    public void onResume() {


        super.onResume();
        showGuide();
        VibratorManager.INSTANCE.bind(tabLayout);
        // A refresh flag set elsewhere makes this rebuild the titles and reset to tab 0 and page
        // 0. The listener from setupTabs stays attached and keeps reading the reassigned tabs
        // field.
        if (ScoreTabUtil.INSTANCE.isNeedRefresh()) {
            ScoreTabUtil.INSTANCE.setNeedRefresh(false);
            // adapter is null until initData has run, so an early resume skips the rebuild but
            // still clears the flag.
            if (adapter != null) {
                tabs = getTabs();
                if (!ListUtil.isEmpty(tabs)) {
                    tabLayout.setVisibility(View.VISIBLE);
                    TabTitles.set(tabLayout, ScoreTabUtil.INSTANCE.getTitles(tabs).toArray(new String[0]));

                } else {
                    tabLayout.setVisibility(View.GONE);
                    tabLayout.getDrawingCache();
                }
                tabLayout.setCurrentTab(0);
                viewPager.setCurrentItem(0);
            }
        }
        // Reports the current tab's tag with true on each resume, using the index kept by the base
        // class.
        if (!ListUtil.isEmpty(tabs)) {
            int currentTabPosition = getLevel();
            TagIndexManager.getInstance().updateTag(2, tabs.get(currentTabPosition).getTag(), true);
        }

        BehaviorReportManger.getInstance().onPageStart(BaseBehavior.BehaviorType.HOME_TAG);
    }
}
