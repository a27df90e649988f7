package com.sollavex.jrkq.common.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.baselib.utils.AppUtils;

import java.lang.reflect.Type;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * The server's resource config: the primary and backup resource hosts (which take no part in
 * domain switching), and the server's clock.
 */
public class ResourceConfigApi extends BaseHttpApi {
    public static final String RESOURCE_CONFIG = "api/resource/config";
    public static final String SERVER_TIME = "api/resource/time";
    private static final String TAG = "ResourceConfigApi";
    private static final String PREFS = "resource_config";
    private static final String KEY_CONFIG = "config";
    private static final Type CONFIG_TYPE = new TypeToken<Map<String, String>>() {
    }.getType();
    private static final ResourceConfigApi INSTANCE = new ResourceConfigApi();

    private volatile Map<String, String> config;
    private volatile long timeOffset;

    public static ResourceConfigApi getInstance() {
        return INSTANCE;
    }

    public String getPrimaryHosts() {
        Map<String, String> c = config;
        return c == null ? null : c.get("primaryHosts");
    }

    public String getBackupHosts() {
        Map<String, String> c = config;
        return c == null ? null : c.get("backupHosts");
    }

    /** Now in epoch milliseconds, by the server's clock once it is known. */
    public static long getCurrentTime() {
        return System.currentTimeMillis() + INSTANCE.timeOffset;
    }

    /** Loads the config; when that fails, the last one loaded (kept in the preferences) is used. */
    public Disposable loadConfig() {
        return this.<Map<String, String>>observe(RxHttp.get(getBaseUrl() + RESOURCE_CONFIG), null, CONFIG_TYPE)
                .subscribe(map -> {
                    config = map;
                    prefs().edit().putString(KEY_CONFIG, new Gson().toJson(map)).apply();
                }, new ResourceConfigErrorHandler(this));
    }

    /** Takes the server's clock (epoch ms); when that fails, the phone's clock stays in use. */
    public Disposable syncServerTime() {
        return this.<Long>observe(RxHttp.get(getBaseUrl() + SERVER_TIME), null, Long.class)
                .subscribe(time -> timeOffset = time - System.currentTimeMillis(), new ResourceConfigFailureHandler(this));
    }

    private static SharedPreferences prefs() {
        return AppUtils.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static void logConfigFailure(ErrorInfo info) {
        Log.w(TAG, "resource config request failed: " + info.getErrorCode() + " " + info.getErrorMsg());
    }

    static void logTimeFailure(ResourceConfigApi api, ErrorInfo info) {
        Log.w(TAG, "server time unknown (" + info.getErrorMsg() + "), offset stays " + api.timeOffset);
    }

    static void onConfigFailed(ResourceConfigApi api, ErrorInfo info) {
        logConfigFailure(info);
        String json = prefs().getString(KEY_CONFIG, null);
        if (json != null && api.config == null) {
            api.config = new Gson().fromJson(json, CONFIG_TYPE);
        }
    }
}
