/*
 * Base class for the account area's simple pages. It supplies the shared layout and finds the
 * title bar and text view in initView, so subclasses can fill them in initData. It also hands the
 * title bar to the base activity through getCommonTitleBar.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.widget.TextView;

import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.user.R;

/** A page of the account area that shows a title and a text. */
abstract class TextPageActivity extends SystemBarActivity {
    protected CommonTitleBar titleBar;
    protected TextView textView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_page;
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.page_title_bar);
        textView = findViewById(R.id.page_text);
        // Only the left button closes the page; every other title bar action is ignored.
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
    }

    @Override
    protected void bindEvent() {
    }
}
