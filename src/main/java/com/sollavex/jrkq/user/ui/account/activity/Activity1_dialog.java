/*
 * Shows a pay page: the text gives the order id and the amount, and a JavaScript-enabled web view
 * loads the channel's pay address. The launcher y() puts the three values into the intent extras
 * that initData reads back.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.user.R;

/** The pay page of a web pay channel: the order, its amount and the channel's page. */
public class Activity1_dialog extends TextPageActivity {
    public static void y(Activity activity, String payUrl, String money, String orderId) {
        activity.startActivity(new Intent(activity, Activity1_dialog.class)
                .putExtra("payUrl", payUrl).putExtra("money", money).putExtra("orderId", orderId));
    }

    @Override
    protected void initData() {
        titleBar.setCenterTitle(getString(R.string.account_pay_title));
        Intent intent = getIntent();
        // StringChartConstant.G0 is appended to the amount before formatting. If the money extra
        // is missing, string concatenation produces "null" followed by G0.
        textView.setText(getString(R.string.account_pay_order, intent.getStringExtra("orderId"),
                intent.getStringExtra("money") + StringChartConstant.G0));
        WebView webView = findViewById(R.id.page_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(intent.getStringExtra("payUrl"));
    }
}
