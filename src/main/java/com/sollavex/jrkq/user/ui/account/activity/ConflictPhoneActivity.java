/*
 * Settings screen with a single checkbox for personalised push, whose state is stored under the
 * "personalized_push" key through SpUtil. bindEvent sets the click handler, restores the saved
 * state into the checkbox and then passes the checkbox to HookUtil.hook.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.hook.HookUtil;
import com.sollavex.jrkq.user.R;

public class ConflictPhoneActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private CheckBox pushCheckBox;

    @Override
    public int getLayoutId() {
        return R.layout.rej;
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitleBar) findViewById(R.id.ns);
        pushCheckBox = (CheckBox) findView(R.id.ox3);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
        pushCheckBox.setOnClickListener(this::onPushToggled);
        // setChecked does not fire the OnClickListener, so restoring the saved state does not
        // write it back.
        pushCheckBox.setChecked(SpUtil.getBoolean("personalized_push"));
        HookUtil.hook(pushCheckBox);
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    private void onPushToggled(View v) {
        // A CheckBox toggles before it calls its click listener, so isChecked already holds the
        // new value being saved.
        SpUtil.putBoolean("personalized_push", pushCheckBox.isChecked());
    }

    /**
     * Starts the screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ConflictPhoneActivity.class);
        context.startActivity(intent);
    }
}
