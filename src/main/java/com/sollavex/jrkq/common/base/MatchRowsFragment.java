/*
 * Loads and shows one match data table in a fragment. initData sends a GET to the base URL plus
 * getPath with getParams. The reply's data is parsed as a list of rows and handled on the main
 * thread. showRows refills the rows list, which the adapter from initView shares, and then picks
 * the list, the empty page or the error page. Only one request is kept at a time, and it is
 * disposed when a new load starts or when the view is destroyed.
 */
package com.sollavex.jrkq.common.base;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.baselib.R;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.data.bean.MatchRow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * A match data tab: asks the server ({@link #getPath} with {@link #getParams}) for its rows and
 * shows each as host value, name, guest value. No rows: the empty page; a failure: the error page,
 * tapped to load again. {@link #initDataExt} loads again (e.g. for another season).
 */
public abstract class MatchRowsFragment extends BaseRefreshFragment {
    /**
     * The same list instance backs the adapter, so showRows changes it in place and notifies;
     * replacing the list would leave the adapter showing the old one.
     */
    protected final List<MatchRow> rows = new ArrayList<>();
    private PlaceholderView placeholderView;
    /**
     * The current load; it is kept so that a newer load or view destruction can cancel it.
     */
    private Disposable request;

    /** The path relative to the server's base URL. */
    protected abstract String getPath();

    protected abstract Map<String, Object> getParams();

    /** A tapped row; nothing by default. */
    protected void onRowClick(MatchRow row) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_rows_fragment;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Stays null until initView finds the view.
        return placeholderView;
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.match_rows_placeholder);
        // A tap on the error page runs the full load again.
        placeholderView.setPageErrorRetryListener(v -> initData());
        RecyclerView list = findView(R.id.match_rows_list);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        BaseQuickAdapter<MatchRow, BaseViewHolder> adapter = new BaseQuickAdapter<MatchRow, BaseViewHolder>(R.layout.match_row_item, rows) {
            @Override
            protected void convert(BaseViewHolder helper, MatchRow item, int position) {
                helper.setText(R.id.match_row_left, item.getLeft()).setText(R.id.match_row_title, item.getTitle())
                        .setText(R.id.match_row_right, item.getRight());
            }
        };
        // position indexes rows directly, because the adapter was built on this list.
        adapter.setOnItemClickListener((a, view, position) -> onRowClick(rows.get(position)));
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        if (request != null) {
            // Cancelling the earlier call stops a slow older reply from overwriting the rows of a
            // newer one, for example after a fast season switch.
            request.dispose();
        }
        showPageLoading();
        // The generic list type comes from a TypeToken, because a plain class literal would lose
        // the element type.
        request = new BaseHttpApi().getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + getPath())).addAll(getParams())
                .asParser(new ResponseParser<List<MatchRow>>(new TypeToken<List<MatchRow>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRows, e -> {
                    String msg = new ErrorInfo(e).getErrorMsg();
                    // An empty or null error message falls back to a fixed retry prompt.
                    showPageError(TextUtils.isEmpty(msg) ? "加载失败，点击重试" : msg);
                });
    }

    @Override
    public void initDataExt() {
        // Before the view is created there are no views to fill, so the call is skipped.
        if (rootView != null) {
            initData();
        }
    }

    protected void showRows(List<MatchRow> data) {
        rows.clear();
        // A null result is treated as no rows and shows the empty page.
        if (data != null) {
            rows.addAll(data);
        }
        RecyclerView list = findView(R.id.match_rows_list);
        // The adapter is the one set in initView.
        list.getAdapter().notifyDataSetChanged();
        if (rows.isEmpty()) {
            showPageEmpty("暂无数据");
        } else {
            hidePageLoading();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops a late reply from touching views that are gone.
        if (request != null) {
            request.dispose();
        }
        super.onDestroyView();
    }
}
