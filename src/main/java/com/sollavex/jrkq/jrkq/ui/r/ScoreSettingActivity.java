package com.sollavex.jrkq.jrkq.ui.r;

import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.jrkq.R;

/** The screens {@link ScoreUtils#startTargetActivity} opens: a title bar with the screen's title whose back button closes it. */
public abstract class ScoreSettingActivity extends SystemBarActivity {

    protected abstract String getPageTitle();

    @Override
    public int getLayoutId() {
        return R.layout.score_setting_activity;
    }

    @Override
    protected void initView() {
        CommonTitleBar titleBar = findView(R.id.score_setting_title);
        titleBar.setCenterTitle(getPageTitle());
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }
}
