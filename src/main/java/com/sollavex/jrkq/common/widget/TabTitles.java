package com.sollavex.jrkq.common.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * Gives a SlidingTabLayout tabs with these titles when no pager sits under it (what the fork's
 * setTitles did): the tabs run on a pager of empty pages that is never shown.
 */
public class TabTitles {

    public static void set(SlidingTabLayout tabLayout, String[] titles) {
        ViewPager pager = new ViewPager(tabLayout.getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        tabLayout.setViewPager(pager, titles);
    }
}
