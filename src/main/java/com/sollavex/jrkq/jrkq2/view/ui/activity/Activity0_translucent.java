/*
 * Shows four ranking pages in a ViewPager under a horizontal RecyclerView tab strip, opening on
 * the page index passed to start. Tab clicks move the pager, and page changes move the tab
 * highlight, so MateralTabIndicatorAdapter.select keeps the two in step. initView fills titles and
 * fragments in the same order, so index i of one matches index i of the other. Leaving with back
 * posts a refresh signal before the screen closes.
 */
package com.sollavex.jrkq.jrkq2.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.base.BaseFragmentStateAdapter;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.statusbar.StatusBarUtils;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.ui.home.utils.NavigateToDetailUtil;
import com.sollavex.jrkq.jrkq2.view.ui.adapter.MateralTabIndicatorAdapter;
import com.sollavex.jrkq.jrkq2.view.ui.fragemnt.CelebrityFragment;
import com.sollavex.jrkq.jrkq2.view.ui.fragemnt.ExpertCelebrityFragment;
import com.sollavex.jrkq.manager.VibratorManager;
import com.sollavex.jrkq.skin.SkinUpdateManager;

import java.util.ArrayList;
import java.util.List;

public class Activity0_translucent extends SystemBarActivity {
    private RecyclerView tabRecyclerView;
    private ViewPager viewPager;
    /**
     * The first page to show; it stays 0 when getIntentData finds no intent or no extra.
     */
    private int tabIndex;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * A null activity makes this a no-op; the index travels as the tabIndex extra that
     * getIntentData reads back.
     */
    public static void start(Activity activity, int tabIndex) {
        if (activity == null) return;
        Intent intent = new Intent(activity, Activity0_translucent.class);
        intent.putExtra("tabIndex", tabIndex);
        activity.startActivity(intent);
    }

    /**
     * Changing the page also fires the onPageSelected listener from initView, which selects the
     * same tab again on the adapter.
     */
    private void selectPage(int position) {
        viewPager.setCurrentItem(position);
    }

    private void initTabs(List<String> tabs) {
        List<MateralTabIndicatorAdapter.IndicatorBean> beans = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            MateralTabIndicatorAdapter.IndicatorBean b = new MateralTabIndicatorAdapter.IndicatorBean(tabs.get(i), Boolean.FALSE);
            beans.add(b);
        }
        // The first tab is highlighted whatever tabIndex is, and an empty list would throw here;
        // when initView later jumps to another index, the page listener moves the highlight.
        MateralTabIndicatorAdapter.IndicatorBean b0 = beans.get(0);
        b0.selected = true;

        BaseQuickAdapter<MateralTabIndicatorAdapter.IndicatorBean, BaseViewHolder> adapter = new MateralTabIndicatorAdapter();
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        tabRecyclerView.setAdapter(adapter);
        adapter.setNewData(beans);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click vibrates, highlights the tapped tab, then shows the page at the same
                // position; for example, tab 2 shows the profit page.
                VibratorManager.instance.vibrate();
                ((MateralTabIndicatorAdapter) adapter).select(position);
                selectPage(position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.sm;
    }

    @Override
    public void initVM() {

    }

    @Override
    protected int getStatusBarColor() {
        return R.color.black;
    }

    @Override
    protected void initImmersionBar() {
        // initView later runs its own ImmersionBar setup, which picks the status bar font and
        // navigation colour from the skin.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        tabIndex = intent.getIntExtra("tabIndex", 0);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Sizes the placeholder view to the status bar height, so content starts below the
        // transparent status bar.
        View statusBar = findView(R.id.c);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams1 = statusBar.getLayoutParams();
        layoutParams1.height = statusBarHeight;
        statusBar.setLayoutParams(layoutParams1);

        // The activity is the click listener for these three views, and processClick tells them
        // apart by id.
        findViewById(R.id.o1).setOnClickListener(this);
        findViewById(R.id.e8).setOnClickListener(this);
        findViewById(R.id.ne3).setOnClickListener(this);

        tabRecyclerView = (RecyclerView) findViewById(R.id.o7);
        viewPager = (ViewPager) findViewById(R.id.cy);

        //滚动标题
        titles.add(AppUtils.getString(R.string.e9));
        // Titles 1 to 3 append 榜 to the rank constants and pair by position with the fragments
        // created below.
        titles.add(StringChartConstant.EXPERT_RANK_TITLE + "榜");
        titles.add(StringChartConstant.PROFIT_RANK_TITLE + "榜");
        titles.add(StringChartConstant.STREAK_RANK_TITLE + "榜");
        initTabs(titles);

        //fragments
        fragments.add(CelebrityFragment.newInstance());
        // Arguments 1, 2 and 3 line up by position with the expert, profit and streak titles.
        fragments.add(ExpertCelebrityFragment.newInstance(1));
        fragments.add(ExpertCelebrityFragment.newInstance(2));
        fragments.add(ExpertCelebrityFragment.newInstance(3));
        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        // The limit equals the page count of 4, so every page stays alive once created and swiping
        // never rebuilds one.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Keeps the tab highlight in step with swipes; the cast relies on initTabs having
            // already set the adapter.
            @Override
            public void onPageSelected(int position) {
                ((MateralTabIndicatorAdapter) tabRecyclerView.getAdapter()).select(position);
            }
        });
        // Jumps without animation; ViewPager clamps an index outside 0 to 3 into that range.
        viewPager.setCurrentItem(tabIndex, false);
        // A dark skin gives a dark navigation bar with light status text; otherwise the bar is
        // white with dark text.
        int color = SkinUpdateManager.getInstance().isDarkSkin() ? R.color.color_181920 : R.color.white;
        ImmersionBar.with(this)
                .statusBarDarkFont(!SkinUpdateManager.getInstance().isDarkSkin())
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(color)
                .init();
    }

    @Override
    public void onBackPressed() {
        // Posts an empty-string refresh signal on this key before the screen closes; the back
        // button in processClick also comes through here.
        LiveEventBus.get("KEY_REFRESH_SUBSCRIBE_ACTIVITY").post("");
        super.onBackPressed();
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        if (R.id.o1 == id) {
            onBackPressed();
        } else if (R.id.e8 == id) {//(热门)赛事搜索
            // Search needs a logged-in user; otherwise the login screen opens instead.
            if (NavigateToDetailUtil.isLoggedIn()) {
                HotKeywordActivity.start(mContext, 103);
            } else {
                NavigateToDetailUtil.goToLogin(this);
            }
        } else if (R.id.ne3 == id) {
            WebViewTranslucentActivityV3.start(this);
        }
    }
}
