/*
 * Runs a settings screen: clearing the cache with its displayed size, opening the notification and
 * about pages, checking for an update, touch-sound and touch-vibration toggles that exclude each
 * other, a floating-window switch with its permission prompt, a skin switch, two web pages, a
 * group chain entry and logout. On an io thread, computeCacheSize sets cacheFile and returns a
 * total. loadCacheSize stores that total in cacheSize and shows it; confirmClearCache and
 * clearCache then read cacheSize and cacheFile. onResume starts a Handler that polls for the
 * floating-window permission. onDestroy stops that polling and disposes every subscription added
 * to disposables. Logout sends a request, then at once clears local login state and finishes.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import capture.utils.SchedulersUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.entity.LogoutEvent;
import com.sollavex.jrkq.baselib.repository.FollowedRepository;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.FileUtils;
import com.sollavex.jrkq.baselib.utils.NotificationSwitchUtil;
import com.sollavex.jrkq.baselib.utils.StorageUtil;
import com.sollavex.jrkq.baselib.web.WebActivity;
import com.sollavex.jrkq.common.api.H5UrlConstant;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.baseapp.AccountConstants;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.dialog.CommonDialog;
import com.sollavex.jrkq.common.glide.utils.ImageUtils;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.manager.levitation.FloatWindowManager;
import com.sollavex.jrkq.common.update.UpdateManager;
import com.sollavex.jrkq.common.utils.AndroidSpUtils;
import com.sollavex.jrkq.common.utils.OnSingleClickListener;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.config.BaseConfig;
import com.sollavex.jrkq.config.ConfigId;
import com.sollavex.jrkq.hook.HookUtil;
import com.sollavex.jrkq.jrkq4.TYDomainProviderSDK;
import com.sollavex.jrkq.manager.VibratorManager;
import com.sollavex.jrkq.rxjava.RxJavaUtils;
import com.sollavex.jrkq.rxjava.task.RxAsyncTask;
import com.sollavex.jrkq.skin.SkinInfo;
import com.sollavex.jrkq.skin.SkinUpdateManager;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.service.UserHttpApi;
import com.sollavex.jrkq.user.ui.login.RadioSettingActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

public class PrivacyWebItemActivity extends SystemBarActivity {
    /**
     * Used only by logout().
     */
    private UserHttpApi userApi = new UserHttpApi();
    private CommonTitleBar titleBar;
    private View clearCacheView;
    private View taggedSettingsView;
    private TextView cacheSizeText;
    private View aboutView;
    private View updateProgressView;
    /**
     * Holds the cache-size subscription and the logout request; both are disposed in onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stays null until computeCacheSize has run on the io thread, so a clear started earlier skips
     * this file and deletes only the other locations.
     */
    private File cacheFile = null;
    /**
     * Zero until the size has loaded and again after a clear; confirmClearCache treats any value
     * up to 0 as nothing to clear.
     */
    private long cacheSize = 0L;
    /**
     * onResume resets this to 0 before posting the checker, so every resume gets a fresh set of
     * checks.
     */
    private int retryCount = 0;
    private Handler handler = new Handler();
    /**
     * After onResume posts this at 800 ms, it reposts itself while retryCount is below 4. The
     * count goes 0, 1, 2, 3, 4, so it runs five times, at about 800, 1300, 1800, 2300 and 2800 ms.
     * It does not stop early when permission is granted; later runs just keep the prompt hidden.
     */
    private Runnable floatWindowChecker = new Runnable() {
        @Override
        public void run() {
            refreshFloatWindowVisibility();
            // handler is set to null in onDestroy, so a run that is already queued at that point
            // does not reschedule itself.
            if (handler != null) {
                // 最多再检测4次，每次间隔500ms
                if (retryCount < 4) {
                    handler.postDelayed(this, 500);
                }
            }
            retryCount++;
        }
    };

    /**
     * The user id is read before setUser(null) so that the followed data of the user who is
     * leaving can be cleared; an id of 0 skips that step and the setUser call.
     */
    private void clearLoginState() {

        long currentUserId = LoginManager.getUserId();
        if (currentUserId != 0) {
            FollowedRepository.clear("" + currentUserId);
            LoginManager.setUser(null);
        }

        LoginManager.clearLogin();

        // Two bus events are posted before finish(): true on the H5 result key and a new
        // LogoutEvent, so screens listening for them learn of the logout.
        LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);
        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
        finish();

    }

    private LinearLayout floatWindowLayout;
    /**
     * The permission prompt row is shown only while the floating-window permission is missing.
     */
    private void refreshFloatWindowVisibility() {
        boolean hasPermission = FloatWindowManager.getInstance().hasPermission(getBaseContext());
        if (hasPermission) {
            floatWindowLayout.setVisibility(View.GONE);
        } else {
            floatWindowLayout.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void bindEvent() {
        clearCacheView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        // 绑定点击事件
        taggedSettingsView.setOnClickListener(this);
        // These two ids have their own branches in processClick and are wired to it directly.
        findViewById(R.id.occ).setOnClickListener(this::processClick);
        findViewById(R.id.omw).setOnClickListener(this::processClick);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int actionType, String title) {
                if (actionType == 2) {
                    finish();
                }
            }
        });
        // A guest is sent to RadioSettingActivity; only a logged-in user reaches the group chain
        // list.
        findViewById(R.id.ocr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginManager.isLogin()) {
                    startActivity(new Intent(getContext(),
                            RadioSettingActivity.class));
                    return;
                }
                GroupChainListActivity.start(PrivacyWebItemActivity.this);
            }
        });

        // Both checkboxes only show the same toast and store nothing, so which handler each one
        // calls makes no difference to behaviour.
        pushCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onSoundSwitchChanged(buttonView, isChecked));
        soundCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onShockSwitchChanged(buttonView, isChecked));

        floatWindowText.setOnClickListener(v -> onFloatWindowTextClick(v));
        // A click listener, not a checked-change listener, so the setChecked call in initView that
        // restores the saved value does not write it back or dismiss the window.
        floatWindowCheckBox.setOnClickListener(v -> onFloatWindowSwitchClick(v));

        skinCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onSkinSwitchChanged(buttonView, isChecked));

        // -- 退出登录 --
        findViewById(R.id.ohs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmLogout();
            }
        });
        // This replaces the listener set on taggedSettingsView earlier in this method, so its
        // clicks open the tagged settings screen.
        taggedSettingsView.setOnClickListener(this::openTaggedSettings);
        HookUtil.hookClick(findViewById(R.id.ohs));
    }


    private FrameLayout skinLayout;
    private TextView skinNameText;
    private CheckBox skinCheckBox;
    private CheckBox floatWindowCheckBox;
    private CheckBox soundCheckBox;
    private TextView floatWindowText;
    private CheckBox pushCheckBox;
    private CheckBox touchShockCheckBox;
    private CheckBox touchSoundCheckBox;
    private void loadSkinInfo() {
        SkinInfo skinInfo = SkinUpdateManager.getInstance().getSkinInfo();
        // The skin row is shown only for a skin with a non-empty path; otherwise its visibility is
        // left as the layout sets it.
        if(skinInfo!=null&&!TextUtils.isEmpty(skinInfo.path)){
            skinLayout.setVisibility(View.VISIBLE);
            skinNameText.setText(skinInfo.name);
            skinCheckBox.setChecked(skinInfo.enabled);
        }
    }
    @Override
    protected void initView() {
        titleBar = (CommonTitleBar) findViewById(R.id.ns);
        clearCacheView = findViewById(R.id.om4);
        cacheSizeText = (TextView) findViewById(R.id.om6);
        aboutView = findViewById(R.id.omt);
        updateProgressView = findViewById(R.id.oh7);
        soundCheckBox = (CheckBox) findViewById(R.id.om7);
        pushCheckBox = (CheckBox) findViewById(R.id.om0);
        // The sound box reflects the shared isClose flag, while the push box always starts checked
        // whatever was chosen before.
        boolean isClose = AccountConstants.AccountSetConstant.isClose;

        soundCheckBox.setChecked(isClose);
        pushCheckBox.setChecked(true);

        skinLayout = (FrameLayout) findView(R.id.ocz);
        skinNameText = (TextView) findView(R.id.ocx);
        skinCheckBox = (CheckBox) findView(R.id.oc3);
        floatWindowCheckBox = (CheckBox) findView(R.id.ox3);
        floatWindowText = (TextView) findView(R.id.omf);
        floatWindowLayout = (LinearLayout) findView(R.id.ocm);
        taggedSettingsView = findView(R.id.ocv);

        boolean isFloatWindowOn = SpUtil.getBoolean("SP_FLOAT_WINDOW_SWITCH", true);
        floatWindowCheckBox.setChecked(isFloatWindowOn);

        touchSoundCheckBox = (CheckBox) findViewById(R.id.ocq);
        touchShockCheckBox = (CheckBox) findViewById(R.id.och);

        // The logout row exists only for a logged-in user.
        findViewById(R.id.ohs).setVisibility(LoginManager.isLogin()?View.VISIBLE:View.GONE);
        // 触摸声音与触摸震动互斥
        touchSoundCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only touch sound is written under a preference key here; touch vibration goes
                // through VibratorManager.
                AndroidSpUtils.putBoolean("KEY_TOUCH_SOUND", isChecked);
                if(isChecked)
                    touchShockCheckBox.setChecked(false);
            }
        });
        touchShockCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VibratorManager.INSTANCE.setEnabled(isChecked);
                if(isChecked)
                touchSoundCheckBox.setChecked(false);
            }
        });
        // Shock is restored before sound, so when both are saved as on, the sound box is restored
        // last and clears the shock box.
        touchShockCheckBox.setChecked(AndroidSpUtils.getBoolean("KEY_TOUCH_SHOCK",false));
        touchSoundCheckBox.setChecked(AndroidSpUtils.getBoolean("KEY_TOUCH_SOUND",false));
        HookUtil.hookCheckBox(touchSoundCheckBox);
        HookUtil.hookCheckBox(touchShockCheckBox);
        HookUtil.hookCheckBox(floatWindowCheckBox);
        HookUtil.hookCheckBox(skinCheckBox);

        // Runs asynchronously; the size text and cacheSize are filled in later on the main thread.
        loadCacheSize();
        loadSkinInfo();

        // OnSingleClickListener is used for both web links so that a quick second tap does not
        // open the page twice.
        findView(R.id.omy).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                WebActivity.start(getContext(),
                        H5UrlConstant.getPersonalInfoListUrl(),
                        "个人信息收集清单",
                        true,0);
            }
        });

        findView(R.id.om5).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                WebActivity.start(getContext(),
                        H5UrlConstant.getThirdPartyShareListUrl(),
                        "第三方信息共享清单",
                        true,0);
            }
        });
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rle;
    }

    @Override
    protected void initData() {
        refreshFloatWindowVisibility();
        // The remote menu config for the group chain id controls both the entry row and the
        // element beside it, which are shown or hidden together.
        if (!BaseConfig.isMenuEnabled(ConfigId.getGroupChainId())) {
            findView(R.id.oc2).setVisibility(View.GONE);
            findView(R.id.ocr).setVisibility(View.GONE);
        } else {
            findView(R.id.oc2).setVisibility(View.VISIBLE);
            findView(R.id.ocr).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing first drops a size result or logout callback that has not yet been delivered
        // to this activity.
        disposables.dispose();
        if (handler != null) {
            // 移除检测回调
            handler.removeCallbacks(floatWindowChecker);
            // With handler null, the checker stops rescheduling and onResume no longer starts
            // polling.
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshFloatWindowVisibility();
        // onResume时启动检测
        if (handler != null && !FloatWindowManager.getInstance().hasPermission(getBaseContext())) {
            // Without this removal, resuming twice within the polling window would run two chains
            // that both update retryCount.
            handler.removeCallbacks(floatWindowChecker); // 先移除旧回调避免重复
            retryCount = 0;
            handler.postDelayed(floatWindowChecker, 800);
        }
    }

    /**
     * Runs the deletions off the main thread. A failure on the image cache file or the storage
     * cache path skips the remaining steps. A failure on the external cache dir is caught on its
     * own, so the domain SDK cache is still cleared.
     */
    private void clearCache() {
        RxJavaUtils.executeAsyncTask( new RxAsyncTask<String, Void>("") {
                    @Override
                    public Void doInThread(String s) {
                        try {
                            if (cacheFile != null) {
                                FileUtils.INSTANCE.deleteFile(cacheFile);
                            }
                            FileUtils.INSTANCE.deletePath(StorageUtil.getInstance().getCachePath());
                            try {
                                FileUtils.INSTANCE.deleteFile(getExternalCacheDir());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            TYDomainProviderSDK.clearCache();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    public void doInUIThread(Void v) {

                        // The result can arrive after the user has left the screen, so views are
                        // not touched once the activity is finishing or destroyed.
                        if (isFinishing() ||isDestroyed()) {
                            return;
                        }
                        // The shown size and cacheSize are reset to zero whether or not every
                        // deletion succeeded.
                        cacheSizeText.setText("0.00K");
                        cacheSize = 0L;
                        ToastUtils.showToast(getString(R.string.w0));

                    }

                }
        );
    }

    private void loadCacheSize() {
        // The size is summed on an io scheduler and the result is delivered on the main thread,
        // where the TextView can be updated.
        Disposable disposable = computeCacheSize().subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())  // 在主线程接收结果
                .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long size) throws Exception {
                            cacheSize = size;
                            cacheSizeText.setText(FileUtils.INSTANCE.formatSize(size));
                        }
                    });
        disposables.add(disposable);
    }
    private static void onSoundSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        ToastUtils.showToast(AppUtils.getString(R.string.uv));
    }
    private static void onShockSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        ToastUtils.showToast(AppUtils.getString(R.string.uv));
    }
    /**
     * Without permission this asks for it; with permission it just hides the prompt row.
     */
    private void onFloatWindowTextClick(View v) {
        boolean hasPermission = FloatWindowManager.getInstance().hasPermission(getBaseContext());
        if (!hasPermission) {
            FloatWindowManager.getInstance().requestPermission(this);
        } else {
            floatWindowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after the click has toggled the box, so isChecked is the new state. Turning the switch
     * on only saves the flag, while turning it off also dismisses and destroys a window that is
     * showing.
     */
    private void onFloatWindowSwitchClick(View v) {
        // 保存悬浮窗开关配置
        SpUtil.putBoolean("SP_FLOAT_WINDOW_SWITCH", floatWindowCheckBox.isChecked());
        boolean isChecked = floatWindowCheckBox.isChecked();
        if (!isChecked) {
            // 如果是关闭状态开关->移除悬浮窗
            if (FloatWindowManager.getInstance().isShowing()) {
                FloatWindowManager.getInstance().dismissWindow();
                FloatWindowManager.getInstance().destroy();
            }
        }

    }

    /**
     * Turning the skin off also restores the default skin, while turning it on only sets the flag.
     */
    private static void onSkinSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        SkinUpdateManager.getInstance().setSkinEnabled(isChecked);
        if(!isChecked){
            SkinUpdateManager.getInstance().restoreDefault();
        }
    }

    private void openTaggedSettings(View view) {
        TaggedMeSettingsActivity.Companion.start(PrivacyWebItemActivity.this);
    }

    /**
     * Emits one total: the size of the image cache directory plus the size of the storage cache
     * path. For example, 3 MB plus 1.5 MB emits 4.5 MB, which loadCacheSize formats for display.
     */
    private Observable<Long> computeCacheSize() {
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                // Assigned here, on the io thread, so that clearCache can later delete the same
                // file.
                cacheFile = ImageUtils.getCacheDir(PrivacyWebItemActivity.this);
                long size = FileUtils.INSTANCE.getFileSize(cacheFile) + FileUtils.INSTANCE.getPathSize(StorageUtil.getInstance().getCachePath());
                emitter.onNext(size);
            }
        });
    }

    @Override
    protected void processClick(View v) {
        if (R.id.occ == v.getId()) {
            // 通知设置
            NotificationSwitchUtil.openSettings(this);

        }else  if (R.id.om4 == v.getId()) {
            // 清理缓存
            confirmClearCache();

        } else  if (R.id.omt == v.getId()) {
            QAdH5Activity.start(this);

        }else  if (R.id.omw == v.getId()) {
            // The button stays disabled and the progress view stays visible until one of the
            // callbacks below restores them.
            v.setEnabled(false);
            updateProgressView.setVisibility(View.VISIBLE);
            UpdateManager.getInstance().checkUpdate(0, new LifecycleCallback<Boolean>(this) {
                @Override
                public void onSuccess(Boolean newVersion) {
                    // A null or false result counts as no new version: the progress view is hidden
                    // with no toast.
                    if (newVersion != null && newVersion) {
                        updateProgressView.setVisibility(View.GONE);
                        ToastUtils.show(getApplicationContext(), AppUtils.getString(R.string.uz), Toast.LENGTH_SHORT);
                        v.setEnabled(true);
                    } else {
                        updateProgressView.setVisibility(View.GONE);
                        v.setEnabled(true);
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    updateProgressView.setVisibility(View.GONE);
                    ToastUtils.show(getApplicationContext(), AppUtils.getString(R.string.ux), Toast.LENGTH_SHORT);
                    v.setEnabled(true);
                }
            });
        }

    }
    private void confirmClearCache() {
        // With nothing measured or already cleared, the user gets the same toast that follows a
        // successful clear, and no dialog is shown.
        if (cacheSize <= 0L) {
            ToastUtils.showToast(getString(R.string.w0));
            return;
        }
        // The dialog message ends with the size text shown now, for example "…12.30M".
        final CommonDialog commonDialog = new CommonDialog(PrivacyWebItemActivity.this, getString(R.string.w1), getString(R.string.wf) + cacheSizeText.getText());
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                    clearCache(); // 执行清理操作
                }
            }
        });
        commonDialog.show();
        // The confirm button text is set after show().
        commonDialog.setSureText(AppUtils.getString(R.string.cf));
    }

    private void confirmLogout() {
        final CommonDialog commonDialog = new CommonDialog(this, "", AppUtils.getString(R.string.u6));
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                    logout();
                }
            }
        });
        commonDialog.show();
        commonDialog.setSureText(AppUtils.getString(R.string.cm));
    }

    /**
     * The server callbacks are empty, and clearLoginState runs straight away without waiting, so
     * the local logout and finish happen whether the request succeeds or fails.
     */
    void logout() {
        Disposable d = userApi.logout(new LifecycleCallback<UserInfo>(this) {

            @Override
            public void onSuccess(UserInfo userInfo) {
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
            }
        });
        disposables.add(d);
        clearLoginState();
    }
}
