/*
 * Shows the app's version name, channel value and HTTP base URL in one text view, each on its own
 * line; bindEvent and initData have nothing to do.
 */
package com.sollavex.jrkq.user.ui.login;

import android.widget.TextView;

import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.user.R;

/** The hidden screen behind the login page's help text: the build's version, channel and server. */
public class AdGyrosEasterEggActivity extends SystemBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.easter_egg_activity;
    }

    @Override
    protected void initView() {
        TextView info = findView(R.id.easter_egg_info);
        // The values are read each time initView runs, so the URL shown is the base URL set at
        // that moment.
        info.setText("版本 " + AppUtils.getVersionName() + "\n渠道 " + BaseHttpApi.getAppChannelValue()
                + "\n服务器 " + BaseHttpApi.getBaseUrl());
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }
}
