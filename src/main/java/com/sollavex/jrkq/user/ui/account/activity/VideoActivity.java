/*
 * Routed screen at /USER/VideoActivity that builds its views with view binding and fills one
 * container with MyAnchorAttentionListFragment for the signed-in user. initView first runs
 * RouteManager injection and then commits the fragment, while initImmersionBar styles the system
 * bars by night or day mode.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.common.base.BaseRefreshActivity;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.manager.RouteManager;
import com.sollavex.jrkq.skin.SkinUpdateManager;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.databinding.RenBinding;
import com.sollavex.jrkq.user.ui.account.fragment.MyAnchorAttentionListFragment;
import com.sollavex.jrkq.user.ui.presenter.MyAnchorVM;

@Route(path = "/USER/VideoActivity")
public class VideoActivity extends BaseRefreshActivity {

    private RenBinding binding;
    private MyAnchorVM viewModel;

    private void onTitleBarAction(View v, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }

    @Override
    protected void bindEvent() {
        binding.titleBar.setListener((v, action, extra) -> onTitleBarAction(v, action, extra));
    }

    @Override
    protected void initImmersionBar() {
        // Both branches end with a transparent status bar; night mode also turns off the dark
        // status-bar font.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 0.5f)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(getNavigationBarColor())
                    .init();
        } else {
            // The second statusBarColor call comes after getStatusBarColor() and sets the colour
            // that takes effect.
            ImmersionBar.with(this)
                    .statusBarColor(getStatusBarColor())
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(getNavigationBarColor())
                    .init();
        }
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MyAnchorVM.class);
    }

    @Override
    public View viewBindRootView() {
        binding = RenBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        RouteManager.INSTANCE.inject(this);
        // A logged-in user must exist here; its uid goes to the fragment as a string, together
        // with the value 2.
        UserInfo userInfo = LoginManager.getUserInfo();
        // commitAllowingStateLoss lets the commit go through even after the activity state is
        // saved, and the change can then be lost if that state is restored.
        getSupportFragmentManager().beginTransaction().replace(
                R.id.r5f,
                MyAnchorAttentionListFragment.newInstance(2, userInfo.getUid() + "")
        ).commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        // No layout id is given here; the view tree comes from the binding inflated in
        // viewBindRootView.
        return 0;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean openAsyncLoadLayout() {
        return false;
    }
}
