/*
 * Shows a full-screen, swipeable gallery of images whose string list and starting index arrive as
 * intent extras. onBeforeCreate makes the window full-screen, and initView builds the ViewPager
 * with a PhotoListAdapter and a close control. initData reads the extras and passes them to
 * showImages. showImages does nothing until initView has created the adapter, so the gallery is
 * filled only when initView runs before initData.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sollavex.jrkq.base.user.photopreview.PhotoListAdapter;
import com.sollavex.jrkq.baselib.R;
import com.sollavex.jrkq.common.base.SystemBarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The ARouter path lets other modules open this screen through the router without referencing the
 * class.
 */
@Route(path = "/INFORMATION/IntentActivity")
public class AlbumAutoPurchaseActivity extends SystemBarActivity {
    private ViewPager viewPager;

    private PhotoListAdapter photoListAdapter;
    private ArrayList<String> imageList;
    private int position = 0;

    @Override
    public int getLayoutId() {
        return R.layout.qo;
    }

    @Override
    protected int getStatusBarColor() {
        return super.getStatusBarColor();
    }

    @Override
    protected void initData() {
        // Falls back to the first image when no index extra is sent.
        position = getIntent().getIntExtra("IMG_INDEX", 0);
        // Null when the extra is absent; the value is handed to the adapter unchanged.
        imageList = getIntent().getStringArrayListExtra("IMG_ARRAY");
        showImages(imageList, position);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void initView() {
        LinearLayout llClose1 = findViewById(R.id.c5);
        LinearLayout llClose2 = findViewById(R.id.cw);
        // Tapping this view closes the gallery.
        findViewById(R.id.ct).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager = findViewById(R.id.cy);
        // The two close layouts found above are given to the adapter rather than wired here.
        photoListAdapter = new PhotoListAdapter(llClose1, llClose2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setAdapter(photoListAdapter);
        viewPager.setOnClickListener(AlbumAutoPurchaseActivity::onViewClick);
    }

    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar for this window.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return false;
    }


    /**
     * Replaces the adapter's data and then jumps to the requested page. For example, position 3
     * with five images opens on the fourth image, and ViewPager clamps an index past the end to
     * the last page.
     */
    public void showImages(List<String> images, int position) {
        if (photoListAdapter != null) {
            photoListAdapter.setData(images);
            // Passing false jumps straight to the page instead of animating through the pages
            // before it.
            viewPager.setCurrentItem(position, false);
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }

    private static void onViewClick(View view) {
    }

}
