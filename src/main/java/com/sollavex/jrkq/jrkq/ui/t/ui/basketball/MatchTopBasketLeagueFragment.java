/*
 * Builds a pager with two pages, the hot index at page 0 and the league index at page 1, under a
 * tag row of the basketball league tabs from ScoreTabUtil. Clicking a tag stores it as the
 * selected tab, switches the page, updates the filter button, reloads that page's current list and
 * posts a toast event. The fragment list and views are set in initView and initData.
 * buildShareText and isNoHotPageSelected read them, and return empty or false before initView has
 * run.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.basketball;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.common.api.bean.ScoreLeagueTabBean;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.common.base.CommonFragmentStateAdapter;
import com.sollavex.jrkq.common.utils.StringUtils;
import com.sollavex.jrkq.common.widget.viewpager.NoScrollViewPager;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.ui.match.widget.TagFlowLayout;
import com.sollavex.jrkq.jrkq.ui.t.ui.BaseIndexFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.BaseScoreListFragment;
import com.sollavex.jrkq.jrkq.ui.t.vm.RefreshType;
import com.sollavex.jrkq.jrkq.util.ScoreTabUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The score home's basketball page: the basketball league tabs the server configures over the
 * basketball index; the first tab shows the hot index, the others the index of the tab's leagues.
 */
public class MatchTopBasketLeagueFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    /**
     * Page fragments in pager order, with index 0 the hot page and 1 the league page, filled once
     * in initData.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private TagFlowLayout tagLayout;
    private NoScrollViewPager viewPager;

    public static final class Companion {
        public MatchTopBasketLeagueFragment newInstance() {
            return new MatchTopBasketLeagueFragment();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.r7t;
    }

    @Override
    protected void initView() {
        tagLayout = findView(R.id.o5f);
        viewPager = findView(R.id.o51);
        // Hides a view of the shared layout that this page leaves unused.
        findView(R.id.oym).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        fragments.add(BasketballIndexFragment.newInstance());
        fragments.add(BasketballNotHotIndexFragment.newInstance());
        // The pages are set before the tabs are checked, so the hot index still shows when no tabs
        // are configured.
        viewPager.setAdapter(new CommonFragmentStateAdapter(getChildFragmentManager(), fragments));
        List<ScoreLeagueTabBean> tabs = ScoreTabUtil.INSTANCE.getBasketballTabs();
        // With no tabs, the tag row is hidden, no click handler is set and the pager stays on the
        // hot page.
        if (tabs.isEmpty()) {
            tagLayout.setVisibility(View.GONE);
            return;
        }
        tagLayout.setTags(ScoreTabUtil.INSTANCE.getTitles(tabs));
        tagLayout.setOnTagClickListener((position, title) -> {
            // The tab is stored before the page reloads, so a reload that reads the selected tab
            // uses the one just clicked.
            ScoreTabUtil.INSTANCE.getSelectedTab().setValue(tabs.get(position));
            // Tag 0 maps to page 0 and every other tag shares page 1; for example, tag 3 opens
            // page 1.
            viewPager.setCurrentItem(position == 0 ? 0 : 1);
            // Reading the current item after the switch gets the page just shown, and both pages
            // are cast to BaseIndexFragment.
            Fragment page = fragments.get(viewPager.getCurrentItem());
            ((BaseIndexFragment) page).updateFilterButtonVisibility();
            Fragment list = ((BaseIndexFragment) page).getCurrentFragment();
            // Only score list fragments are reloaded.
            if (list instanceof BaseScoreListFragment) {
                ((BaseScoreListFragment) list).refresh(RefreshType.TAB_LOADING);
            }
            LiveEventBus.get("KEY_SCORE_FOOT_BASKET_TOAST").post(true);
        });
    }

    /** "篮球", the selected tag (when the tags show) and the index's tab, e.g. "篮球-NBA-完整". */
    public String buildShareText() {
        if (tagLayout == null) {
            return "";
        }
        // Arrays.asList is wrapped in an ArrayList so that more parts can be added.
        List<String> parts = new ArrayList<>(Arrays.asList("篮球"));
        if (tagLayout.getVisibility() == View.VISIBLE) {
            // With the tag row hidden the tag is left out, giving for example "篮球-完整".
            parts.add(tagLayout.getCurrentTagText());
        }
        String tab = ((BaseIndexFragment) fragments.get(viewPager.getCurrentItem())).getCurrentTabTitle();
        // A null tab title is skipped rather than joined.
        if (tab != null) {
            parts.add(tab);
        }
        return StringUtils.join("-", parts);
    }

    public boolean isNoHotPageSelected() {
        // True only when the tags show and page 1, the league index, is current.
        return tagLayout != null && tagLayout.getVisibility() == View.VISIBLE && viewPager.getCurrentItem() == 1;
    }
}
