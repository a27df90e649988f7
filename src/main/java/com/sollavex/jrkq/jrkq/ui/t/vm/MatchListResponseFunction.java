package com.sollavex.jrkq.jrkq.ui.t.vm;

import com.sollavex.jrkq.baselib.data.response.MatchScheduleTodayResponse;

import io.reactivex.functions.Function;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.entity.Response;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.ResponseParser;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * Parses a schedule (the data of the answer, a JSON text); with {@code onlySport} the rows of
 * other sports than {@code sportType} are left out.
 */
public class MatchListResponseFunction implements Function<String, MatchScheduleTodayResponse> {
    private final boolean onlySport;
    private final int sportType;

    public MatchListResponseFunction(boolean onlySport, int sportType) {
        this.onlySport = onlySport;
        this.sportType = sportType;
    }

    @Override
    public MatchScheduleTodayResponse apply(String data) {
        MatchScheduleTodayResponse response = GsonUtil.fromJson(data, MatchScheduleTodayResponse.class);
        if (onlySport && response.dataList != null) {
            response.dataList.removeIf(match -> match.sportType != sportType);
        }
        return response;
    }

    /** The data of a raw answer's envelope; a code other than 200 is an error. */
    static <T> T data(String body, Class<T> type) throws ParseException {
        Response<T> response = GsonUtil.fromJson(body, ParameterizedTypeImpl.get(Response.class, type));
        if (response.getCode() != ResponseParser.SUCCESS || response.getData() == null) {
            throw new ParseException(String.valueOf(response.getCode()), response.getMsg(), null);
        }
        return response.getData();
    }
}
