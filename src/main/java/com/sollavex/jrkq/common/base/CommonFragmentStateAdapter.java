package com.sollavex.jrkq.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/** Pages a fixed list of fragments with optional titles (see {@link BaseFragmentStateAdapter}). */
public class CommonFragmentStateAdapter extends BaseFragmentStateAdapter {

    public CommonFragmentStateAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }

    public CommonFragmentStateAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
