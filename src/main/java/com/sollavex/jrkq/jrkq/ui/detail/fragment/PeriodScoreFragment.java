/*
 * Loads a match's per-period scores by its id and draws them as a three-row table built in code: a
 * header row, a host row and a guest row. Each row gets one cell per period plus a final total
 * cell. Subclasses supply the total column's title and may replace total(), as the tennis tab does
 * to count sets won. initData() shows loading and sends the request, then calls showPeriods() or
 * shows an error page with retry; the request is disposed when the view is destroyed.
 */
package com.sollavex.jrkq.jrkq.ui.detail.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.base.BaseRefreshFragment;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.data.MatchItemBean;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * The 赛况 tab of a match played in periods (quarters, innings, sets): a table of each team's
 * score per period and its total ({@link #total}).
 */
public abstract class PeriodScoreFragment extends BaseRefreshFragment {
    /**
     * The match id is appended straight to this path, so the trailing slash has to stay.
     */
    public static final String PERIODS_URL = "api/match/periods/";
    private PlaceholderView placeholderView;
    private Disposable request;

    /**
     * Same pattern as MatchItemRowsFragment.of: stores the match under "matchItem" and replaces
     * any existing arguments.
     */
    protected static <T extends PeriodScoreFragment> T of(T fragment, MatchItemBean matchItem) {
        Bundle args = new Bundle();
        args.putParcelable("matchItem", matchItem);
        fragment.setArguments(args);
        return fragment;
    }

    /** The title of the total column. */
    protected abstract String getTotalTitle();

    /** A team's total: the sum of its period scores (team 1 is the host). */
    protected int total(List<MatchScheduleTodayPeriodItemBean> periods, boolean host) {
        // Example: host period scores 25, 30, 22 and 28 give 105; an empty list gives 0.
        int sum = 0;
        for (MatchScheduleTodayPeriodItemBean period : periods) {
            sum += host ? period.getTeam1() : period.getTeam2();
        }
        return sum;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.period_score_fragment;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.period_placeholder);
        // Retrying from the error page simply reruns initData().
        placeholderView.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initData() {
        MatchItemBean item = requireArguments().getParcelable("matchItem");
        showPageLoading();
        // A missing match item requests id 0, ending the URL in periods/0.
        request = new BaseHttpApi().getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + PERIODS_URL + (item == null ? 0 : item.getMatchId())))
                .asParser(new ResponseParser<List<MatchScheduleTodayPeriodItemBean>>(new TypeToken<List<MatchScheduleTodayPeriodItemBean>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(periods -> showPeriods(item, periods), e -> {
                    // An empty error message falls back to a generic tap-to-retry prompt.
                    String msg = new ErrorInfo(e).getErrorMsg();
                    showPageError(TextUtils.isEmpty(msg) ? "加载失败，点击重试" : msg);
                });
    }

    private void showPeriods(MatchItemBean item, List<MatchScheduleTodayPeriodItemBean> periods) {
        TableLayout table = findView(R.id.period_table);
        // Clearing first keeps a reload from adding a second set of rows.
        table.removeAllViews();
        // A null or empty period list is treated as a match not yet started and shown as an empty
        // page.
        if (periods == null || periods.isEmpty()) {
            showPageEmpty("比赛未开始");
            return;
        }
        hidePageLoading();
        // The header's first cell is blank so period names sit above the scores, with the team
        // names forming the first column.
        TableRow head = row(table, "", "#9BA7BD");
        TableRow host = row(table, item == null ? "" : item.getHostTeamName(), "#2C2A29");
        TableRow guest = row(table, item == null ? "" : item.getGuestTeamName(), "#2C2A29");
        for (MatchScheduleTodayPeriodItemBean period : periods) {
            // Each period goes through corrector() before its name and scores are read, and before
            // total() later walks the same list.
            period.corrector();
            cell(head, period.name, "#9BA7BD");
            cell(host, String.valueOf(period.getTeam1()), "#2C2A29");
            cell(guest, String.valueOf(period.getTeam2()), "#2C2A29");
        }
        cell(head, getTotalTitle(), "#9BA7BD");
        // The totals are drawn in red and come from total(), which subclasses may override.
        cell(host, String.valueOf(total(periods, true)), "#FF4343");
        cell(guest, String.valueOf(total(periods, false)), "#FF4343");
    }

    private TableRow row(TableLayout table, String first, String color) {
        TableRow row = new TableRow(mContext);
        table.addView(row);
        cell(row, first, color);
        return row;
    }

    private void cell(TableRow row, String text, String color) {
        TextView cell = new TextView(mContext);
        cell.setText(text);
        cell.setTextColor(Color.parseColor(color));
        cell.setGravity(Gravity.CENTER);
        // The padding is given in raw pixels, not dp.
        cell.setPadding(16, 20, 16, 20);
        row.addView(cell);
    }

    @Override
    public void onDestroyView() {
        // Disposing stops a late answer from drawing into a destroyed view.
        if (request != null) {
            request.dispose();
        }
        super.onDestroyView();
    }
}
