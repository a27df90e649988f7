/*
 * Hosts one of two help pages inside a ViewPager: a common-questions page when pageType is 1 and a
 * feedback page otherwise. launch passes the type as an intent extra. getIntentData reads it
 * before initView sets the title and initData builds the single-fragment adapter. Title bar
 * actions close the screen.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.sollavex.jrkq.common.base.BaseFragmentAdapter;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.widget.ProblemFragment;
import com.sollavex.jrkq.user.widget.ReportFragment;

import java.util.ArrayList;
import java.util.List;

public class DbConfigActivity extends SystemBarActivity {
    private int pageType = 1;//1:常见问题 其他：意见反馈

    private CommonTitleBar titleBar;

    private ViewPager viewPager;

    /**
     * Stores the page type under "type"; any value other than 1 opens the feedback page.
     */
    public static void launch(FragmentActivity activity, int pageType) {
        Intent intent = new Intent();
        intent.putExtra("type", pageType);
        intent.setClass(activity, DbConfigActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Actions 1 and 2 both close the screen.
                if (action == 2
                        || action == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing extra keeps the default of 1, the common-questions page.
        if (getIntent() != null)
            pageType = getIntent().getIntExtra("type", 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.r92;
    }

    @Override
    protected void initData() {
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        // Exactly one title and one fragment are added, so the pager holds a single page.
        if (pageType == 1) {
            titleList.add("常见问题");
            fragmentList.add(new ProblemFragment());
        } else {
            titleList.add("意见反馈");
            fragmentList.add(new ReportFragment());
        }

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initImmersionBar() {
        // Transparent status bar with light status-bar text, while the navigation bar takes the
        // base class color.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitleBar) findViewById(R.id.ns);
        // Reads pageType, so getIntentData must already have run.
        titleBar.setCenterTitle(pageType == 1 ? "常见问题" : "意见反馈");
        viewPager = (ViewPager) findViewById(R.id.ocy);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void processClick(View v) {

    }
}
