package com.sollavex.jrkq.config.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.api.OnError;

import java.lang.reflect.Type;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * The menu config of the app's channel: which feature switches (menu ids, see ConfigId) are on.
 * It comes from the server ({"id": 1 on / 0 off}) and is kept in the preferences between launches.
 */
public class MenuConfigHelper {
    public static final String MENU_CONFIG = "api/menu/config";
    private static final String PREFS = "menu_config";
    private static final String KEY_CONFIG = "config";
    private static final Type CONFIG_TYPE = new TypeToken<Map<String, Integer>>() {
    }.getType();
    private static final MenuConfigHelper INSTANCE = new MenuConfigHelper();

    private volatile Map<String, Integer> config;

    public static MenuConfigHelper getInstance() {
        return INSTANCE;
    }

    public boolean hasConfig() {
        return config() != null;
    }

    /** A switch is on only when the config has it set to 1. */
    public boolean isEnabled(String menuKey) {
        Map<String, Integer> c = config();
        Integer value = c == null ? null : c.get(menuKey);
        return value != null && value == 1;
    }

    /** Loads the config from the server and keeps it; on failure the kept one stays. */
    public Disposable load() {
        return new BaseHttpApi().getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + MENU_CONFIG))
                .asParser(new ResponseParser<Map<String, Integer>>(CONFIG_TYPE))
                .subscribe(map -> {
                    config = map;
                    prefs().edit().putString(KEY_CONFIG, new Gson().toJson(map)).apply();
                }, (OnError) info -> Log.w("MenuConfigHelper", "menu config not loaded: " + info.getErrorMsg()));
    }

    private Map<String, Integer> config() {
        if (config == null) {
            String json = prefs().getString(KEY_CONFIG, null);
            if (json != null) {
                config = new Gson().fromJson(json, CONFIG_TYPE);
            }
        }
        return config;
    }

    private static SharedPreferences prefs() {
        return AppUtils.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
