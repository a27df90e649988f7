package com.sollavex.jrkq.jrkq1.api;

import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.callback.LifecycleCallback;

public class ZonePersonalHttApi extends BaseHttpApi {

    public static void reportError(LifecycleCallback callback, ErrorInfo info) {
        failed(callback, info);
    }

    public static void notifyError(LifecycleCallback callback, ErrorInfo info) {
        failed(callback, info);
    }
}
