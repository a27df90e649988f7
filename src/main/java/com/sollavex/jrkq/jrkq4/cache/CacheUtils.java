/*
 * Stores the domain list as one Gson JSON string under a single key of a private preferences file
 * reached through the app context. saveDomains overwrites the previous list and writes with apply,
 * which returns before the write reaches disk.
 */
package com.sollavex.jrkq.jrkq4.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.jrkq4.bean.DomainBean;

import java.util.List;

/** The last domain list the server gave, kept in the preferences. */
public class CacheUtils {
    private static final String PREFS = "ty_domain_cache";
    private static final String KEY_DOMAINS = "domains";
    private static final Gson GSON = new Gson();

    public static void saveDomains(List<DomainBean> domains) {
        prefs().edit().putString(KEY_DOMAINS, GSON.toJson(domains)).apply();
    }

    public static List<DomainBean> getDomains() {
        String json = prefs().getString(KEY_DOMAINS, null);
        if (json == null) {
            return null;
        }
        // A stored value that no longer parses gives null, just as a missing one does, so callers
        // treat both as no cache.
        try {
            return GSON.fromJson(json, new TypeToken<List<DomainBean>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    public static void clear() {
        prefs().edit().clear().apply();
    }

    private static SharedPreferences prefs() {
        return AppUtils.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
