/*
 * Gates entry to the app behind a stored agreement flag and an optional permission prompt, then
 * starts the server loads and the view model's countdown. Every path through the dialogs ends in
 * start, except declining the agreement, which closes the launcher. Ticks arrive through
 * timerData, which updates the skip label and leaves for the main screen once the view model
 * reports the timer finished; a tap on the label leaves early. bindEvent uses the view model and
 * the views, so initVM and initView must have run before it.
 */
package com.sollavex.jrkq1.app.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollavex.jrkq.baselib.api.WorldCupDataManager;
import com.sollavex.jrkq.common.api.ResourceConfigApi;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.baseapp.AppContext;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.config.api.MenuConfigHelper;
import com.sollavex.jrkq.jrkq1.ui.home.bean.LaunchImg;
import com.sollavex.jrkq.manager.ChannelInfoManager;
import com.sollavex.jrkq1.R;
import com.sollavex.jrkq1.app.httpapi.SplashHttpApi;
import com.sollavex.jrkq1.app.ui.vm.SplashVM;

/**
 * The launcher: on the first start the user must accept the agreement (FirstInfoDialog), then
 * the permission prompt shows when the server's switch is on; then, while the server's resource,
 * menu and channel configs load, a countdown (with the current
 * launch image, if any) leads to the main screen.
 */
public class SplashActivity extends SystemBarActivity {
    /**
     * Stored as true once the user presses sure on the agreement dialog, and read at each start to
     * skip that dialog.
     */
    public static final String KEY_AGREED = "SP_USER_AGREED";
    /**
     * Intent extra read by TransActivity; it carries the view model's enableShowGuide answer.
     */
    public static final String EXTRA_SHOW_GUIDE = "showGuide";

    private SplashVM viewModel;
    private TextView countdown;
    private ImageView launchImage;
    /**
     * Set by the first openMain call, so a final tick and a tap on the label cannot both open the
     * main screen.
     */
    private boolean leaving;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(SplashVM.class);
    }

    @Override
    protected void initView() {
        countdown = findView(R.id.splash_countdown);
        launchImage = findView(R.id.splash_image);
    }

    @Override
    protected void bindEvent() {
        countdown.setOnClickListener(this);
        // Each tick shows the remaining seconds, so a value of 3 fills the skip text with 3; the
        // finish check runs on every tick, and the tick on which the view model reports the timer
        // done opens the main screen.
        viewModel.timerData.observe(this, new LiveDataObserver<Long>() {
            @Override
            public void onSuccess(Long seconds) {
                countdown.setText(getString(R.string.splash_skip, seconds));
                if (viewModel.isFinishTimer()) {
                    openMain();
                }
            }
        });
        viewModel.imageData.observe(this, new LiveDataObserver<LaunchImg>() {
            @Override
            public void onSuccess(LaunchImg img) {
                // An image without a bitmap leaves the layout's own image in place.
                if (img.getBitmap() != null) {
                    launchImage.setImageBitmap(img.getBitmap());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Only warns: the start goes on as usual on a suspect device or behind a proxy.
        if (viewModel.isSuspectDevice(this) || viewModel.isWifiProxy(this)) {
            showToastMsgShort(getString(R.string.splash_risky_device));
        }
        // An earlier acceptance skips the dialog and goes straight to the permission step.
        if (SpUtil.getBoolean(KEY_AGREED, false)) {
            askPermission();
            return;
        }
        FirstInfoDialog dialog = new FirstInfoDialog(this, getString(R.string.app_name));
        dialog.setSureOrCancelListener(new FirstInfoDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                // Stored before the permission step so the dialog does not return on the next
                // start.
                SpUtil.putBoolean(KEY_AGREED, true);
                dialog.dismiss();
                askPermission();
            }

            @Override
            public void cancel() {
                dialog.dismiss();
                // Declining closes the launcher without loading anything or opening the main
                // screen.
                finish();
            }
        });
        dialog.show();
    }

    private void askPermission() {
        // With the switch off no prompt is shown and loading begins at once.
        if (!viewModel.getPermissionSwitch()) {
            start();
            return;
        }
        PermissionDialog2 dialog = new PermissionDialog2(this);
        dialog.setSureOrCancelListener(new PermissionDialog2.SureOrCancelListener() {
            @Override
            public void sure() {
                dialog.dismiss();
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so below that no
                // request is made; start runs at once either way without waiting for the user's
                // answer.
                if (Build.VERSION.SDK_INT >= 33) {
                    requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
                }
                start();
            }

            @Override
            public void cancel() {
                dialog.dismiss();
                // Declining the prompt still goes on to load and count down.
                start();
            }
        });
        dialog.show();
    }

    /**
     * Only fires the loads and does not wait for them; just the countdown or a tap leads to
     * openMain.
     */
    private void start() {
        ResourceConfigApi.getInstance().loadConfig();
        ResourceConfigApi.getInstance().syncServerTime();
        MenuConfigHelper.getInstance().load();
        WorldCupDataManager.getInstance().load();
        ChannelInfoManager.INSTANCE.fetchChannelInfo(null);
        SplashHttpApi api = new SplashHttpApi();
        // By this point askPermission has already read the switch, so the value fetched here
        // cannot change this run's prompt.
        api.loadPermissionSwitch();
        api.loadLaunchImages(getApplicationContext());
        // Only an image that is already configured is loaded; its bitmap arrives through
        // imageData.
        if (viewModel.hasImageConfig()) {
            viewModel.loadImage();
        }
        // Keeps a second timer from starting while the view model's timer still runs.
        if (!viewModel.isTimerStart()) {
            viewModel.startTimer();
        }
    }

    @Override
    protected void processClick(View v) {
        // Only the countdown label has this listener, so it serves as the skip button.
        if (v == countdown) {
            openMain();
        }
    }

    private void openMain() {
        if (leaving) {
            return;
        }
        leaving = true;
        // Stops further ticks while the screen is being left.
        viewModel.stopTimer();
        // The main screen's class name comes from the app's loader factory, not from a direct
        // class reference.
        Intent intent = new Intent().setClassName(this, AppContext.getLoaderClassFactory().loadMainActivity());
        intent.putExtra(EXTRA_SHOW_GUIDE, viewModel.enableShowGuide());
        startActivity(intent);
        // Finishing removes the launcher, so pressing back on the main screen does not return
        // here.
        finish();
    }
}
