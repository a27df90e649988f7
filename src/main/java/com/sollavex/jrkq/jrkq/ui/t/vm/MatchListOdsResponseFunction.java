package com.sollavex.jrkq.jrkq.ui.t.vm;

import com.sollavex.jrkq.jrkq.ui.t.bean.MatchListOdsResponse;

import io.reactivex.functions.Function;

/** Parses the raw answer (the envelope) of the match list's ods request. */
public class MatchListOdsResponseFunction implements Function<String, MatchListOdsResponse> {
    @Override
    public MatchListOdsResponse apply(String body) throws Exception {
        return MatchListResponseFunction.data(body, MatchListOdsResponse.class);
    }
}
