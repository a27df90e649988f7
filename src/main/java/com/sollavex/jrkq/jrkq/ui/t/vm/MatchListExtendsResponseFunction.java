package com.sollavex.jrkq.jrkq.ui.t.vm;

import com.sollavex.jrkq.jrkq.ui.t.bean.MatchListExtendsResponse;

import io.reactivex.functions.Function;

/** Parses the raw answer (the envelope) of the match list's extends request. */
public class MatchListExtendsResponseFunction implements Function<String, MatchListExtendsResponse> {
    @Override
    public MatchListExtendsResponse apply(String body) throws Exception {
        return MatchListResponseFunction.data(body, MatchListExtendsResponse.class);
    }
}
