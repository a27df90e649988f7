/*
 * Shows a user's home page. initData parses the userId extra, shows the edit actions when that id
 * matches the logged-in user, and asks PersonHomePageVM to load the profile. The observer set in
 * bindEvent then fills the title, the counts text and the avatar, or shows the error message.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sollavex.jrkq.baselib.utils.StringParser;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.jrkq1.data.PersonalInfo;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.account.activity.vm.PersonHomePageVM;

/**
 * A user's home page (extra "userId"): picture, name, introduction, fans and follows; on the
 * user's own page, the nickname and avatar can be changed.
 */
@Route(path = "/USER/AdLandingPageActivity")
public class AdLandingPageActivity extends TextPageActivity {
    private PersonHomePageVM viewModel;

    public static void start(Activity activity, String userId) {
        activity.startActivity(new Intent(activity, AdLandingPageActivity.class).putExtra("userId", userId));
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(PersonHomePageVM.class);
    }

    @Override
    protected void bindEvent() {
        viewModel.personalInfo.observe(this, result -> {
            // A failed result, or one without data, keeps the placeholder title and shows only the
            // result's message.
            if (!result.isSuccess() || result.getData() == null) {
                textView.setText(result.getMessage());
                return;
            }
            PersonalInfo info = result.getData();
            titleBar.setCenterTitle(info.getNickname());
            // A null description is replaced with an empty string, so the formatted text never
            // ends in "null".
            textView.setText(getString(R.string.account_home_counts, info.getFansCount(), info.getFocusCount(),
                    info.getPersonalDesc() == null ? "" : info.getPersonalDesc()));
            ImgLoadUtil.loadAvatar(this, info.getHeadImgUrl(), (ImageView) findViewById(R.id.page_image));
        });
    }

    @Override
    protected void initData() {
        titleBar.setCenterTitle(getString(R.string.r11));
        long userId = StringParser.parseLong(getIntent().getStringExtra("userId"));
        // The ids are compared as numbers. For other users, and when nobody is logged in, the edit
        // actions stay hidden.
        if (LoginManager.isLogin() && userId == LoginManager.getUserId()) {
            findViewById(R.id.page_actions).setVisibility(View.VISIBLE);
            findViewById(R.id.page_edit_name).setOnClickListener(v -> EditActivity.launch(this, LoginManager.getUserInfo()));
            findViewById(R.id.page_edit_avatar).setOnClickListener(v -> EnterpriseInviteActivity.start(this));
        }
        viewModel.loadPersonalInfo(userId);
    }
}
