/*
 * Shows a fixed page with the tagged-me settings title and one preset text. It is opened through
 * the static Companion instance's start().
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;

import com.sollavex.jrkq.user.R;

/** Who may tag (@) the user. */
public class TaggedMeSettingsActivity extends TextPageActivity {
    public static final Companion Companion = new Companion();

    @Override
    protected void initData() {
        titleBar.setCenterTitle(getString(R.string.account_tagged_me));
        textView.setText(R.string.account_tagged_me_all);
    }

    public static final class Companion {
        public void start(Activity activity) {
            activity.startActivity(new Intent(activity, TaggedMeSettingsActivity.class));
        }
    }
}
