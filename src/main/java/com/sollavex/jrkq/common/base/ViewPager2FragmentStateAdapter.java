/*
 * Feeds a ViewPager2 from a caller-owned list of fragments, one page per list entry, by position.
 */
package com.sollavex.jrkq.common.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/** Pages of a ViewPager2: the given fragments in order. */
public class ViewPager2FragmentStateAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public ViewPager2FragmentStateAdapter(FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the list's own instance for each position from 0 to size minus 1.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // Read on each call, so it follows the caller's list.
        return fragments.size();
    }
}
