/*
 * Hosts the match filter pages in a tabbed pager and drives them from a shared bottom bar. The
 * intent's filterType picks which pages are built, and an empty set closes the screen at once.
 * Each page reports its counts on the KEY_MATCH_FILTER bus; the observer accepts only events from
 * the page now shown, by hash and filter id, and uses them to enable buttons and show the selected
 * count. Button clicks go to the current page, and confirm saves a title, lets the page publish
 * its selection, then finishes.
 */
package com.sollavex.jrkq.jrkq.ui.match.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.skin.support.content.res.SkinCompatResources;
import com.google.android.material.widget.XViewPager;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.utils.TimeUtils;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.base.BaseFragmentStateAdapter;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.statusbar.StatusBarUtils;
import com.sollavex.jrkq.config.match.MatchBasketballConfig;
import com.sollavex.jrkq.config.match.MatchFootballConfig;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.common.MatchFilterConstants;
import com.sollavex.jrkq.jrkq.common.event.MatchFilterEvent;
import com.sollavex.jrkq.manager.VibratorManager;
import com.sollavex.jrkq.skin.SkinUpdateManager;
import com.sollavex.jrkq7.loglib.Logan;

import java.util.ArrayList;

/**
 * <p>Description:  长盘编辑界面 </p>
 */
public class LongNoteEditActivity extends SystemBarActivity implements ViewPager.OnPageChangeListener {
    private XViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private View statusBarView;
    private TextView selectAllText;
    private TextView invertText;
    private TextView selectedCountText;
    private TextView confirmText;
    private ImageView backButton;

    /**
     * Index of the page now shown; every lookup in fragments uses it, so it must stay within that
     * list's range.
     */
    private int currentPage = 0;
    /**
     * Pages in tab order; each entry is cast to BaseMatchFilterFragment when used, so every page
     * added must extend it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * 1, 2, 3 or 5 selects which pages initView builds; any other value builds none and the screen
     * finishes.
     */
    private int filterType = 1;
    private int status = 0;
    private int filterId = 0;
    private String date = TimeUtils.getTodayDate();
    private boolean isFull = true;
    private String toastTip = "";

    @Override
    protected void initImmersionBar() {
        // 判断是否为暗黑模式
        if (SkinUpdateManager.getInstance().isNightMode()) {
            // 状态栏完全透明（铺满屏幕）
            ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(false).navigationBarColor(com.sollavex.jrkq.baselib.R.color.color_181920)
                    .init();
        } else {
            // Day mode takes navigation bar colour and status bar font from overridable getters;
            // night mode uses fixed values.
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)   // 状态栏透明
                    .navigationBarColor(getNavigationBarColor())  // 导航栏背景色
                    .statusBarDarkFont(getStatusBarDarkFont()) // 状态栏深色字体
                    .init();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.r18;
    }

    @Override
    protected void initView() {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // Replaces the field default; start always puts a date, but an intent without this
            // extra leaves date null.
            date = mIntent.getStringExtra("date");
            filterType = mIntent.getIntExtra("filterType", 1);
            status = mIntent.getIntExtra("status", 0);
            // start never puts filterId, so launches through it keep 0, which equals
            // BaseMatchFilterFragment's default getFilterId.
            filterId = mIntent.getIntExtra("filterId", 0);
            toastTip = mIntent.getStringExtra("KEY_TOAST_TIP");
        }
        statusBarView = findViewById(R.id.noc);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        // Sizes the spacer view to the status bar height so content starts below the transparent
        // status bar.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        statusBarView.setVisibility(View.VISIBLE);

        selectAllText = findViewById(R.id.nom);
        invertText = findViewById(R.id.nh1);
        selectedCountText = findViewById(R.id.nh0);
        confirmText = findViewById(R.id.nh7);
        tabLayout = findViewById(R.id.o7);
        viewPager = findViewById(R.id.n3);
        backButton = (ImageView) findView(R.id.dz);

        // With both counts at zero, confirm, select all and invert start disabled until the first
        // count event arrives.
        updateButtonStates(0, 0);

        ArrayList<String> tabs = new ArrayList<>();

