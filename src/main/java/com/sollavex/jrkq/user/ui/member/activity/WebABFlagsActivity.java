/*
 * Shows the member level rules screen, which the rule button of LiveRManLiActivity opens through
 * this route: a title bar whose back action closes it, above a MemberLevelDetailFragment placed in
 * contentFrame. initImmersionBar styles the status and navigation bars according to night mode,
 * and onCreate then sets the navigation bar colour again. viewBindRootView inflates the binding
 * that bindEvent and onCreate use.
 */
package com.sollavex.jrkq.user.ui.member.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.sollavex.jrkq.baselib.R;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.skin.SkinUpdateManager;
import com.sollavex.jrkq.user.databinding.Re9Binding;
import com.sollavex.jrkq.user.ui.member.fragment.MemberLevelDetailFragment;

@Route(path = "/USER/WebABFlagsActivity")
public class WebABFlagsActivity extends SystemBarActivity {

    private Re9Binding binding;


    /**
     * Other title bar actions are ignored.
     */
    private void onTitleAction(View viewSource, int action, String title) {
        // Action 2 is the left (back) button of the title bar
        if (action == 2) {
            finish();
        }
    }

    @Override
    protected void bindEvent() {
        binding.titleBar.setListener((viewSource, action, title) -> onTitleAction(viewSource, action, title));
    }

    @Override
    protected void initImmersionBar() {
        // Night mode asks for light status bar text; both branches make the status and navigation
        // bars transparent.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 0.5f)
                    .statusBarColor(com.sollavex.jrkq.user.R.color.transparent)
                    .navigationBarColor(com.sollavex.jrkq.baselib.R.color.transparent)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(getStatusBarColor())
                    .statusBarColor(com.sollavex.jrkq.user.R.color.transparent)
                    .navigationBarColor(com.sollavex.jrkq.baselib.R.color.transparent)
                    .init();
        }
    }

    /**
     * Nothing is set up here; all content comes from the fragment added in onCreate.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because this runs after super.onCreate, this navigation bar colour is applied after
        // whatever the base class set during creation.
        ImmersionBar
                .with(this)
                .navigationBarColor(com.sollavex.jrkq.user.R.color.black_00)
                .init();
        if (savedInstanceState == null) {
            MemberLevelDetailFragment teamPlayerSearchFragment = MemberLevelDetailFragment.newInstance();
            // Uses binding after super.onCreate, so binding must already be inflated or this throws
            // NullPointerException. A new fragment is added only on first creation; otherwise the restored one is kept.
            getSupportFragmentManager().beginTransaction().replace(binding.contentFrame.getId(), teamPlayerSearchFragment).commit();
        }
    }

    @Override
    public View viewBindRootView() {
        binding = Re9Binding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        // There is no layout resource id; the view is inflated in viewBindRootView.
        return 0;
    }
}
