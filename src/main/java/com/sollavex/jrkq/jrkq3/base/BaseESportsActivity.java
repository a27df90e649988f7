/*
 * Gives e-sports activities a fixed start-up order in onCreate plus shared helpers. Subclasses
 * supply the layout id and the abstract init hooks, and the optional hooks do nothing by default.
 * The page-state helpers forward to the PlaceholderView a subclass returns and do nothing when it
 * returns null. A ProgressDialog, created on first use, covers blocking loads and is dismissed in
 * onDestroy.
 */
package com.sollavex.jrkq.jrkq3.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.widget.CommonTitleBar;

/**
 * Base of the e-sports screens. onCreate runs: {@link #getIntentData}, the content, {@link #initImmersionBar},
 * {@link #initVM}, {@link #initView}, {@link #initListener}, {@link #bindEvent}, the observers
 * ({@link #observeEvent}, {@link #observeLiveData}, {@link #observeViewModel}), then {@link #initData}.
 */
public abstract class BaseESportsActivity extends AppCompatActivity {
    /**
     * Set before super.onCreate so it is already in place for everything that follows in onCreate.
     */
    protected Context mContext;
    /**
     * Created on first showDialogLoading and reused after that.
     */
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so it can read the intent but must not touch views.
        getIntentData();
        setContentView(getLayoutId());
        // Comes after setContentView because a getCommonTitleBar override that looks up its view
        // needs the content in place.
        initImmersionBar();
        // View models are created before initView and the observers, so both can use them.
        initVM();
        initView();
        initListener();
        bindEvent();
        observeEvent();
        observeLiveData();
        observeViewModel();
        // Runs last, after every observer is registered, so updates it triggers reach them.
        initData();
    }

    public abstract int getLayoutId();

    protected abstract void initVM();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void observeEvent();

    protected void getIntentData() {
    }

    protected void initListener() {
    }

    protected void bindEvent() {
    }

    protected void observeLiveData() {
    }

    protected void observeViewModel() {
    }

    /**
     * The default null turns every page-state helper below into a no-op.
     */
    public PlaceholderView getPlaceholderView() {
        return null;
    }

    protected CommonTitleBar getCommonTitleBar() {
        return null;
    }

    protected void initImmersionBar() {
        // White status and navigation bars with dark status-bar text; a title bar, when returned,
        // is passed to titleBar before init.
        ImmersionBar bar = ImmersionBar.with(this).statusBarColor(android.R.color.white)
                .navigationBarColor(android.R.color.white).statusBarDarkFont(true);
        if (getCommonTitleBar() != null) {
            bar.titleBar(getCommonTitleBar());
        }
        bar.init();
    }

    public Context getContext() {
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public <T extends ViewModel> T getViewModel(Class<T> type) {
        // For a given class, this returns the same instance for the activity's lifetime, including
        // across configuration changes.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(type);
    }

    public void showPageLoading() {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showLoading();
        }
    }

    public void hidePageLoading() {
        if (getPlaceholderView() != null) {
            getPlaceholderView().hide();
        }
    }

    public void showPageError(String msg) {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showError(msg);
        }
    }

    public void showPageEmpty(String msg) {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showEmpty(msg);
        }
    }

    public void showDialogLoading() {
        // Skips when finishing, because showing a dialog on a finishing activity can fail.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    public void hideDialogLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToastMsgLong(String msg) {
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not outlive the activity.
        hideDialogLoading();
        super.onDestroy();
    }
}
