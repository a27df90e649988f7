/*
 * Shows a fixed review notice that names the user id passed through start(). Every title bar
 * action closes the page, and no data is loaded.
 */
package com.sollavex.jrkq.jrkq1.ui.personal.view.info;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.sollavex.jrkq.common.base.BaseActivity;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.jrkq1.R;

/** 审核说明: why the user's (userId) published items are still in review. */
public class DiskOptDebugActivity extends BaseActivity {

    /**
     * The userId extra is the value initView formats into the notice text.
     */
    public static void start(Context context, String userId) {
        context.startActivity(new Intent(context, DiskOptDebugActivity.class).putExtra("userId", userId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.review_notice;
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.review_notice_user)).setText(getString(R.string.review_notice_user, getIntent().getStringExtra("userId")));
    }

    /**
     * Every title bar action, whatever its type or extra, finishes the activity.
     */
    @Override
    protected void bindEvent() {
        ((CommonTitleBar) findView(R.id.ns)).setListener((v, action, extra) -> finish());
    }

    @Override
    protected void initData() {
    }
}
