/*
 * Shows a tabbed list of user collection pages. getIntentData reads a type and a user id, and
 * initView builds matching titles and UserCollectionFrament pages, then binds a SlidingTabLayout
 * to a ViewPager over them. Type 1 gives three tabs under a favourites title; any other type gives
 * two tabs under a browsing-history title. The title bar's back button finishes the activity.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sollavex.jrkq.common.base.BaseFragmentStateAdapter;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.manager.VibratorManager;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.account.fragment.UserCollectionFrament;

import java.util.ArrayList;

@Route(path = "/USER/UserCollectionList")
public class GroupSummaryActivity extends SystemBarActivity {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    CommonTitleBar titleBar;

    private ArrayList<String> titles =  new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * When the extras are missing, type defaults to 1 and userId defaults to 1.
     */
    int type;
    long userId;

    @Override
    public int getLayoutId() {
        return R.layout.re3;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.o3w);
        viewPager = findViewById(R.id.o3t);
        titleBar = (CommonTitleBar) findView(R.id.ns);
        // Each tab passes its own code (1–3 for type 1, 4–5 otherwise) and userId to
        // UserCollectionFrament.j0. Titles and fragments are appended in step, so index i of one
        // list matches index i of the other.
        if(type == 1){
            titles.add("头条");
            fragments.add(UserCollectionFrament.j0(1, userId));
            titles.add("贴子");
            fragments.add(UserCollectionFrament.j0(2, userId));
            titles.add("微视频");
            fragments.add(UserCollectionFrament.j0(3,userId));
            titleBar.setCenterTitle("我的收藏");
        }else{
            titles.add("头条");
            fragments.add(UserCollectionFrament.j0(4,userId));
            titles.add("贴子");
            fragments.add(UserCollectionFrament.j0(5,userId));
            titleBar.setCenterTitle("我的浏览");
        }


        BaseFragmentStateAdapter pagerAdapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        // ViewPager replaces a limit below 1 with 1, so the neighbouring pages are still kept
        // alive.
        viewPager.setOffscreenPageLimit(0);

        viewPager.setAdapter(pagerAdapter);

        // The titles array must match the adapter's page count, which holds because both lists are
        // filled together above.
        tabLayout.setViewPager(viewPager , titles.toArray(new String[0]));//绑定
        tabLayout.setCurrentTab(0);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
                // Tapping the tab that is already selected only vibrates; selecting a different
                // tab does nothing extra here.
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void onTabSelect(int position) {
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        type = intent.getIntExtra("type",1);
        userId = intent.getLongExtra("userId",1);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

        titleBar.getLeftImageButton().setOnClickListener(this::onBackClicked);
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    private void onBackClicked(View view) {
        finish();
    }
}
