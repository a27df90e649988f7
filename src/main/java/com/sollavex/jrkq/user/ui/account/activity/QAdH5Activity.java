/*
 * Shows an About page whose text is the app name and the version name from AppUtils, joined by a
 * space. start() opens it from any Activity.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;

import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.user.R;

/** About the app: its name and version. */
public class QAdH5Activity extends TextPageActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, QAdH5Activity.class));
    }

    @Override
    protected void initData() {
        titleBar.setCenterTitle(getString(R.string.account_about));
        textView.setText(AppUtils.getAppName() + " " + AppUtils.getVersionName());
    }
}
