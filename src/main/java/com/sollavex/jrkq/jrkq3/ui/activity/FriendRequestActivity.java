/*
 * Lets the user pick which match groups to show for one match type and date, then saves the choice
 * and notifies listeners. initData asks the view model for the filter list, and its observer
 * refills the shared filters list that the two-column grid adapter displays. Taps, select-all and
 * invert flip the selected flag on entries of that list. Each change redraws the grid and
 * recomputes the summary text and button states. Confirm stores the selected entries in
 * MatchFilterManager, posts true on a LiveEventBus channel keyed by the match type and closes the
 * screen.
 */
package com.sollavex.jrkq.jrkq3.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.skin.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.data.MatchEnum;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.common.utils.ErrorUtil;
import com.sollavex.jrkq.common.utils.OnSingleClickListener;
import com.sollavex.jrkq.common.utils.StrUtil;
import com.sollavex.jrkq.common.utils.TimeUtil;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.jrkq3.R;
import com.sollavex.jrkq.jrkq3.base.BaseESportsActivity;
import com.sollavex.jrkq.jrkq3.manager.MatchFilterManager;
import com.sollavex.jrkq.jrkq3.model.MatchFilter;
import com.sollavex.jrkq.jrkq3.ui.adapter.MatchFilterRcvAdapter;
import com.sollavex.jrkq.jrkq3.vm.MatchListVM;
import com.sollavex.jrkq.skin.SkinUpdateManager;

import java.util.ArrayList;
import java.util.List;

public class FriendRequestActivity extends BaseESportsActivity {
    private CommonTitleBar titleBar;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private TextView selectAllButton;
    private TextView invertButton;
    private TextView selectedCountText;
    private TextView confirmButton;
    private MatchFilterRcvAdapter filterAdapter;
    private MatchListVM viewModel;