        // Tabs and fragments are appended in pairs so tab i always labels fragment i. For example,
        // football with both config switches on yields four pages (event, handicap, over/under,
        // country/region); with both off only country/region remains.
        if (1 == filterType) {
            // 足球
            if (MatchFootballConfig.isEventFilterEnabled()) {
                tabs.add("赛事");
                fragments.add(MatchFilterFragment.newInstance(filterType, filterId, status, date));
            }
            if (MatchFootballConfig.isOddsFilterEnabled()) {
                // 支持让球大小
                tabs.add(StringChartConstant.HANDICAP);
                fragments.add(MatchOdsRqFilterFragment.newInstance(filterType, status, date, false));
                tabs.add(StringChartConstant.OVER_UNDER);
                fragments.add(MatchOdsDxFilterFragment.newInstance(filterType, status, date, false));
            }
            tabs.add("国家/地区");
            fragments.add(MatchFilterCountryFragment.newInstance(filterType, status, date, false));
        } else if (2 == filterType) {
            // 篮球
            if (MatchBasketballConfig.isEventFilterEnabled()) {
                tabs.add("赛事筛选");
                fragments.add(MatchFilterFragment.newInstance(filterType, filterId, status, date));
            }
        } else if (5 == filterType) {
            tabs.add("赛事筛选");
            fragments.add(MatchFilterFragment.newInstance(filterType, filterId, status, date));
        } else if (3 == filterType) {
            tabs.add("赛事筛选");
            fragments.add(MatchFilterFragment.newInstance(filterType, filterId, status, date));
        }

        // Reached for an unknown filter type or for basketball with its event filter switched off.
        if (fragments.isEmpty()) {
            finish();
            return;
        }

        // ViewPager设置适配器
        BaseFragmentStateAdapter baseFragmentStateAdapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(baseFragmentStateAdapter);
        // A limit equal to the page count keeps every created page alive instead of destroying it
        // while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());

