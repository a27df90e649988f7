package com.sollavex.jrkq.baselib.newWeb;

import com.sollavex.jrkq.baselib.R;
import com.sollavex.jrkq.common.base.SystemBarActivity;

/**
 * Shows a {@link WebNewNavFragment} (extras: "url" and the JS bridge ids "jsInterfaceIds"); back
 * goes back in the page's history before leaving.
 */
public class WebNewNavActivity extends SystemBarActivity {
    private WebNewNavFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.web_new_nav_activity;
    }

    @Override
    protected void initView() {
        fragment = (WebNewNavFragment) getSupportFragmentManager().findFragmentById(R.id.web_new_nav_container);
        if (fragment == null) {
            fragment = new WebNewNavFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.web_new_nav_container, fragment).commitNow();
        }
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        fragment.handleBackPress();
    }
}
