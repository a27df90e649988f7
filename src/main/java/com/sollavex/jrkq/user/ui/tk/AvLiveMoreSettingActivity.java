/*
 * Shows whether a payment went through. f0 starts the page with the order id and a paid flag.
 * initData picks the done or not-done message and fills the order id into it.
 */
package com.sollavex.jrkq.user.ui.tk;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.user.R;

/** The outcome of a recharge payment. */
public class AvLiveMoreSettingActivity extends SystemBarActivity {
    /**
     * The extra names here must match the ones read in initData.
     */
    public static void f0(Activity activity, String orderId, boolean paid) {
        activity.startActivity(new Intent(activity, AvLiveMoreSettingActivity.class)
                .putExtra("orderId", orderId).putExtra("paid", paid));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_page;
    }

    @Override
    protected void initView() {
        CommonTitleBar titleBar = findViewById(R.id.page_title_bar);
        titleBar.setCenterTitle(getString(R.string.account_pay_result));
        // Every title bar action finishes the page, whatever its type.
        titleBar.setListener((v, action, extra) -> finish());
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        // A missing flag counts as not paid, so the page never reports success without it.
        boolean paid = getIntent().getBooleanExtra("paid", false);
        ((TextView) findViewById(R.id.page_text)).setText(getString(paid ? R.string.account_pay_done : R.string.account_pay_undone,
                getIntent().getStringExtra("orderId")));
    }
}
