/*
 * A ViewPager page adapter over prebuilt fragments, with page titles and tab items looked up by
 * the same position. The page count comes from fragments, so tabItems must have at least as many
 * entries for getPageTitle and getTabItem.
 */
package com.sollavex.jrkq.jrkq.ui.match.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments; // 每个Fragment对应一个Page
    private List<HomeTabItem> tabItems; // 每个标签对应一个Page

    public TabViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<HomeTabItem> tabItems) {
        // With this behavior, only the page on screen is moved to the resumed state; the others
        // stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.tabItems = tabItems;
    }

    public HomeTabItem getTabItem(int position){
        return tabItems.get(position);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabItems.get(position).title;
    }
}
