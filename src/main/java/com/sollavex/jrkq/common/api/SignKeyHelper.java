package com.sollavex.jrkq.common.api;

import android.util.Log;

import rxhttp.RxHttp;

/**
 * The chat signature settings from the server. They are loaded on first use and kept; while
 * they can't be loaded, {@link #d} gives null (and asks again next time).
 */
public class SignKeyHelper extends BaseHttpApi {
    public static final String SIGN_KEY = "api/im/signKey";
    private static final SignKeyHelper INSTANCE = new SignKeyHelper();

    private volatile SignKeyData data;

    public static SignKeyHelper a() {
        return INSTANCE;
    }

    /** Blocks while loading: call off the main thread. */
    public SignKeyData d() {
        if (data == null) {
            try {
                data = this.<SignKeyData>observe(RxHttp.get(getBaseUrl() + SIGN_KEY), null, SignKeyData.class)
                        .blockingFirst();
            } catch (Exception e) {
                Log.w("SignKeyHelper", "sign key not loaded: " + e.getMessage());
            }
        }
        return data;
    }
}
