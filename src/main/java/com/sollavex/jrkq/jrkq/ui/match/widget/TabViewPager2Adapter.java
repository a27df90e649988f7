/*
 * A ViewPager2 adapter that hands out prebuilt fragments by position and exposes the tab item at
 * the same position; the page count comes from tabItems, so fragments must have at least as many
 * entries.
 */
package com.sollavex.jrkq.jrkq.ui.match.widget;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class TabViewPager2Adapter extends FragmentStateAdapter {
    /**
     * 盛放Fragment的数据集
     */
    private List<Fragment> fragments;
    private List<HomeTabItem> tabItems;

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than building a new one.
        return fragments.get(position);
    }

    public HomeTabItem getTabItem(int position){
        return tabItems.get(position);
    }

    @Override
    public int getItemCount() {
        return tabItems.size();
    }

    /**
     * Keeps the caller's lists as they are; later changes to them affect the adapter.
     */
    protected TabViewPager2Adapter(Fragment fragment, List<Fragment> fragments, List<HomeTabItem> tabItems) {
        super(fragment);
        this.fragments = fragments;
        this.tabItems = tabItems;
    }
}
