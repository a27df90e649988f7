/*
 * Hosts a match's tabbed live-score page and leaves each sport's tab set to subclasses. initData
 * reads the match id, anchor id and screen width from the arguments and calls loadData. A subclass
 * then observes the view model, stores the match and calls setupTabs, which has addTabs fill the
 * two tab lists before wiring the pager and tab strip. Errors go to onLoadResult, and the
 * placeholder's retry reloads through loadData. setupTabs uses views found in initView, so
 * initView must run first.
 */
package com.sollavex.jrkq.jrkq.ui.detail.fragment.live;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.common.base.CommonFragmentStateAdapter;
import com.sollavex.jrkq.common.utils.DisplayUtil;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.data.MatchItemBean;
import com.sollavex.jrkq.jrkq.ui.detail.vm.LiveScoreBaseVM;
import com.sollavex.jrkq.manager.VibratorManager;

import java.util.ArrayList;
import java.util.List;

/***
 * 赛事比分
 */
public abstract class LiveScoreBaseFragment extends BaseFragment {
    private PlaceholderView placeholderView;
    private SlidingTabLayout tabLayout;
    protected ViewPager viewPager;
    protected int screenWidth;
    protected MatchItemBean matchItem = null;
    protected int tipsState = 0;//是否开启预测
    protected String matchId;
    protected String anchorId;

    protected LiveScoreBaseVM viewModel;

    /**
     * Filled by addTabs in step with tabFragments, so index i of both lists is the title and page
     * of the same tab.
     */
    protected List<String> tabTitles = new ArrayList<>();
    protected List<Fragment> tabFragments = new ArrayList<>();


    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(LiveScoreBaseVM.class);
    }

    /**
     * A null or non-numeric id such as "abc" throws NumberFormatException, which is caught, so the
     * result is 0; "123" gives 123.
     */
    protected int getMatchIdInt() {
        int matchIdInt = 0;
        try {
            matchIdInt = Integer.parseInt(matchId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return matchIdInt;
    }

    /**
     * Only a tipsState of exactly 1 counts as on, so the default of 0 is off.
     */
    protected boolean isTipsEnabled() {
        return 1 == tipsState;
    }

    protected void onLoadResult(int code, String msg) {
        // Loading已在【SUCCESS】回调中隐藏，这里之影响错误情况
        hidePageLoading();
        // Codes 200 and 100200 show the server's message; any other code shows the error page with
        // an empty message.
        if (code == 200 || code == 100200) {
            showPageError(msg);
        } else {
            showPageError("");
        }
    }

    protected void setupTabs() {
        addTabs();
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), tabFragments);
        viewPager.setAdapter(adapter);
        // Keeps all other tabs alive; for example, four tabs give a limit of 3, so no page is
        // recreated while swiping.
        viewPager.setOffscreenPageLimit(tabFragments.size() - 1);
        // Falls back to measuring the device when the arguments gave no width or a width of 0.
        if (screenWidth <= 0) {
            screenWidth = DisplayUtil.getScreenWidth(getContext());
        }
        try {
            // The width is split evenly, for example 1080 pixels over 3 titles gives 360 each.
            float tabWidth = (screenWidth * 1f) / tabTitles.size();
            tabLayout.setTabWidth(tabWidth);
            tabLayout.setViewPager(viewPager, tabTitles.toArray(new String[0]));
            VibratorManager.INSTANCE.bindTabVibration(tabLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs after addTabs, so the tabs were built with the argument's id; the loaded
        // match's id only affects later calls such as loadData.
        if (matchItem != null) {
            matchId = matchItem.getMatchId() + "";
        }
        hidePageLoading();
    }

    protected abstract void addTabs();

    @Override
    protected int getLayoutId() {
        return R.layout.r0k;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            matchId = bundle.getString("matchId");
            anchorId = bundle.getString("anchorId");
            screenWidth = bundle.getInt("screenWidth");
        }
        loadData();
    }

    protected abstract void loadData();

    @Override
    protected void initView() {
        placeholderView = findView(R.id.nk);
        tabLayout = (SlidingTabLayout) findViewById(R.id.r0g);
        tabLayout.setSnapOnTabClick(true);
        viewPager = findView(R.id.n3);
        viewPager.setOffscreenPageLimit(2);
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                loadData();
            }
        });
    }

    @Override
    protected void processClick(View v) {
    }

}
