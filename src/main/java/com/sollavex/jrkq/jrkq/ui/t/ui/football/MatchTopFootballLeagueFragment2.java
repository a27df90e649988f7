/*
 * Shows football leagues as a TagFlowLayout of tags above a non-swipeable two-page pager, with the
 * hot index page at position 0 and the non-hot page at position 1. initView finds the views and
 * wires a data-track toggle icon, then initData builds the pager and the tags. Tag 0 selects page
 * 0 and any other tag selects page 1. The chosen bean is published through ScoreTabUtil's
 * selected-tab holder, and selectedTab keeps its index for reporting on resume. The fragment also
 * builds share text from the visible selections, keeps the track icon in sync through an event bus
 * key, and opens a HOME_TAG behavior span on resume that onPause closes.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.football;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.entity.BaseBehavior;
import com.sollavex.jrkq.baselib.utils.ListUtil;
import com.sollavex.jrkq.common.api.bean.ScoreLeagueTabBean;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.common.base.CommonFragmentStateAdapter;
import com.sollavex.jrkq.common.utils.AndroidSpUtils;
import com.sollavex.jrkq.common.utils.StringUtils;
import com.sollavex.jrkq.common.widget.viewpager.NoScrollViewPager;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.ui.match.widget.TagFlowLayout;
import com.sollavex.jrkq.jrkq.ui.t.ui.BaseIndexFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.BaseScoreListFragment;
import com.sollavex.jrkq.jrkq.ui.t.vm.RefreshType;
import com.sollavex.jrkq.jrkq.util.ScoreTabUtil;
import com.sollavex.jrkq.manager.BehaviorReportManger;
import com.sollavex.jrkq.manager.VibratorManager;
import com.sollavex.jrkq.utils.TagIndexManager;

import java.util.ArrayList;
import java.util.List;

public class MatchTopFootballLeagueFragment2 extends BaseFragment {

    /**
     * Mirrors the track icon's state. Clicks and the dialog event observed in bindEvent flip it,
     * and initView reads it to pick the first icon.
     */
    private boolean trackOpened = false;

    private TagFlowLayout tagLayout;

    private List<ScoreLeagueTabBean> tabs;
    ImageView trackIcon;

    private NoScrollViewPager viewPager;

    private CommonFragmentStateAdapter adapter;

    /**
     * Index into tabs of the last clicked tag. It is reset to 0 on refresh, and onResume uses it
     * to report the current tag.
     */
    private int selectedTab;

    private List<Fragment> fragments = new ArrayList<>();


    //拼接 分割符
    String separator = "-";

    private void showGuide() {
        // The guide runs only when the stored flag reads false, and an absent key defaults to true
        // so it is skipped. The flag is set to true first, so the guide shows once.
        if (!AndroidSpUtils.getBoolean("MATCH_SPORT_GUIDE_FIVE_LEAGUE_TAB", true)) {
            AndroidSpUtils.put("MATCH_SPORT_GUIDE_FIVE_LEAGUE_TAB", true);
            NewbieGuide.with(getActivity())
                    .setLabel("MATCH_SPORT_GUIDE_FIVE_LEAGUE_TAB")
                    .alwaysShow(true)
                    .setOnGuideChangedListener(new OnGuideChangedListener() {
                        @Override
                        public void onShowed(Controller controller) {

                        }

                        @Override
                        public void onRemoved(Controller controller) {
                            // Second step after the tag-layout highlight closes: it highlights the
                            // hot page's inner tab layout, or does nothing when none is available.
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
                                    .addHighLight(tagLayout,
                                            new RelativeGuide(R.layout.r8b, Gravity.BOTTOM, 30))

                    )
                    .show();
        }
    }

    private View getGuideView() {
        // Hot page at index 0; it gives the second guide target when it is a BaseIndexFragment,
        // and null otherwise.
        Fragment fragment = ListUtil.get(fragments, 0);
        if (fragment instanceof BaseIndexFragment) {
            return ((BaseIndexFragment) fragment).getTabLayout();
        }
        return null;
    }

    private List<ScoreLeagueTabBean> getTabs() {
        return ScoreTabUtil.INSTANCE.getFootballTabs();
    }

    /**
     * Sets both the flag and the drawable so a later click toggles from the right state. r62 is
     * shown when opened and r63 when closed, matching the click handler in initView.
     */
    private void updateTrackIcon(Boolean isOpened) {
        if (isOpened) {
            trackOpened = true;
            trackIcon.setImageResource(R.drawable.r62);
        } else {
            trackOpened = false;
            trackIcon.setImageResource(R.drawable.r63);
        }
    }

    /**
     * Takes no arguments; the tags are read from ScoreTabUtil later, in initData.
     */
    public static MatchTopFootballLeagueFragment2 newInstance() {

        return new MatchTopFootballLeagueFragment2();

    }

    private void setupTagLayout() {
        // Called from initData and again from onResume after a refresh. Each call sets the tags
        // again and installs a new click listener, and that listener reads the reassigned tabs
        // field.
        tabs = getTabs();
        if (!ListUtil.isEmpty(tabs)) {
            tagLayout.setVisibility(View.VISIBLE);
            tagLayout.setTags(ScoreTabUtil.INSTANCE.getTitles(tabs));

            tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public void onTagClick(int i, String title) {
                    TagIndexManager.getInstance().updateTag(2, tabs.get(i).getTag(), false);
                    ScoreLeagueTabBean bean = tabs.get(i);
                    selectedTab = i;
                    ScoreTabUtil.INSTANCE.getSelectedTab().setValue(bean);
                    Fragment fragment = null;

                    // Example with four tags: tag 0 shows page 0, while tags 1, 2 and 3 all show
                    // page 1. Page 1 learns which league was picked only from the selected-tab
                    // value set above.
                    if (i == 0) {
                        showHotPage();
                        Fragment fragment1 = ListUtil.get(fragments, 0);
                        if (fragment1 instanceof BaseIndexFragment) {
                            ((BaseIndexFragment) fragment1).updateFilterButtonVisibility();
                            fragment = ((BaseIndexFragment) fragment1).getCurrentFragment();
                        }

                    } else {
                        // Posts false on key_hide_filter_button before the switch, and page 1 then
                        // recomputes its own filter button.
                        LiveEventBus.get("key_hide_filter_button").post(false);
                        showNoHotPage();
                        Fragment fragment2 = ListUtil.get(fragments, 1);
                        if (fragment2 instanceof BaseIndexFragment) {
                            ((BaseIndexFragment) fragment2).updateFilterButtonVisibility();
                            fragment = ((FootBallIndexNoHotFragment) fragment2).getCurrentFragment();
                        }

                    }
                    // The list fragment currently shown inside the chosen page is refreshed with
                    // TAB_LOADING, after a tab-reset event.
                    if (fragment instanceof BaseScoreListFragment) {
                        //重置筛选tab
                        LiveEventBus.get("KEY_CHANGE_TAB_EVENT").post(true);
                        ((BaseScoreListFragment) fragment).refresh(RefreshType.TAB_LOADING);
                    }

                    LiveEventBus.get("KEY_SCORE_FOOT_BASKET_TOAST").post(true);
                }
            });

        } else {
            // With no tags the layout is hidden; buildShareText then leaves out the tag text, and
            // isNoHotPageSelected returns false.
            tagLayout.setVisibility(View.GONE);
        }
    }


    private void showNoHotPage() {
        viewPager.setCurrentItem(1);

    }

    private void showHotPage() {
        viewPager.setCurrentItem(0);
    }

    /**
     * Joins the sport name, the visible tag's text and the hot page's inner tab text with the
     * separator. For example, tag A and inner tab B give 足球-A-B. When the current page is not a
     * FootballIndexFragment the inner part is dropped, giving 足球-A.
     */
    public String buildShareText() {
        List<String> parts = new ArrayList<>();
        parts.add("足球");
        // Returns an empty string before initView has found the tag layout.
        if (tagLayout == null) {
           return "";
        }
        if (tagLayout.getVisibility() == View.VISIBLE) {

            parts.add(tagLayout.getCurrentTagText());

            int currentTabIndex = viewPager.getCurrentItem();
            Fragment selectedFragment = fragments.get(currentTabIndex);
            if (selectedFragment instanceof FootballIndexFragment) {
                parts.add(((FootballIndexFragment) selectedFragment).getCurrentTabText());
            }

            return StringUtils.join(separator, parts);
        } else {
            int currentTabIndex = viewPager.getCurrentItem();
            Fragment selectedFragment = fragments.get(currentTabIndex);
            if (selectedFragment instanceof FootballIndexFragment) {
                parts.add(((FootballIndexFragment) selectedFragment).getCurrentTabText());
            }
            return StringUtils.join(separator, parts);
        }

    }
                    /**
                     * True only when the tags are visible and the pager is on the non-hot page,
                     * which the tag clicks choose for any tag after the first.
                     */
                    public boolean isNoHotPageSelected() {
        return tagLayout != null
                && tagLayout.getVisibility() == View.VISIBLE
                && fragments.get(viewPager.getCurrentItem()) instanceof FootBallIndexNoHotFragment;
    }
    /**
     * Keeps the icon in step with the data-track dialog. The observer is tied to this fragment's
     * lifecycle.
     */
    @Override
    protected void bindEvent() {
        LiveEventBus.get("KEY_OPEN_MATCH_DATA_TRACK_DIALOG", Boolean.class)
                .observe(this, this::updateTrackIcon);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.r7t;
    }
    @Override
    protected void initData() {
        ScoreTabUtil.INSTANCE.setNeedRefresh(false);
        fragments.add(FootballIndexFragment.newInstance());
        fragments.add(FootBallIndexNoHotFragment.newInstance());
        adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        showHotPage();
        setupTagLayout();

    }

    @Override
    protected void initView() {

        // These views must be found here before initData, onResume and buildShareText use them.
        tagLayout = getView().findViewById(R.id.o5f);
        viewPager = getView().findViewById(R.id.o51);

        trackIcon = getView().findViewById(R.id.oym);
        // trackOpened is a field, so a recreated view starts from the last known state.
        trackIcon.setImageResource(trackOpened ? R.drawable.r62 : R.drawable.r63);
        trackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only flips the local state. Opening also posts true on
                // KEY_OPEN_MATCH_DATA_TRACK, so only the open action is announced.
                if (trackOpened) {
                    trackOpened = false;
                    trackIcon.setImageResource(R.drawable.r63);
                } else {
                    trackOpened = true;
                    trackIcon.setImageResource(R.drawable.r62);
                    LiveEventBus.get("KEY_OPEN_MATCH_DATA_TRACK", Boolean.class).post(true);
                }
            }
        });

    }


    @Override
    public void onPause() {
        // Ends the HOME_TAG span that onResume opens, before the superclass pause.
        BehaviorReportManger.getInstance().onPageEnd(BaseBehavior.BehaviorType.HOME_TAG);
        super.onPause();

    }

    @Override
    public void onResume() {


        super.onResume();
        // Runs on every resume, but the stored guide flag decides whether anything is shown.
        showGuide();
        VibratorManager.INSTANCE.bind(tagLayout);
        // On a flagged refresh the tags are rebuilt and both selectedTab and the page are reset to
        // 0. A null adapter means initData has not run, so only the flag is cleared.
        if (ScoreTabUtil.INSTANCE.isNeedRefresh()) {
            ScoreTabUtil.INSTANCE.setNeedRefresh(false);
            if (adapter != null) {
                setupTagLayout();
                selectedTab = 0;
                viewPager.setCurrentItem(0);
            }
        }
        // Reports the remembered tag with true. selectedTab starts at 0, so the first resume
        // reports the first tag.
        if (!ListUtil.isEmpty(tabs)) {
            TagIndexManager.getInstance().updateTag(2, tabs.get(selectedTab).getTag(), true);
        }

        BehaviorReportManger.getInstance().onPageStart(BaseBehavior.BehaviorType.HOME_TAG);
    }
}
