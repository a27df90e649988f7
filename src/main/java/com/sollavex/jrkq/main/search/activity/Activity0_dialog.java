/*
 * Search landing screen: it asks LiveSearchVM for history and hot keywords and shows them in two
 * lists, and any typed or tapped keyword opens ReportDetailActivity for a result. Both view-model
 * results feed updateEmptyState, which decides between the lists, the empty page and the error
 * page. bindEvent uses the views set in initView and the view model set in initVM, so both must
 * run before it. When the result screen returns, onActivityResult either closes this screen or
 * clears the input and reloads history.
 */
package com.sollavex.jrkq.main.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.sollavex.jrkq.baselib.data.live.data.entity.LiveSearchPopular;
import com.sollavex.jrkq.baselib.utils.SimpleTextWatcher;
import com.sollavex.jrkq.baselib.widget.chat.MyEditTextLengthFilter;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.BaseRefreshActivity;
import com.sollavex.jrkq.common.baseapp.AppContext;
import com.sollavex.jrkq.common.dialog.CommonDialog;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.common.statusbar.StatusBarUtils;
import com.sollavex.jrkq.common.utils.NetWorkUtils;
import com.sollavex.jrkq.main.R;
import com.sollavex.jrkq.main.search.vm.LiveSearchVM;
import com.sollavex.jrkq.main.ui.adapter.LiveSearchHistoryAdapter;
import com.sollavex.jrkq.main.ui.adapter.LiveSearchHotAdapter;
import com.sollavex.jrkq.skin.SkinUpdateManager;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class Activity0_dialog extends BaseRefreshActivity {
    /**
     * Passed to ReportDetailActivity.start and compared in onActivityResult, so only returns from
     * that launch can close this screen.
     */
    private int requestCode = 10000;

    private EditText etKeyword;

    private LiveSearchVM searchViewModel;

    private ImageView ivKeyDel;

    private TextView tvCancel;

    private PlaceholderView greydPlaceholderView;

    private LinearLayout llHistory;

    private LinearLayout llHistroyDelete;

    private TextView tvHot;

    /**
     * Both adapters start with empty lists, so updateEmptyState can read getData safely before any
     * result has arrived.
     */
    private LiveSearchHistoryAdapter historyAdapter = new LiveSearchHistoryAdapter(new ArrayList<>());

    private LiveSearchHotAdapter hotAdapter = new LiveSearchHotAdapter(new ArrayList<>());

    @Override
    protected void bindEvent() {
        // Retry reloads both lists; each result calls updateEmptyState again, which replaces the
        // loading page shown here.
        greydPlaceholderView.setPageErrorRetryListener(view -> {
            showPageLoading();
            searchViewModel.getHistory();
            searchViewModel.getHot();
        });
        etKeyword.requestFocus();
        etKeyword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable s) {
                super.afterTextChanged(s);
                ivKeyDel.setVisibility(TextUtils.isEmpty(etKeyword.getText()) ? View.GONE : View.VISIBLE);
            }
        });
        etKeyword.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));
        // Keyword length is limited through MyEditTextLengthFilter with a limit of 10.
        etKeyword.setFilters(new InputFilter[]{new MyEditTextLengthFilter(10)});
        ivKeyDel.setOnClickListener(view -> etKeyword.setText(""));
        tvCancel.setOnClickListener(view -> onCancelClick(view));
        llHistroyDelete.setOnClickListener(view -> onClearHistoryClick(view));
        historyAdapter.setOnItemClickListener((adapter, view, position) -> onHistoryItemClick(adapter, view, position));
        hotAdapter.setOnItemClickListener((adapter, view, position) -> onHotItemClick(adapter, view, position));
        // Observers are tied to this activity's lifecycle, so results are delivered only while it
        // is active.
        searchViewModel.historyResult.observe(this, result -> onHistoryResult(result));
        searchViewModel.hotResult.observe(this, result -> onHotResult(result));
    }

    /**
     * Only the search key is consumed (returns true); other actions return false so the keyboard's
     * default handling still runs. The trimmed text goes to startReport, which drops it if empty,
     * so a keyword of only spaces opens nothing.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            try {
                String keyword = etKeyword.getText().toString().trim();
                startReport(keyword);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    private void onCancelClick(View view) {
        finish();
    }

    private void onClearHistoryClick(View view) {
        showClearHistoryDialog();
    }

    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // A position outside the adapter's data throws here and is caught and logged, so a
            // stale click does nothing.
            LiveSearchPopular item = (LiveSearchPopular) historyAdapter.getData().get(position);
            String keyword = item.getContent();
            startReport(keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onHotItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            LiveSearchPopular item = (LiveSearchPopular) hotAdapter.getData().get(position);
            String keyword = item.getContent();
            startReport(keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed result or null data leaves the current history in place, while a successful empty
     * list clears it. The message stays empty because the error page only appears when both lists
     * are empty and the hot result also reports.
     */
    private void onHistoryResult(LiveDataResult result) {
        if (result != null && result.isSuccess()) {
            List<LiveSearchPopular> data = (List<LiveSearchPopular>) result.getData();
            if (data != null) {
                historyAdapter.setNewData(data);
            }
        }

        String msg = "";
        updateEmptyState(msg);
    }

    private void onHotResult(LiveDataResult result) {
        if (result != null && result.isSuccess()) {
            List<LiveSearchPopular> data = (List<LiveSearchPopular>) result.getData();
            // Unlike history, an empty hot list never replaces what is already shown.
            if (data != null && !data.isEmpty()) {
                hotAdapter.setNewData(data);
            }
        }
        String msg = "";
        // The server message is used when present; a null result or empty message falls back to
        // the fixed text below.
        if (result != null) {
            msg = result.getMessage();
        }
        if (TextUtils.isEmpty(msg)) {
            msg = "网络异常";
        }
        updateEmptyState(msg);
    }

    /**
     * Only a Fragment owner launches this screen; any other LifecycleOwner, an Activity included,
     * is ignored.
     */
    public static void start(LifecycleOwner context) {
        if (context == null) {
            return;
        }
        if (context instanceof Fragment) {
            Fragment fragment = (Fragment) context;
            FragmentActivity activity = fragment.getActivity();
            Intent intent = new Intent(activity, Activity0_dialog.class);
            fragment.startActivity(intent);
        }
    }

    /**
     * The result screen is started for a result with requestCode, so its outcome comes back
     * through onActivityResult.
     */
    private void startReport(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            ReportDetailActivity.start(this, keyword, requestCode);
        }
    }

    /**
     * Confirming dismisses the dialog and then asks the view model to clear history; cancelling
     * only dismisses it.
     */
    private void showClearHistoryDialog() {
        CommonDialog commonDialog = new CommonDialog(this, "", "你确认要删除历史吗？");
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                    searchViewModel.clearHistory();
                }
            }

            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }
        });
        commonDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.l5;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return greydPlaceholderView;
    }

    /**
     * Each section is shown only when its adapter has data. Example: history empty and hot with 4
     * items gives llHistory gone, tvHot visible and loading hidden. With both empty, a connected
     * device shows the empty page, and an offline one shows the error page with err.
     */
    public void updateEmptyState(String err) {
        boolean history = historyAdapter.getData() != null && !historyAdapter.getData().isEmpty();
        boolean hot = hotAdapter.getData() != null && !hotAdapter.getData().isEmpty();
        llHistory.setVisibility(history ? View.VISIBLE : View.GONE);
        tvHot.setVisibility(hot ? View.VISIBLE : View.GONE);
        if (history || hot) {
            hidePageLoading();
        } else {
            if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                showPageEmpty("");
            } else {
                showPageError(err);
            }
        }
    }

    @Override
    protected void initData() {
        // Loading is shown first and stays until the first result reaches updateEmptyState.
        showPageLoading();
        searchViewModel.getHistory();
        searchViewModel.getHot();
    }

    @Override
    protected void initImmersionBar() {
        // Dark mode uses a fixed navigation bar color and light status-bar text; otherwise the
        // base class supplies both.
        if (SkinUpdateManager.getInstance().isDarkMode()) {
            ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(false).navigationBarColor(com.sollavex.jrkq.baselib.R.color.color_181920).init();
        } else {
            ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(getNavigationBarColor()).statusBarDarkFont(getStatusBarDarkFont()).init();
        }
    }

    @Override
    public void initVM() {
        searchViewModel = getViewModel(LiveSearchVM.class);
    }

    @Override
    protected void initView() {
        //设置状态栏高度
        View statusBar = findView(R.id.c);
        // The spacer view at the top is resized to the real status bar height, so the content
        // starts below it with a transparent status bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBar.setLayoutParams(layoutParams);

        greydPlaceholderView = findView(R.id.nk);
        etKeyword = findView(R.id.de);
        ivKeyDel = findView(R.id.d9);
        tvCancel = findView(R.id.q3);
        llHistory = findView(R.id.r70);
        llHistroyDelete = findView(R.id.r77);
        tvHot = findView(R.id.r75);

        RecyclerView rvHistory = findView(R.id.r7y);
        RecyclerView rvHot = findView(R.id.r7w);

        // History keywords wrap like tags in a flexbox; hot keywords sit in a two-column grid.
        rvHistory.setLayoutManager(new FlexboxLayoutManager(mContext));
        rvHistory.setAdapter(historyAdapter);
        rvHot.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvHot.setAdapter(hotAdapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ReportDetailActivity sets RESULT_OK only from its cancel button, so cancelling there
        // closes both screens. Any other return, such as back or a cleared keyword, empties the
        // input and refreshes history, which the search may have changed.
        if (this.requestCode == requestCode && Activity.RESULT_OK == resultCode) {
            finish();
        } else {
            etKeyword.setText("");
            searchViewModel.getHistory();
        }
    }

    /**
     * Clicks are wired individually in bindEvent, so this hook has nothing to handle.
     */
    @Override
    protected void processClick(View view) {

    }
}
