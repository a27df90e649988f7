/*
 * Shows two tabs whose pages are fragments fetched from ARouter by route path, and both fragments
 * get the same MaterialParams carrying the user_id extra as a string. getIntentData has to store
 * userId before initData builds the params, and initView has to find the pager and the tab layout
 * before initData attaches the adapter to them. The title bar closes the screen on actions 1 and
 * 2.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.sollavex.jrkq.common.base.CommonFragmentStateAdapter;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.jrkq1.data.MaterialParams;
import com.sollavex.jrkq.manager.VibratorManager;
import com.sollavex.jrkq.user.R;

import java.util.ArrayList;
import java.util.List;

public class WebViewFloatActivity extends SystemBarActivity {
    private SlidingTabLayout tabLayout;

    private ViewPager viewPager;
    private CommonTitleBar titleBar;
    private long userId;
    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing extra gives 0, which is still sent as "0" in the params.
        userId = getIntent().getLongExtra("user_id",0);
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((view, action, extra) -> {
            if (action==2||action==1){
                finish();
            }
        });
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.reu;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.ns);
        tabLayout = findViewById(R.id.rpl);
        viewPager = findViewById(R.id.cy);
        setupViews();
    }
    private void setupViews() {
    }

    @Override
    protected void initData() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        ARouter aRouter = ARouter.getInstance();
        titles.add("订阅");
        titles.add("购买");

        final MaterialParams params = new MaterialParams();
        params.setUserId(String.valueOf(userId));

        // The result of navigation() is cast to Fragment, and both routes receive the same params
        // object.
        Fragment subscribeFragment = (Fragment) aRouter.build("/INFORMATION/MaterialSubscribeFragment")
                .withSerializable("params", params)
                .navigation();
        Fragment consumeFragment = (Fragment) aRouter.build("/INFORMATION/MaterialConsumeFragment")
                .withSerializable("params", params)
                .navigation();
        fragments.add(subscribeFragment);
        fragments.add(consumeFragment);
        // titles and fragments are matched by index: the first title labels the subscribe fragment
        // and the second labels the consume fragment.
        CommonFragmentStateAdapter fragmentStateAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments,titles);
        viewPager.setAdapter(fragmentStateAdapter);
        // A limit of 2 keeps both fragments alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());

        tabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
        VibratorManager.INSTANCE.bindTabLayout(tabLayout);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
