/*
 * Gives each page a fixed setup order and lifecycle hooks. onCreateView inflates getLayoutId, then
 * onViewCreated runs the setup hooks in order, so view models exist before views are bound and
 * data loads last. A connectivity receiver is active between onStart and onStop and reports only
 * real changes of the connected state. Helpers cover view lookup, view models scoped to the page
 * or its activity, a placeholder view that subclasses supply, a reusable loading dialog and
 * toasts.
 */
package com.sollavex.jrkq.common.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;

/**
 * Base page. Once its view exists it runs {@link #getIntentData}, {@link #initVM},
 * {@link #initView}, {@link #bindEvent}, {@link #observeEvent}, then {@link #initData} — or, with
 * {@link #enableLazyData}, {@link #onLazyLoad} on the first resume. Later resumes call
 * {@link #loadOnResume}. Network changes reach {@link #onNetworkChanger}.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach and kept afterwards; it is null before the first attach, which the toast
     * helpers check for.
     */
    protected Context mContext;
    protected View rootView;
    /**
     * True once onLazyLoad has run for the current view; onDestroyView resets it, so a recreated
     * view loads lazily again.
     */
    private boolean lazyLoadFinish;
    private ProgressDialog loadingDialog;
    /**
     * Boxed so that null can mean no state seen yet; while it is null, a broadcast only records
     * the state.
     */
    private Boolean connected;

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            boolean now = info != null && info.isConnected();
            // CONNECTIVITY_ACTION is a sticky broadcast, so registering in onStart delivers the
            // current state at once, and with connected still null that first delivery is only
            // stored. After that, true then false calls onNetworkChanger(false), while true then
            // true calls nothing. connected is kept across onStop, so a change that happened while
            // stopped is reported when the next onStart re-registers.
            if (connected != null && connected != now) {
                onNetworkChanger(now);
            }
            connected = now;
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would give the view two parents.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run in this order so that arguments are read before view models are made, and
        // views and listeners exist before observers and the data load can update them.
        getIntentData();
        initVM();
        initView();
        bindEvent();
        observeEvent();
        // Lazy pages skip initData here; onResume runs onLazyLoad for them instead.
        if (!enableLazyData()) {
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume of a lazy page loads through onLazyLoad and skips loadOnResume. Every
        // other resume calls loadOnResume, including the first resume of a non-lazy page, which
        // comes right after initData.
        if (enableLazyData() && !lazyLoadFinish) {
            lazyLoadFinish = true;
            onLazyLoad();
        } else {
            loadOnResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mContext.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onStop() {
        try {
            mContext.unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException notRegistered) {
            // the host forgot the receiver (a test environment resets its registrations)
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Dismisses a dialog that is still showing before the view goes away, so it isn't left on
        // screen over a page without a view.
        hideDialogLoading();
        lazyLoadFinish = false;
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected void bindEvent() {
    }

    protected void initVM() {
    }

    protected void getIntentData() {
    }

    protected void observeEvent() {
    }

    protected void processClick(View v) {
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    /** True to load on the first resume instead of right after the views are set up. */
    public boolean enableLazyData() {
        // Subclasses return true to defer loading; inside an adapter that resumes only the current
        // page, this means loading when the page is first shown.
        return false;
    }

    protected void onLazyLoad() {
        // Defaults to initData, so a lazy page only needs to override enableLazyData.
        initData();
    }

    protected void loadOnResume() {
    }

    public boolean isLazyLoadFinish() {
        return lazyLoadFinish;
    }

    public void onNetworkChanger(boolean isConnect) {
    }

    public boolean isActive() {
        // True only while the page is attached to an activity that is not finishing;
        // showDialogLoading depends on it.
        return isAdded() && !isDetached() && getActivity() != null && !getActivity().isFinishing();
    }

    public PlaceholderView getPlaceholderView() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // Returns null before onCreateView or when no view has that id. Because the cast is
        // unchecked, a wrong target type fails with ClassCastException where the result is
        // assigned.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public <T extends View> T findViewById(int id) {
        return findView(id);
    }

    public <T extends ViewModel> T getViewModel(Class<T> type) {
        // Scoped to this fragment, so each page instance gets its own view model;
        // getViewModelWithActivity shares one among all fragments of that activity.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(type);
    }

    public <T extends ViewModel> T getViewModelWithActivity(Class<T> type, FragmentActivity activity) {
        return new ViewModelProvider(activity, ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication())).get(type);
    }

    public void showPageLoading() {
        // The placeholder helpers do nothing unless a subclass returns a view from
        // getPlaceholderView.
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
        // Returns early when the page is not active, so no dialog opens over a detached or
        // finishing host.
        if (!isActive()) {
            return;
        }
        // One dialog is created on first use and then reused. A repeated call only updates the
        // message, and null or empty text shows the default loading text.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(mContext);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        loadingDialog.show();
    }

    public void hideDialogLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToastMsgShort(String msg) {
        // Empty messages, and a page that was never attached, produce no toast.
        if (mContext != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToastMsgLong(String msg) {
        if (mContext != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
        }
    }
}
