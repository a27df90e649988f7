/*
 * A constructor-only subclass that hands the fragment manager and fragment list straight to
 * BaseFragmentStateAdapter, with no behaviour of its own.
 */
package com.sollavex.jrkq.jrkq3.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sollavex.jrkq.common.base.BaseFragmentStateAdapter;

import java.util.List;

/** Pages the e-sports pages' fixed list of fragments. */
public class CommonVpStateAdapter extends BaseFragmentStateAdapter {

    public CommonVpStateAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
