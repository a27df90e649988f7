/*
 * Shows a static explanation screen with a GIF illustration: a goal-alert introduction, or a
 * match-push introduction, chosen by the "type" extra. The status-bar-sized toolbar strip pads the
 * content under the transparent status bar.
 */
package com.sollavex.jrkq.jrkq3.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.gyf.immersionbar.ImmersionBar;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.statusbar.StatusBarUtils;
import com.sollavex.jrkq.jrkq3.R;

import pl.droidsonroids.gif.GifImageView;

public class UserAvatarActivity extends SystemBarActivity {
    @Override
    public int getLayoutId() {
        return R.layout.ep;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initView() {
        View tbRoot = findViewById(R.id.dh);
        getViewById(R.id.d2).setVisibility(View.GONE);
        // The toolbar root is given the status bar's height, because the status bar is transparent
        // and drawn over the content.
        tbRoot.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        tbRoot.setVisibility(View.VISIBLE);

        GifImageView avatarView = (GifImageView) getViewById(R.id.rjo);
        TextView contentView = (TextView) getViewById(R.id.rjq);
        // A missing "type" extra defaults to 1, so a bare launch shows the goal-alert text.
        int type = getIntent().getIntExtra("type", 1);/*1=进球提示,其他=比赛推送*/
        int sportType = getIntent().getIntExtra("sportType", -1);
        if (type == 1) {
            ((TextView) getViewById(R.id.dx)).setText("进球提示");
            contentView.setText("开启APP内事件提示，您将会在对应位置收到以下提示，不再错过比赛精彩瞬间。");
            // Only sportType 2 gets the alternative goal illustration; any other value, including
            // the default -1, gets the other one.
            if (sportType == 2) {
                // Loaded through SkinCompatResources so the image follows the active skin; the
                // push image below is set directly instead.
                avatarView.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.nfy));
            } else {
                avatarView.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.nf7));
            }
        } else {
            ((TextView) getViewById(R.id.dx)).setText("比赛推送");
            contentView.setText("开启推送之后，我们将根据设置，第一时间为您呈现所关注比赛进程，您可在手机通知栏及时查阅。");
            avatarView.setImageResource(R.drawable.nf5);
        }
        // The d2 view is hidden again after the content is set, the same as at the start of this
        // method.
        getViewById(R.id.d2).setVisibility(View.GONE);
    }
}
