/*
 * Shows the content text of a MySystemMessageInfo that start() passes as the "info" extra.
 * initData reads that extra back and puts its content in the body TextView; when the extra is
 * absent nothing is set. The title bar's action type 2 closes the page.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.MySystemMessageInfo;

public class QADExternalFormActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private TextView contentText;
    private MySystemMessageInfo messageInfo;

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int operateType, String title) {
                // Only action type 2 closes the page; other title-bar actions do nothing.
                if (operateType == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.reh;
    }

    @Override
    protected void initData() {
        // Read with getSerializableExtra, so the object must go in under "info" as a Serializable;
        // a launch without it leaves the body unchanged.
        messageInfo = (MySystemMessageInfo) getIntent().getSerializableExtra("info");
        if(messageInfo!=null) {
            contentText.setText(messageInfo.getContent());
        }
    }

    @Override
    protected void initView() {
        // initData writes to contentText and bindEvent uses titleBar, so both lookups must have
        // run before those calls.
        titleBar = (CommonTitleBar) findViewById(R.id.ns);
        contentText = (TextView) findViewById(R.id.wd);
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Puts info under the "info" key that initData reads back.
     */
    public static void start(Activity activity, MySystemMessageInfo info) {
        Intent intent = new Intent();
        intent.setClass(activity, QADExternalFormActivity.class);
        intent.putExtra("info", info);
        activity.startActivity(intent);
    }
}
