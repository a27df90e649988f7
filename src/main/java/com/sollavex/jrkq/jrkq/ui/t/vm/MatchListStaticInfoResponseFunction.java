package com.sollavex.jrkq.jrkq.ui.t.vm;

import com.sollavex.jrkq.jrkq.ui.t.bean.MatchListStaticInfoResponse;

import io.reactivex.functions.Function;

/** Parses the raw answer (the envelope) of the match list's static-info request. */
public class MatchListStaticInfoResponseFunction implements Function<String, MatchListStaticInfoResponse> {
    @Override
    public MatchListStaticInfoResponse apply(String body) throws Exception {
        return MatchListResponseFunction.data(body, MatchListStaticInfoResponse.class);
    }
}
