package com.sollavex.jrkq.jrkq.ui.t.bean;

import com.sollavex.jrkq.baselib.data.match.MatchOdsBean;

import java.util.HashMap;

/** The odds of the listed matches, by match id. */
public class MatchListOdsResponse {
    public HashMap<Integer, MatchOdsBean> dataList;
}
