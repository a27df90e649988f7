/*
 * Shows a page after registration with the new user's nickname. start() passes the UserInfo as a
 * parcelable, along with the area code. The done button sets the area code on that UserInfo, posts
 * the user on the KEY_UserLoginSuccess bus event, then closes the page.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.user.R;

/**
 * Shown once a phone login registered a new account: greets the user; "完成" tells the app the
 * login succeeded (which closes the login screen) and closes this one.
 */
public class RegisterCompleteActivity extends SystemBarActivity {
    private UserInfo userInfo;

    public static void start(Activity activity, UserInfo userInfo, String areaCode) {
        activity.startActivity(new Intent(activity, RegisterCompleteActivity.class)
                .putExtra("user", userInfo).putExtra("areaCode", areaCode));
    }

    @Override
    public int getLayoutId() {
        return R.layout.register_complete_activity;
    }

    @Override
    protected void initView() {
        // If the parcel is missing, userInfo stays null: the name shows empty and done only closes
        // the page.
        userInfo = getIntent().getParcelableExtra("user");
        TextView name = findView(R.id.register_complete_name);
        name.setText(userInfo == null ? "" : userInfo.getNickName());
        // The activity itself is the click listener; the click reaches processClick.
        findView(R.id.register_complete_done).setOnClickListener(this);
    }

    @Override
    protected void processClick(View v) {
        if (userInfo != null) {
            // The area code is set just before posting, so the event's receivers get the user with
            // the area code already filled in.
            userInfo.setAreaNo(getIntent().getStringExtra("areaCode"));
            LiveEventBus.get("KEY_UserLoginSuccess").post(userInfo);
        }
        finish();
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }
}
