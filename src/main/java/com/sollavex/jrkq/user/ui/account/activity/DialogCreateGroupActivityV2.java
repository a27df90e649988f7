/*
 * Shows a two-tab header whose selected state is toggled by tapping a tab or by title bar action
 * 4. initView finds the views and selects tab 0, and bindEvent then attaches one click listener to
 * each child of the tab layout. Title bar actions 1 and 2 close the screen.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.common.widget.CommonViewPager;
import com.sollavex.jrkq.user.R;

import java.util.ArrayList;
import java.util.List;

public class DialogCreateGroupActivityV2 extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private CommonViewPager viewPager;
    private final List<Fragment> fragments = new ArrayList<>();
    private LinearLayout tabLayout;

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 4 jumps to the second tab.
                if (action == 2
                        || action == 1) {
                    finish();
                } else if (action == 4) {
                    selectTab(1);
                }
            }
        });
        // A copy of i is taken for each lambda so every tab reports its own index.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            int index = i;
            tabLayout.getChildAt(i).setOnClickListener(v -> onTabClicked(index, v));
        }
    }

    private void onTabClicked(int position, View v) {
        selectTab(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rbt;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.ns);
        viewPager = findViewById(R.id.n);
        tabLayout = findViewById(R.id.g7u);
        selectTab(0);
    }

    /**
     * Assumes exactly two tabs: position 0 selects child 0 and clears child |0-1| = 1; position 1
     * selects child 1 and clears child 0.
     */
    private void selectTab(int position) {
        tabLayout.getChildAt(position).setSelected(true);
        tabLayout.getChildAt(Math.abs(position - 1)).setSelected(false);
    }

}
