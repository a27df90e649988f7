package com.sollavex.jrkq.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/** Pages fragments added one by one ({@link #addFragment}) under the titles of a list the page keeps filling. */
public class CommonFragmentLeakStateAdapter extends BaseFragmentStateAdapter {
    private final List<Fragment> fragments;

    public CommonFragmentLeakStateAdapter(FragmentManager fm, List<String> titles) {
        this(fm, new ArrayList<>(), titles);
    }

    private CommonFragmentLeakStateAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
        this.fragments = fragments;
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }
}
