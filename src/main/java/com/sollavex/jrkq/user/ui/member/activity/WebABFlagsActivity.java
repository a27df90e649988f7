package com.sollavex.jrkq.user.ui.member.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.sollavex.jrkq.baselib.R;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.skin.SkinUpdateManager;
import com.sollavex.jrkq.user.databinding.ActivityWebAbFlagsBinding;
import com.sollavex.jrkq.user.ui.member.fragment.MemberLevelDetailFragment;

/**
 * Shows the member level detail fragment. LiveRManLiActivity's rule button routes here by path, so
 * the path and this class must stay in step.
 */
@Route
public class WebABFlagsActivity extends SystemBarActivity {

    private ActivityWebAbFlagsBinding binding;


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
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.q0(this)
                    .l0(false, 0.5f)
                    .i0(com.sollavex.jrkq.user.R.color.transparent)
                    .Q(com.sollavex.jrkq.baselib.R.color.transparent)
                    .H();
        } else {
            ImmersionBar.q0(this)
                    .i0(getStatusBarColor())
                    .i0(com.sollavex.jrkq.user.R.color.transparent)
                    .Q(com.sollavex.jrkq.baselib.R.color.transparent)
                    .H();
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate returns, so this navigation bar colour is applied after the
        // base setup.
        ImmersionBar
                .q0(this)
                .Q(com.sollavex.jrkq.user.R.color.black_00)
                .H();
        MemberLevelDetailFragment teamPlayerSearchFragment = MemberLevelDetailFragment.newInstance();
        // Uses binding after super.onCreate, so binding must already be inflated or this throws
        // NullPointerException. A new fragment replaces the container on every creation.
        getSupportFragmentManager().beginTransaction().replace(binding.contentFrame.getId(), teamPlayerSearchFragment).commit();
    }

    @Override
    public View viewBindRootView() {
        binding = ActivityWebAbFlagsBinding.inflate(getLayouInflater());
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
