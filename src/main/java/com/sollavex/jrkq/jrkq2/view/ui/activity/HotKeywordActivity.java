package com.sollavex.jrkq.jrkq2.view.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.jrkq1.R;

/** The match search page the rankings open ({@code type} says from where, e.g. 103). */
public class HotKeywordActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, HotKeywordActivity.class).putExtra("type", type));
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_hot_keyword;
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.ns);
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }
}
