/*
 * Keeps the expert-nickname search history in a private SharedPreferences file as one
 * newline-joined string, and shows it as a column of tappable TextViews. Searches travel on the
 * LiveEventBus channel EVENT, which this fragment both posts to and observes. A tapped entry posts
 * its keyword, and the observer moves that keyword to the front. Each save also redraws the list,
 * so the stored and shown history stay in step.
 */
package com.sollavex.jrkq.jrkq2.view.ui.fragemnt;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialSpecialSearch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The recent expert searches (newest first, at most 10); tapping one searches it again. */
public class MaterialSpecialSearchHistoryFragment extends BaseFragment {
    /**
     * Package-visible so the result fragment subscribes to the same channel.
     */
    static final String EVENT = "KEY_MATERIAL_SPECIAL_SEARCH_EVENT";
    private static final String PREFS = "material_special_search";
    private static final int MAX = 10;
    private LinearLayout historyLayout;

    public static MaterialSpecialSearchHistoryFragment newInstance() {
        return new MaterialSpecialSearchHistoryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.material_search_history;
    }

    @Override
    protected void initView() {
        historyLayout = findView(R.id.material_history_list);
        // Clearing saves an empty list. join turns it into "", which load reads back as no
        // entries.
        findView(R.id.material_history_clear).setOnClickListener(v -> save(new ArrayList<>()));
    }

    @Override
    protected void bindEvent() {
        LiveEventBus.get(EVENT, MaterialSpecialSearch.class).observe(this, search -> {
            List<String> history = load();
            // Removing first drops an existing copy, so a repeated nickname moves to the front
            // instead of appearing twice. For example, [b, a] followed by a search for a gives [a,
            // b].
            history.remove(search.getNickname());
            history.add(0, search.getNickname());
            // Keeps the newest MAX entries, so an 11th distinct search drops the oldest one.
            save(history.subList(0, Math.min(MAX, history.size())));
        });
    }

    @Override
    protected void initData() {
        render(load());
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private List<String> load() {
        String saved = prefs().getString("history", "");
        // The isEmpty check stops "" from splitting into one empty entry. The ArrayList copy makes
        // the result mutable for remove and add.
        return TextUtils.isEmpty(saved) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    private void save(List<String> history) {
        prefs().edit().putString("history", TextUtils.join("\n", history)).apply();
        render(history);
    }

    private void render(List<String> history) {
        historyLayout.removeAllViews();
        // 8dp converted to pixels for the current screen density.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (String keyword : history) {
            TextView item = new TextView(mContext);
            item.setText(keyword);
            item.setPadding(pad, pad, pad, pad);
            // keyword is captured per row, so each row re-posts its own nickname.
            item.setOnClickListener(v -> LiveEventBus.get(EVENT, MaterialSpecialSearch.class).post(new MaterialSpecialSearch(keyword)));
            historyLayout.addView(item);
        }
    }
}
