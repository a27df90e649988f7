package com.sollavex.jrkq.jrkq2.view.ui.fragemnt;

import android.os.Bundle;
import android.text.TextUtils;

import com.sollavex.jrkq.baselib.constant.RouterIntent;
import com.sollavex.jrkq.common.base.MatchRowsFragment;
import com.sollavex.jrkq.common.data.bean.MatchRow;
import com.sollavex.jrkq.jrkq2.model.api.MaterialHttpApi;

import java.util.HashMap;
import java.util.Map;

/**
 * The server's hot matches of a {@code type} (host, league and time, guest), or the matches found
 * for a keyword once {@link #search} names one; a tapped match opens its match page.
 */
public class HotMatchFragment extends MatchRowsFragment {

    public static HotMatchFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        HotMatchFragment fragment = new HotMatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** Finds the matches for {@code keyword}; an empty one shows the hot matches again. */
    public void search(String keyword) {
        requireArguments().putString("keyword", keyword);
        initDataExt();
    }

    private String keyword() {
        return requireArguments().getString("keyword", "");
    }

    @Override
    protected String getPath() {
        return TextUtils.isEmpty(keyword()) ? MaterialHttpApi.HOT_MATCH_URL : MaterialHttpApi.MATCH_SEARCH_URL;
    }

    @Override
    protected Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", requireArguments().getInt("type"));
        if (!TextUtils.isEmpty(keyword())) {
            params.put("keyword", keyword());
        }
        return params;
    }

    @Override
    protected void onRowClick(MatchRow row) {
        RouterIntent.toMatchDetail(mContext, row.getId(), row.getType());
    }
}
