/*
 * Shows the live preview settings page with a title and a fixed text. start() passes fromWallet
 * and type into the intent as extras.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;

import com.sollavex.jrkq.user.R;

/** The live preview settings; "fromWallet" is true when opened from the wallet. */
public class LivePreviewSettingActivity extends TextPageActivity {
    public static void start(Activity activity, boolean fromWallet, int type) {
        activity.startActivity(new Intent(activity, LivePreviewSettingActivity.class)
                .putExtra("fromWallet", fromWallet).putExtra("type", type));
    }

    @Override
    protected void initData() {
        titleBar.setCenterTitle(getString(R.string.account_live_preview));
        textView.setText(R.string.account_live_preview_none);
    }
}
