package com.sollavex.jrkq.common.api;

import com.sollavex.jrkq.common.callback.ApiCallback;

public class StatisticsHttpApi extends BaseHttpApi {

    static void q(ApiCallback callback, ErrorInfo info) {
        failed(callback, info);
    }

    static void s(ApiCallback callback, ErrorInfo info) {
        failed(callback, info);
    }
}
