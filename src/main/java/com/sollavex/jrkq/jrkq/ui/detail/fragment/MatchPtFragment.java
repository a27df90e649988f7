package com.sollavex.jrkq.jrkq.ui.detail.fragment;

import com.sollavex.jrkq.jrkq.data.MatchItemBean;

import java.util.Map;

/** The 图表 tab of a match: the prediction figures of the match by sport (1 football, 2 basketball). */
public class MatchPtFragment extends MatchItemRowsFragment {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public MatchPtFragment newInstance(MatchItemBean matchItem, int sportType) {
            MatchPtFragment fragment = of(new MatchPtFragment(), matchItem);
            fragment.requireArguments().putInt("sportType", sportType);
            return fragment;
        }
    }

    @Override
    protected String getPath() {
        return "api/match/pt";
    }

    @Override
    protected Map<String, Object> getParams() {
        Map<String, Object> params = super.getParams();
        params.put("sportType", requireArguments().getInt("sportType"));
        return params;
    }
}
