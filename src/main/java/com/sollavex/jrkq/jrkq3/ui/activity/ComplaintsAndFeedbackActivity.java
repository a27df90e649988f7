/*
 * Shows a static information page: it hides two title-area views, sizes the title background to
 * the status bar height and sets a fixed title text.
 */
package com.sollavex.jrkq.jrkq3.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.statusbar.StatusBarUtils;
import com.sollavex.jrkq.jrkq3.R;

public class ComplaintsAndFeedbackActivity extends SystemBarActivity {
    @Override
    protected void bindEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.ej;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        findViewById(R.id.dc).setVisibility(View.GONE);
        View v_title_bg = findViewById(R.id.dh);
        // The status bar is made transparent in initImmersionBar, so this background, sized to
        // exactly the status bar height, is what sits behind it.
        v_title_bg.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        v_title_bg.setVisibility(View.VISIBLE);
        TextView tv_title = getViewById(R.id.dx);
        tv_title.setText("APP内比赛信息设置");
        getViewById(R.id.d2).setVisibility(View.GONE);

    }
}
