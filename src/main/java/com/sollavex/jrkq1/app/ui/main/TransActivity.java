/*
 * Hosts four pages in one container and switches between them with fragment transactions, keeping
 * each page once it has been created and hiding it instead of removing it. PAGES, the pages array
 * and the tab views added to tabBar share one index: tab i shows PAGES entry i. Each page is
 * tagged with its class name so that a re-created screen finds the pages the fragment manager
 * restored. select is the one path for changing tabs, called from taps and from the first
 * select(0) in initData, and current records the shown index.
 */
package com.sollavex.jrkq1.app.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.utils.AndroidSpUtils;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.common.widget.TabAdapter;
import com.sollavex.jrkq.jrkq.ui.home.ui.MatchHomeFragment;
import com.sollavex.jrkq.jrkq.ui.match.manager.MatchPromptManager;
import com.sollavex.jrkq.jrkq1.MatchLibFragment;
import com.sollavex.jrkq.jrkq1.ui.community.view.CommunityHotFragmentNew;
import com.sollavex.jrkq.user.ui.account.AccountFragment;
import com.sollavex.jrkq1.R;
import com.sollavex.jrkq1.app.entity.MainTab;
import com.sollavex.jrkq1.app.ui.SplashActivity;
import com.sollavex.jrkq1.app.ui.adapter.MainTabAdapter;
import com.sollavex.jrkq1.app.ui.vm.MainVM;

import java.util.Arrays;
import java.util.List;

/**
 * The main screen: one page per tab of the bottom bar (scores, match library, community, mine).
 * At start it loads the score tabs the server enables and, once, reports the activation; the
 * splash's {@code showGuide} arms the score tab's league guide.
 */
public class TransActivity extends SystemBarActivity {
    /**
     * The order must match the tab list in initView, because a tab's position in the bar picks the
     * page class.
     */
    static final List<Class<? extends Fragment>> PAGES = Arrays.asList(
            MatchHomeFragment.class, MatchLibFragment.class, CommunityHotFragmentNew.class, AccountFragment.class);

    /** The flag of the football league tab guide (MatchTopFootballLeagueFragment2): it shows while the flag is false. */
    private static final String LEAGUE_TAB_GUIDE = "MATCH_SPORT_GUIDE_FIVE_LEAGUE_TAB";
    private final TabAdapter<MainTab> adapter = new MainTabAdapter();
    /**
     * One slot per page class, filled lazily by select; null means the page was neither restored
     * nor created yet.
     */
    private final Fragment[] pages = new Fragment[PAGES.size()];
    private LinearLayout tabBar;
    /**
     * Starts at -1, which no index equals, so the first select always shows a page instead of
     * taking the reselect branch.
     */
    private int current = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trans;
    }

    @Override
    public void initVM() {
        MainVM viewModel = getViewModel(MainVM.class);
        viewModel.getMatchTabList();
        // This screen only reads the flag and nothing here sets it, so the report is sent at every
        // start until true is stored under that key.
        if (!SpUtil.getBoolean("ACTIVATION_ACCESS_LOG", false)) {
            viewModel.report(1);
        }
    }

    @Override
    protected void initView() {
        tabBar = findView(R.id.main_tab_bar);
        // Each entry uses the same final argument, -1; the four entries line up with PAGES.
        List<MainTab> tabs = Arrays.asList(
                new MainTab(getString(R.string.main_tab_score), R.drawable.tab_score_normal, R.drawable.tab_score_selected, -1),
                new MainTab(getString(R.string.main_tab_match), R.drawable.tab_match_normal, R.drawable.tab_match_selected, -1),
                new MainTab(getString(R.string.main_tab_community), R.drawable.tab_community_normal, R.drawable.tab_community_selected, -1),
                new MainTab(getString(R.string.main_tab_mine), R.drawable.tab_mine_normal, R.drawable.tab_mine_selected, -1));
        adapter.setData(tabs);
        // Each tab gets zero width and weight 1, so the four tabs split the bar evenly;
        // processClick maps a tapped view back to its index.
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getView(i, null, tabBar);
            tab.setOnClickListener(this);
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        // A start with the guide enabled arms the score tab's league guide, once per install.
        if (getIntent().getBooleanExtra(SplashActivity.EXTRA_SHOW_GUIDE, false) && !SpUtil.contains(LEAGUE_TAB_GUIDE)) {
            AndroidSpUtils.put(LEAGUE_TAB_GUIDE, false);
        }
        // Called only for its side effect; the returned instance is not kept.
        MatchPromptManager.getInstance();
        select(0);
    }

    @Override
    protected void processClick(View v) {
        // A tab's position in the bar is also its page index.
        select(tabBar.indexOfChild(v));
    }

    public int getCurrentTab() {
        return current;
    }

    void select(int index) {
        // A tap on the shown tab changes no page; the adapter only gets the reselection.
        if (index == current) {
            adapter.setReselected(tabBar.getChildAt(index), true, index);
            return;
        }
        // Restyles every tab, so only the chosen index is marked as selected.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            adapter.setSelected(tabBar.getChildAt(i), i == index, i);
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Pages restored with a re-created screen are found by their tags; all but the chosen one
        // are hidden.
        for (int i = 0; i < pages.length; i++) {
            // A slot is looked up by tag only while it is empty, so a restored page is found once
            // and then kept.
            if (pages[i] == null) {
                pages[i] = manager.findFragmentByTag(PAGES.get(i).getName());
            }
            if (i != index && pages[i] != null) {
                transaction.hide(pages[i]);
            }
        }
        // A page neither held nor restored is built through the fragment factory with an empty
        // arguments bundle and added under its class-name tag, which is the tag the lookup above
        // relies on.
        if (pages[index] == null) {
            pages[index] = manager.getFragmentFactory().instantiate(getClassLoader(), PAGES.get(index).getName());
            pages[index].setArguments(new Bundle());
            transaction.add(R.id.main_content, pages[index], PAGES.get(index).getName());
        } else {
            transaction.show(pages[index]);
        }
        // commitNow applies the hides, the show or the add right away, so the fragments match
        // current before this method returns.
        transaction.commitNow();
        current = index;
        // The index is stored each time a different tab is shown, never on a reselect.
        SpUtil.putInt("KEY_MAIN_TBA_SELECTED", index);
    }
}
