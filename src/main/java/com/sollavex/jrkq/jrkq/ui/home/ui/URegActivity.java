/*
 * A page whose one action sends the user to the login and registration route and then closes
 * itself; the title bar's listener also just closes it.
 */
package com.sollavex.jrkq.jrkq.ui.home.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.jrkq.R;

/** The score home's sign-up page: it leads to the app's login and registration. */
public class URegActivity extends SystemBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_ureg;
    }

    @Override
    protected void initView() {
        ((CommonTitleBar) findView(R.id.ureg_title)).setListener((v, action, extra) -> finish());
    }

    @Override
    protected void bindEvent() {
        findView(R.id.ureg_register).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {
        // Only ureg_register is bound to this handler, so every click that reaches it means
        // register.
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(this);
        // Finishing after navigating takes this page off the back stack, so pressing back from
        // login does not return here.
        finish();
    }
}
