/*
 * Shows a fixed page whose title and text say the online service is not available. It is opened
 * through the static Companion instance's start() rather than a static method.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;

import com.sollavex.jrkq.user.R;

/** The online service page shown when the service has no web address. */
public class AnthologyListActivity extends TextPageActivity {
    public static final Companion Companion = new Companion();

    @Override
    protected void initData() {
        titleBar.setCenterTitle(getString(R.string.sb));
        textView.setText(R.string.account_service_offline);
    }

    public static final class Companion {
        public void start(Activity activity) {
            activity.startActivity(new Intent(activity, AnthologyListActivity.class));
        }
    }
}