    /**
     * Default kept when the intent is missing or has no matchType extra.
     */
    private int matchType = MatchEnum.DOTA.code;
    /**
     * May stay null from the intent; initData then sets it to today's date, so the request and the
     * saved filters use the same date.
     */
    private String selectDate;
    /**
     * One list object shared by every method here and passed to the adapter constructor; it is
     * cleared and refilled, never reassigned.
     */
    private List<MatchFilter> filters = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.v0;
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        matchType = intent.getIntExtra("matchType", matchType);
        selectDate = intent.getStringExtra("selectDate");
    }

    @Override
    protected void initData() {
        // Also run by the error-retry button, so a retry shows the loader again and reuses the
        // date fixed on the first run.
        showPageLoading();
        if (TextUtils.isEmpty(selectDate)) {
            selectDate = TimeUtil.formatNow("yyyy-MM-dd");
        }
        viewModel.loadMatchFilters(matchType, selectDate);
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MatchListVM.class);
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.rod);
        recyclerView = findView(R.id.roq);
        placeholderView = findView(R.id.roo);
        selectAllButton = findView(R.id.roh);
        invertButton = findView(R.id.rov);
        selectedCountText = findView(R.id.rox);
        confirmButton = findView(R.id.roz);
        if (SkinUpdateManager.getInstance().isDarkSkin()) {
            titleBar.setStatusBarMode(1);
        } else {
            titleBar.setStatusBarMode(0);
        }
        confirmButton.setBackground(SkinCompatResources.getDrawable(this, R.drawable.hh));
        initAdapter();
    }

    private void initAdapter() {
        filterAdapter = new MatchFilterRcvAdapter(filters);
        recyclerView.setAdapter(filterAdapter);
        // Two filter cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getBaseContext(), 2));
        filterAdapter.setOnItemClickListener(
                (baseQuickAdapter, view, position) ->
                        toggleFilter(baseQuickAdapter, view, position));
    }

    @Override
    protected void observeEvent() {
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((view, action, s) -> onTitleBarAction(view, action, s));
        selectAllButton.setOnClickListener(v -> selectAll(v));
        invertButton.setOnClickListener(v -> invert(v));
        confirmButton.setOnClickListener(v -> confirmSelection(v));
        placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                initData();
            }
        });
    }

    @Override
    protected void observeLiveData() {
        viewModel.matchFilterData.observe(this, new LiveDataObserver<List<MatchFilter>>() {
            @Override
            public void onFailure(int code, String msg) {
                showPageError(ErrorUtil.getErrorMessage(msg));
            }

            @Override
            public void onSuccess(List<MatchFilter> data) {
                hidePageLoading();
                // A null list shows the empty page and leaves filters as they were; an empty list
                // is caught later by refreshList.
                if (data == null) {
                    showPageEmpty("暂无比赛数据");
                    return;
                }
                filters.clear();
                filters.addAll(data);
                refreshList();
                refreshSummary();
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    private void toggleFilter(BaseQuickAdapter adapter, View view, int position) {
        // Positions outside filters are ignored.
        if (position < 0 || position >= filters.size()) {
            return;
        }
        MatchFilter matchFilter = filters.get(position);
        matchFilter.setSelected(!matchFilter.isSelected());
        refreshList();
        refreshSummary();
    }

    private void onTitleBarAction(View view, int action, String extra) {
        // 2: 标题栏左侧返回按钮
        if (action == 2) {
            finish();
        }
    }

    private void selectAll(View view) {
        for (MatchFilter f : filters) {
            f.setSelected(true);
        }
        refreshList();
        refreshSummary();
    }

    private void invert(View view) {
        for (MatchFilter f : filters) {
            f.setSelected(!f.isSelected());
        }
        refreshList();
        refreshSummary();
    }

    private void confirmSelection(View view) {
        List<MatchFilter> selectedFilters = new ArrayList<>();
        for (MatchFilter filter : filters) {
            if (filter.isSelected()) {
                selectedFilters.add(filter);
            }
        }
        // Only selected entries are saved, under this screen's match type and date; observers of
        // the MATCH_FILTER_CHANGE channel for the same type then receive true.
        MatchFilterManager.getInstance().saveFilters(matchType, selectDate, selectedFilters);
        LiveEventBus.get("MATCH_FILTER_CHANGE" + matchType).post(true);
        finish();
    }

    private void refreshList() {
        if (filterAdapter != null) {
            filterAdapter.notifyDataSetChanged();
        }
        // Runs after every change, so an empty list, including one received from the view model,
        // switches to the empty page.
        if (filters.isEmpty()) {
            showPageEmpty("暂无比赛数据");
        }
    }

    private void refreshSummary() {
        // Match counts are sums of getNumber, and the type count counts selected entries. Example:
        // one selected filter with 3 matches and one unselected with 5 give "已选3/8场", and the
        // color span runs from 2 to 2 plus the length of "3", which is 3, so it marks only the
        // selected count.
        int selectedMatchCount = 0;
        int totalMatchCount = 0;
        int selectedTypeCount = 0;
        for (MatchFilter filter : filters) {
            if (filter.isSelected()) {
                selectedTypeCount++;
                selectedMatchCount += filter.getNumber();
            }
            totalMatchCount += filter.getNumber();
        }
        String text = "已选" + selectedMatchCount + "/" + totalMatchCount + "场";
        selectedCountText.setText(StrUtil.getColorSpan(this, text, R.color.color_skin_main_secondary, 2, String.valueOf(selectedMatchCount).length() + 2));
        // An empty list also gives selectedTypeCount equal to the size (0 and 0), so select-all is
        // disabled then as well.
        if (selectedTypeCount == filters.size()) {
            selectAllButton.setEnabled(false);
            selectAllButton.setTextColor(SkinCompatResources.getColor(getContext(),R.color.skin_9BA7BD_66FFFFFF));
        } else {
            selectAllButton.setEnabled(true);
            selectAllButton.setTextColor(SkinCompatResources.getColor(getContext(),R.color.skin_67B6FF_A4D3FF));
        }
        // Confirm needs at least one selected entry; invert stays enabled in both branches.
        if (selectedTypeCount == 0) {
            invertButton.setEnabled(true);
            confirmButton.setEnabled(false);
        } else {
            invertButton.setEnabled(true);
            confirmButton.setEnabled(true);
        }
    }

    public static void launch(Activity act, int matchType, String selectedDate) {
        // A null activity is ignored and no screen starts; the extra keys must match the ones read
        // in getIntentData.
        if (act == null) {
            return;
        }
        Intent intent = new Intent(act, FriendRequestActivity.class);
        intent.putExtra("matchType", matchType);
        intent.putExtra("selectDate", selectedDate);
        act.startActivity(intent);
    }
}
