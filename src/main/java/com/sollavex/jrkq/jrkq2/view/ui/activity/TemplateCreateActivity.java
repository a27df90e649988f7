/*
 * Shows a fixed, portrait-only information page. The title block is pushed below the status bar
 * plus a 44dp bar, five text views are filled from constants, and the back view closes the screen.
 * Other screens open it through start, which accepts a Fragment or an Activity as the launching
 * owner.
 */
package com.sollavex.jrkq.jrkq2.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.statusbar.StatusBarUtil;
import com.sollavex.jrkq.common.utils.ScreenUtils;
import com.sollavex.jrkq.jrkq1.R;

public class TemplateCreateActivity extends SystemBarActivity {


    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        // Locking portrait is best effort: any exception is printed and the screen keeps its
        // default orientation instead of crashing before the layout is set.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.i7;
    }

    @Override
    protected void initView() {
        try {
            // The top margin clears the 44dp bar plus the status bar. For example, at density 3
            // with a 72px status bar it is 132 + 72 = 204px. The cast assumes the view sits in a
            // FrameLayout; otherwise the catch leaves the margin as laid out.
            int titleBarH = ScreenUtils.dp2px(getContext(), 44f);
            int statusBarH = StatusBarUtil.getStatusBarHeight(this);
            // 标题栏增加margin
            View titleLayout = findView(R.id.e0);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleLayout.getLayoutParams();
            layoutParams.topMargin = titleBarH + statusBarH;
            titleLayout.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.n5d).setOnClickListener(this::onBackClicked);

        ((TextView) findView(R.id.n5i)).setText(StringChartConstant.TEMPLATE_CREATE_TITLE);
        ((TextView) findView(R.id.n5g)).setText(StringChartConstant.TEMPLATE_CREATE_SUBTITLE);
        ((TextView) findView(R.id.n5a)).setText(StringChartConstant.TEMPLATE_CREATE_CONTENT);
        ((TextView) findView(R.id.n5j)).setText(StringChartConstant.TEMPLATE_CREATE_TIP);
        ((TextView) findView(R.id.n5k)).setText(StringChartConstant.TEMPLATE_CREATE_NOTE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View view) {

    }

    private void onBackClicked(View view){
        finish();
    }

    public static void start(LifecycleOwner lifecycleOwner) {
        // A null owner, or one that is neither a Fragment nor an Activity, starts nothing. For a
        // Fragment, the host activity supplies the Intent's context.
        if (lifecycleOwner == null) {
            return;
        }
        if (lifecycleOwner instanceof Fragment) {
            Fragment fragment = (Fragment) lifecycleOwner;
            fragment.startActivity(new Intent(fragment.getActivity(), TemplateCreateActivity.class));
        } else if (lifecycleOwner instanceof Activity) {
            Activity activity = (Activity) lifecycleOwner;
            activity.startActivity(new Intent(activity, TemplateCreateActivity.class));
        }
    }
}
