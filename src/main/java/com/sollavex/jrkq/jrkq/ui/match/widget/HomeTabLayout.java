/*
 * Horizontally scrolling strip of tabs, each a TabView inside a single horizontal LinearLayout.
 * The selected tab gets a rounded colored background, bold text and an optional icon. Tabs come
 * from addTab or are rebuilt from a ViewPager or ViewPager2 adapter, which then stays in step both
 * ways: page changes call setSelectedTab, and tab clicks notify the listener, move the pager and
 * call setSelectedTab. selectedPosition is the shared selection state, and each style setter
 * stores its value and restyles every tab through updateTabs.
 */
package com.sollavex.jrkq.jrkq.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class HomeTabLayout extends HorizontalScrollView {
    private LinearLayout tabContainer;
    private ViewPager viewPager;
    private ViewPager2 viewPager2;
    private List<HomeTabItem> tabItems;
    private OnTabSelectedListener tabSelectedListener;
    /**
     * Starts at 0, so a click on the first tab counts as a reselect even before setSelectedTab has
     * styled it.
     */
    private int selectedPosition = 0;
    private int selectedBackgroundColor;
    private int textColorSelected;
    private int textColorNormal;
    private int iconColorSelected;
    private int iconColorNormal;
    private int horizontalPadding; // 单位：dp
    private int verticalPadding;   // 单位：dp
    private int tabMargin;         // 单位：dp
    private int cornerRadius;      // 单位：dp
    private boolean showIcons = true; // 是否显示icon

    /**
     * Converts dp to pixels by the display density with rounding, e.g. 12 dp at density 2.75 gives
     * 33 px; all size fields stay in dp and are converted when used.
     */
    private int dp(int dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return Math.round(dpValue * scale);
    }

    public HomeTabLayout(Context context) {
        super(context);
        initLayout();
    }

    public HomeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public HomeTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    private void initLayout() {
        setHorizontalScrollBarEnabled(false);
        // Sizes set here are in dp and take effect only when a tab is styled.
        this.selectedBackgroundColor = 0xFF2196F3;
        this.textColorSelected = Color.WHITE;
        this.textColorNormal = 0xFF666666;
        this.iconColorSelected = Color.WHITE;
        this.iconColorNormal = 0xFF666666;
        this.horizontalPadding = 12;
        this.verticalPadding = 6;
        this.tabMargin = 0;
        this.cornerRadius = 10;

        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setGravity(Gravity.CENTER_VERTICAL);
        // The container wraps its content width, so the scroll view can scroll once the tabs are
        // wider than it is.
        addView(tabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tabItems = new ArrayList<>();
    }

    /**
     * The new tab's index in tabItems is stored as its view tag, which onTabClick reads back.
     * Indices stay aligned because tabContainer and tabItems are only cleared together.
     */
    public void addTab(HomeTabItem tabItem) {
        tabItems.add(tabItem);
        TabView tabView = new TabView(getContext(), tabItems.size() - 1);
        tabView.setTitle(tabItem.title);
        tabView.setIcon(tabItem.icon);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        int margin = dp(this.tabMargin);
        int padH = dp(this.verticalPadding);
        // The starting padding is the unselected style, 8 dp horizontal; the tab looks selected
        // only after setSelectedTab or updateTabs restyles it.
        int padW = dp(8);
        params.setMargins(margin,margin,margin,margin);

        tabView.setPadding(padW, padH, padW, padH);

        // Layout params are attached here, before any restyle, because TabView.updateSelection
        // edits getLayoutParams().
        tabContainer.addView(tabView, params);

        tabView.setOnClickListener(this::onTabClick);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener=listener;
    }

    public void setTabPadding(int verticalPadding, int horizontalPadding) {
        this.verticalPadding = verticalPadding;
        this.horizontalPadding = horizontalPadding;
        updateTabs();
    }
    public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
        updateTabs();
    }
    public void setSelectedBackgroundColor(int color) {
        this.selectedBackgroundColor = color;
        updateTabs();
    }
    public void setTextColorNormal(int color) {
        this.textColorNormal = color;
        updateTabs();
    }

    public void setTextColorSelected(int color) {
        this.textColorSelected = color;
        updateTabs();
    }

    public void setIconColorNormal(int color) {
        this.iconColorNormal = color;
        updateTabs();
    }

    public void setIconColorSelected(int color) {
        this.iconColorSelected = color;

        updateTabs();
    }

    public void setSelectedTab(int position) {
        // Out-of-range positions are ignored, which includes every position while there are no
        // tabs.
        if (position < 0 || position >= tabContainer.getChildCount()) return;
        // 取消之前的选中状态
        if (selectedPosition >= 0 && selectedPosition < tabContainer.getChildCount()) {
            // Deselecting before selecting means that, for the current position, the tab is
            // toggled off and on, which applies the selected style again.
            TabView oldView = (TabView) tabContainer.getChildAt(selectedPosition);
            if (oldView != null) { oldView.setSelected(false); }
        }
        // 设置新的选中状态
        selectedPosition = position;
        TabView newView = (TabView) tabContainer.getChildAt(position);
        if (newView != null) { newView.setSelected(true); }

        // 滚动到选中的标签
        scrollToTab(position);
    }

    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
        updateTabs();
    }

    public void setTabMargin(int margin) {
        this.tabMargin = margin;
        updateTabs();
    }

    /**
     * The adapter must be a TabViewPagerAdapter, or the cast in the loop throws
     * ClassCastException. Existing tabs are discarded, the first page is selected, and each call
     * adds another page-change listener.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager.getAdapter() == null) {
            throw new IllegalArgumentException("ViewPager2 must have an adapter");
        }
        // 清除现有的tabs
        tabContainer.removeAllViews();
        tabItems.clear();
        // 添加新的tabs
        int itemCount = viewPager.getAdapter().getCount();
        for (int i = 0; i < itemCount; i++) {
            addTab(((TabViewPagerAdapter)viewPager.getAdapter()).getTabItem(i));
        }
        // 注册页面变化回调
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectedTab(position);
            }
        });
        // 设置初始选中状态
        setSelectedTab(0);
    }

    /**
     * Same flow for ViewPager2: the count comes from getItemCount and the items from a
     * TabViewPager2Adapter.
     */
    public void setupWithViewPager(ViewPager2 viewPager2) {
        this.viewPager2 = viewPager2;
        if (viewPager2.getAdapter() == null) {
            throw new IllegalArgumentException("ViewPager2 must have an adapter");
        }
        // 清除现有的tabs
        tabContainer.removeAllViews();
        tabItems.clear();
        // 添加新的tabs
        int itemCount = viewPager2.getAdapter().getItemCount();
        for (int i = 0; i < itemCount; i++) {
            addTab(((TabViewPager2Adapter)viewPager2.getAdapter()).getTabItem(i));
        }
        // 注册页面变化回调
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                setSelectedTab(position);
            }
        });
        // 设置初始选中状态
        setSelectedTab(0);
    }

    /**
     * The listener is told about a reselect by comparing against selectedPosition before it
     * changes. ViewPager2 is used in preference to ViewPager when both are set. Moving the pager
     * can also call setSelectedTab for the same position, which only restyles that tab again.
     */
    private void onTabClick(View v) {
        int position = (int) v.getTag();
        if (tabSelectedListener != null) {
            if (selectedPosition == position) {
                tabSelectedListener.onTabReselected(position);
            } else {
                tabSelectedListener.onTabSelected(position);
            }
        }

        if (viewPager2 != null) {
            viewPager2.setCurrentItem(position, true);
        } else if (viewPager != null) {
            viewPager.setCurrentItem(position, true);
        }
        setSelectedTab(position);
    }

    /**
     * Centers the tab in the viewport: with a 400 px viewport and a 100 px tab at left 500, it
     * scrolls to 500 - (400 - 100) / 2 = 350, which puts the tab's center at 550 in the middle of
     * the view.
     */
    private void scrollToTab(int position) {
        if (position < 0 || position >= tabContainer.getChildCount()) return;
        View tabView = tabContainer.getChildAt(position);
        if (tabView != null) {
            int scrollX = tabView.getLeft();
            int scrollView = tabView.getRight();
            int scrollViewWidth = (getWidth() - tabView.getWidth()) / 2;
            smoothScrollTo(scrollX -scrollViewWidth , 0);
        }
    }

    /**
     * Restyles every tab from the current fields, selected only at selectedPosition; it works only
     * on tabs already added to tabContainer.
     */
    private void updateTabs() {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TabView tabView = (TabView) tabContainer.getChildAt(i);
            if (tabView != null) {
                tabView.updateSelection(i == selectedPosition);
            }
        }
    }

    /**
     * index is fixed at construction and used as the view tag; selected caches the styling state
     * so that setSelected restyles only on a change.
     */
    private class TabView extends LinearLayout {
        private ImageView iconView;
        private TextView titleView;
        private boolean selected = false;
        private int index;

        public TabView(Context context, int index) {
            super(context);
            this.index = index;
            initViews();
        }

        private void initViews() {
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            setTag(index);

            iconView = new ImageView(getContext());
            iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            LinearLayout.LayoutParams iconParams = new LayoutParams(dp(24), dp(24));
            iconParams.setMargins(0, 0, dp(2), 0);
            addView(iconView, iconParams);
            iconView.setVisibility(View.GONE);

            titleView = new TextView(getContext());
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextSize(14);
            LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            addView(titleView, textParams);

            // Does nothing, because selected is already false; this keeps updateSelection, which
            // needs layout params, from running before addTab attaches the view.
            setSelected(false);
        }

        public void setIcon(Drawable icon) {
            if (icon != null) { iconView.setImageDrawable(icon); }
        }

        public void setTitle(String title) { titleView.setText(title); }

        @Override
        public void setSelected(boolean isSelected) {
            if (this.selected != isSelected) {
                this.selected = isSelected;
                updateSelection(isSelected);
            }
        }

        /**
         * Selected tabs use horizontalPadding and the selected colors, and show the icon if
         * showIcons is set. Unselected tabs use a fixed 8 dp horizontal padding and a transparent
         * background, and hide the icon. Margins are reapplied from tabMargin, and setting the
         * params back makes the container lay out again.
         */
        public void updateSelection(boolean isSelected) {
            int paddingPx = dp(verticalPadding);
            int hPaddingPx = dp(horizontalPadding);
            if (isSelected) {
                titleView.setTypeface(Typeface.DEFAULT_BOLD);

                setPadding(hPaddingPx, paddingPx, hPaddingPx, paddingPx);
                setBackground(createBackgroundDrawable(selectedBackgroundColor));
                titleView.setTextColor(textColorSelected);
                iconView.setVisibility(showIcons ? View.VISIBLE : View.GONE);
            } else {
                titleView.setTypeface(Typeface.DEFAULT);
                setPadding(dp(8), paddingPx, dp(8), paddingPx);
                setBackground(createBackgroundDrawable(0x00000000));
                titleView.setTextColor(textColorNormal);
                iconView.setVisibility(View.GONE);
            }

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
            int margin = dp(tabMargin);
            params.setMargins(margin, margin, margin, margin);

            setLayoutParams(params);
        }

        /**
         * Builds a new drawable on each call, so changes to cornerRadius or the colors apply on
         * the next restyle.
         */
        private GradientDrawable createBackgroundDrawable(int color) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            drawable.setCornerRadius(dp(cornerRadius));
            return drawable;
        }
    }

    /**
     * onTabReselected fires for a click on the tab already at selectedPosition and onTabSelected
     * for any other; both come only from clicks, never from pager swipes.
     */
    public interface  OnTabSelectedListener {
        void onTabSelected(int position);
        void onTabReselected(int position);
    }


}
