/*
 * Lists one kind of search result for a keyword. A subclass picks the kind through getType and is
 * made through withKeyword, which puts the keyword into the arguments. initView reads the keyword
 * back, wires the list and the retry button, and initData loads the first page, swapping the
 * placeholder between its loading, empty, error and hidden states. search replaces the keyword and
 * reloads when the view exists.
 */
package com.sollavex.jrkq.main.search.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.api.httpapi.LiveHttpApi;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.common.callback.ScopeCallback;
import com.sollavex.jrkq.main.R;

import java.util.ArrayList;
import java.util.List;

/** The results of one kind (see {@link #getType}) for the search keyword; {@link #search} runs a new search. */
public abstract class LiveSearchResultFragment extends BaseFragment {
    private String keyword;
    private PlaceholderView placeholderView;
    /**
     * The adapter is a field that starts with an empty list; each load replaces its data
     * wholesale.
     */
    private final BaseQuickAdapter<Result, BaseViewHolder> adapter = new BaseQuickAdapter<Result, BaseViewHolder>(R.layout.search_result_item, new ArrayList<>()) {
        @Override
        protected void convert(BaseViewHolder helper, Result item, int position) {
            helper.setText(R.id.search_result_title, item.title);
            helper.setText(R.id.search_result_desc, item.desc);
        }
    };

    /** A search result: what it is and a line about it. */
    public static class Result {
        String title;
        String desc;
    }

    /** The kind of result the server searches (0 all, 1 anchors, 2 lives, 3 teams, ...). */
    protected abstract int getType();

    /**
     * The keyword goes into the arguments under "keyword", which initView reads back, so it
     * survives the fragment being re-created.
     */
    static <F extends LiveSearchResultFragment> F withKeyword(F fragment, String keyword) {
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_result_fragment;
    }

    @Override
    protected void initView() {
        // Without arguments the keyword is null.
        keyword = getArguments() == null ? null : getArguments().getString("keyword");
        placeholderView = findView(R.id.search_result_state);
        RecyclerView list = findView(R.id.search_result_list);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(adapter);
        // Retry simply reruns the whole load.
        placeholderView.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initData() {
        showPageLoading();
        // Only the first page is asked for, and the results are parsed as Result rows.
        new LiveHttpApi().search(keyword, getType(), 1, Result.class, new ScopeCallback<List<Result>>(null) {
            @Override
            public void onSuccess(List<Result> data) {
                // The answer can arrive after the fragment is gone; isActive() stops it from
                // touching the views then.
                if (!isActive()) {
                    return;
                }
                adapter.setNewData(data);
                // An empty list shows the "no result" placeholder; otherwise the loading
                // placeholder is hidden and the list shows.
                if (data.isEmpty()) {
                    showPageEmpty(getString(R.string.search_no_result));
                } else {
                    hidePageLoading();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the old rows stay, and the error page, whose retry calls initData,
                // covers them.
                if (isActive()) {
                    showPageError(msg);
                }
            }
        });
    }

    /**
     * With a view, the new keyword is searched at once.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        if (getView() != null) {
            initData();
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
