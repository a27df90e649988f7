/*
 * Base screen that drives a fixed onCreate sequence through overridable hooks. The sequence is
 * intent data, pre-content work, content, system bars, view models, views, events, data, then
 * onAfterCreate. It also gathers shared screen helpers. The placeholder helpers act only when
 * getPlaceholderView returns a view. A single progress dialog is reused and is dismissed in
 * onDestroy. A touch outside a focused text field hides the keyboard.
 */
package com.sollavex.jrkq.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.sollavex.jrkq.baselib.utils.SoftInputUtils;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.widget.CommonTitleBar;

/**
 * Base screen. onCreate runs the template: {@link #getIntentData}, {@link #doBeforeSetcontentView},
 * the content ({@link #viewBindRootView} or {@link #getLayoutId}), {@link #initImmersionBar},
 * {@link #initVM}, {@link #initView}, {@link #bindEvent}, {@link #initData}. Views given this as
 * click listener go to {@link #processClick}.
 */
public abstract class SystemBarActivity extends AppCompatActivity implements View.OnClickListener {
    protected Context mContext;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set first so that every later hook can use mContext.
        mContext = this;
        if (onBeforeCreate(savedInstanceState)) {
            // super.onCreate must still be called on this early path, because Android rejects an
            // activity that skips it; finish then closes the screen before any hook runs.
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
        getIntentData();
        doBeforeSetcontentView();
        // A view-binding root wins over getLayoutId. When both are absent (0), no content is set
        // and initView must not look up views.
        View root = viewBindRootView();
        if (root != null) {
            setContentView(root);
        } else if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // The bars are styled after the content exists, so a title bar from getCommonTitleBar can
        // be adjusted for the status bar.
        initImmersionBar();
        initVM();
        initView();
        bindEvent();
        initData();
        // The last step, so subclasses such as the refresh base can rely on views from initView.
        onAfterCreate(savedInstanceState);
    }

    public abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void bindEvent();

    protected abstract void initData();

    protected void initVM() {
    }

    protected void getIntentData() {
    }

    /** Returning true ends the screen before it sets its content. */
    protected boolean onBeforeCreate(Bundle savedInstanceState) {
        return false;
    }

    protected void doBeforeSetcontentView() {
    }

    protected void onAfterCreate(Bundle savedInstanceState) {
    }

    /** Whether the content may be inflated off the main thread; this host always inflates at once. */
    protected boolean openAsyncLoadLayout() {
        // Nothing in this class reads it; onCreate always sets the content at once.
        return false;
    }

    /** A view-binding root to show instead of {@link #getLayoutId}. */
    public View viewBindRootView() {
        return null;
    }

    protected void processClick(View v) {
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    protected CommonTitleBar getCommonTitleBar() {
        return null;
    }

    public PlaceholderView getPlaceholderView() {
        return null;
    }

    protected int getStatusBarColor() {
        // These return color resource ids, not color values; ImmersionBar resolves them.
        return android.R.color.white;
    }

    protected int getNavigationBarColor() {
        return android.R.color.white;
    }

    protected boolean getStatusBarDarkFont() {
        return true;
    }

    protected void initImmersionBar() {
        ImmersionBar bar = ImmersionBar.with(this)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(getStatusBarDarkFont());
        if (getCommonTitleBar() != null) {
            // The title bar is handed to ImmersionBar so the bar can make room for the status bar.
            bar.titleBar(getCommonTitleBar());
        }
        bar.init();
    }

    public Context getContext() {
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException where the
        // result is assigned, not here.
        return (T) findViewById(id);
    }

    public <T extends View> T getViewById(int id) {
        return findView(id);
    }

    public <T extends ViewModel> T getViewModel(Class<T> type) {
        // Scoped to this activity: repeated calls with the same class return the same model until
        // the screen is destroyed for good.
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

    public void showPageEmpty() {
        showPageEmpty(null);
    }

    public void showDialogLoading() {
        showDialogLoading(null);
    }

    public void showDialogLoading(String msg) {
        // A finishing screen's window may no longer take a dialog, so nothing is shown.
        if (isFinishing()) {
            return;
        }
        // One dialog is made and reused, so repeated calls update its message instead of stacking
        // dialogs; a touch outside cannot close it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // null or empty text falls back to a default loading message.
        loadingDialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        loadingDialog.show();
    }

    public void hideDialogLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToastMsgShort(String msg) {
        // Empty or null messages are dropped silently.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToastMsgLong(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }
    }

    /** True: a touch outside the focused input field hides the keyboard. */
    protected boolean isTouchHideSoftInput() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View focus = getCurrentFocus();
        // Only a finger-down with an EditText in focus is checked, so moves and lifts never hide
        // the keyboard.
        if (isTouchHideSoftInput() && ev.getAction() == MotionEvent.ACTION_DOWN && focus instanceof EditText) {
            Rect rect = new Rect();
            focus.getGlobalVisibleRect(rect);
            // Raw coordinates are screen-based, which matches the global rect. For example, a
            // field at 0..1080 by 200..320 keeps the keyboard for a tap at (500, 250) and hides it
            // for one at (500, 900).
            if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                SoftInputUtils.hideSoftInput(this);
            }
        }
        // The event is always passed on, so the tap still reaches its target after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, avoiding a leaked-window error.
        hideDialogLoading();
        super.onDestroy();
    }
}