        //将导航栏关联到viewPager
        tabLayout.setViewPager(viewPager, tabs.toArray(new String[0]));
    }

    @Override
    protected void bindEvent() {
        selectAllText.setOnClickListener(this);
        invertText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        backButton.setOnClickListener(this::onBackClick);
        VibratorManager.INSTANCE.bindClickVibrate(confirmText);
    }

    @Override
    protected void initData() {

    }

    private void onBackClick(View v){
        finish();
    }

    private int getCurrentFilterId() {
        BaseMatchFilterFragment currentFragment = (BaseMatchFilterFragment) fragments.get(currentPage);
        return currentFragment.getFilterId();
    }

    @Override
    protected void onAfterCreate(@Nullable Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Observes with this activity as lifecycle owner, so delivery follows the activity's
        // lifecycle.
        LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class).observe(this, eventObserver);
    }

    /**
     * Drops events from pages not on screen: the source hash must equal the current fragment's
     * hashCode and the filter id must equal its getFilterId.
     */
    private final Observer<MatchFilterEvent> eventObserver = new Observer<MatchFilterEvent>() {
        @Override
        public void onChanged(MatchFilterEvent matchFilterEvent) {
            Fragment currentFragment = fragments.get(currentPage);
            if (currentFragment == null) return;

            if (currentFragment.hashCode() != matchFilterEvent.getSourceHash())
                return;

            if (getCurrentFilterId() != matchFilterEvent.getFilterId())
                return;

            // Total is selected plus unselected, so confirm needs at least one selection and
            // select all and invert need any item.
            updateButtonStates(matchFilterEvent.getSelectedCount(), matchFilterEvent.getSelectedCount() + matchFilterEvent.getUnselectedCount());

            // Builds 已选N/M场; the colour span starts at index 2, right after the two-character
            // prefix, and is exclusive, so only the count digits are tinted. E.g. 5 selected and 3
            // unselected shows 已选5/8场 with only 5 coloured.
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append("已选");
            spannableString.append(String.valueOf(matchFilterEvent.getSelectedCount()));
            spannableString.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(mContext, R.color.color_85C5FF)), 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.append("/").append(String.valueOf(matchFilterEvent.getSelectedCount() + matchFilterEvent.getUnselectedCount())).append("场");
            // True only when nothing is unselected.
            isFull = matchFilterEvent.getSelectedCount() == matchFilterEvent.getSelectedCount() + matchFilterEvent.getUnselectedCount();
            Logan.log("已选 = " + matchFilterEvent.getSelectedCount() + ">>>>>isFull=" + isFull);
            selectedCountText.setText(spannableString);

            // Overrides the colours just set by updateButtonStates: no items leaves both neutral,
            // all selected tints only invert, none selected tints only select all, a mixed
            // selection tints both.
            if (matchFilterEvent.getSelectedCount() == 0 && matchFilterEvent.getUnselectedCount() == 0) {
                selectAllText.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_101217_FFFFFF));
                invertText.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_101217_FFFFFF));
            } else if (matchFilterEvent.getUnselectedCount() == 0) {
                invertText.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color));
                selectAllText.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_101217_FFFFFF));
            } else if (matchFilterEvent.getSelectedCount() == 0) {
                invertText.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_101217_FFFFFF));
                selectAllText.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color));
            } else {
                invertText.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color));
                selectAllText.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color));
            }
        }
    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // currentPage is updated before the refresh so counts the page posts in response pass the
        // observer's current-page check.
        currentPage = position;
        BaseMatchFilterFragment currentFragment = (BaseMatchFilterFragment) fragments.get(position);
        currentFragment.onPageSelectedRefresh();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Confirm is enabled only with at least one selection; select all and invert are enabled and
     * theme-tinted whenever the page has any item.
     */
    private void updateButtonStates(int selectedCount, int totalCount) {
        confirmText.setEnabled(selectedCount > 0);

        selectAllText.setEnabled(totalCount > 0);
        selectAllText.setTextColor(SkinCompatResources.getColor(getContext(), totalCount <= 0 ? R.color.skin_101217_FFFFFF : R.color.color_theme_color));

        invertText.setEnabled(totalCount > 0);
        invertText.setTextColor(SkinCompatResources.getColor(getContext(), totalCount <= 0 ? R.color.skin_101217_FFFFFF : R.color.color_theme_color));
    }

    @Override
    protected void processClick(View view) {
        int id = view.getId();
        if (id == R.id.nom) {
            BaseMatchFilterFragment currentFragment = (BaseMatchFilterFragment) fragments.get(currentPage);
            currentFragment.selectAll();
        } else if (id == R.id.nh1) {
            BaseMatchFilterFragment currentFragment = (BaseMatchFilterFragment) fragments.get(currentPage);
            currentFragment.invertSelection();
        } else if (id == R.id.nh7) {
            // Title defaults to 全部; when the current page is a MatchFilterFragment it becomes the
            // league name, or 筛选 if anything is unselected. Any other page makes the cast throw,
            // which is caught, leaving 全部.
            String mLeagueStr = "全部";
            try {
                BaseMatchFilterFragment currentFragment = (BaseMatchFilterFragment) fragments.get(currentPage);
                mLeagueStr = ((MatchFilterFragment) currentFragment).viewModel.filterData.getLeagueName();
                if (((MatchFilterFragment) currentFragment).viewModel.filterData.getUnselectedCount() > 0) {
                    mLeagueStr = "筛选";
                }
            } catch (Exception ignore) {
            }
            // The title is saved before the page confirms, and the screen closes right after.
            MatchFilterConstants.saveFilterTitle(MatchFilterConstants.toMatchType(filterType), status, mLeagueStr);
            BaseMatchFilterFragment currentFragment = (BaseMatchFilterFragment) fragments.get(currentPage);
            currentFragment.confirmSelection();
            finish();
        }
    }

    /**
     * Converts the caller's type through toFilterType, uses today's date when the given one is
     * empty, and trims both strings before launching.
     */
    public static void start(Activity activity, int filterType, int status, String date, String toastTip) {
        Intent intent = new Intent(activity, LongNoteEditActivity.class);
        intent.putExtra("filterType", MatchFilterConstants.toFilterType(filterType));
        intent.putExtra("status", status);
        intent.putExtra("date", TextUtils.isEmpty(date) ? TimeUtils.getTodayDate() : date.trim());
        intent.putExtra("KEY_TOAST_TIP", toastTip.trim());
        activity.startActivity(intent);
    }
}
