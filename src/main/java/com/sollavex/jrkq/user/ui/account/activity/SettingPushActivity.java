/*
 * Shows a message center with three swipeable tabs. initData builds two MyMessageFragment pages,
 * typed 0 and 1 and carrying the current user id, plus a system message page, and binds them to
 * the ViewPager and tab layout. The title bar's back actions close the activity.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sollavex.jrkq.common.base.CommonFragmentStateAdapter;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.manager.VibratorManager;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.account.fragment.MyMessageFragment;
import com.sollavex.jrkq.user.ui.account.fragment.MySystemMessageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 *
 */
public class SettingPushActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.r9r;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.ns);
        tabLayout = findViewById(R.id.rpl);
        viewPager = findViewById(R.id.cy);
        setupListeners();
    }

    @Override
    protected void initData() {
        List<String> tabTexts = new ArrayList<>();
        List<Fragment> fms = new ArrayList<>();
        // Tab titles and fragments are matched by index, so both lists must keep the same order
        // and length.
        tabTexts.add("赞我的");
        tabTexts.add("评论/回复");
        tabTexts.add("系统");
        // The first argument picks the message type per page (0 then 1), and the logged-in user id
        // is passed as a string.
        fms.add(MyMessageFragment.newInstance(0, String.valueOf(LoginManager.getUserId())));
        fms.add(MyMessageFragment.newInstance(1, String.valueOf(LoginManager.getUserId())));
        fms.add(new MySystemMessageFragment());
        CommonFragmentStateAdapter videoStateAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fms, tabTexts);
        viewPager.setAdapter(videoStateAdapter);
        // Setting the limit to the page count keeps all three fragments alive instead of
        // recreating them on swipe.
        viewPager.setOffscreenPageLimit(fms.size());
        // The array form supplies the titles directly from tabTexts.
        tabLayout.setViewPager(viewPager, tabTexts.toArray(new String[0]));
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
            }

            @Override
            public void onTabReselect(int i) {
                VibratorManager.INSTANCE.vibrate();
            }
        });
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((view, code, text1) -> {
            // Title bar codes 1 and 2 both close the screen.
            if (code == 2 || code == 1) {
                this.finish();
            }
        });
    }

    private void setupListeners() {
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
