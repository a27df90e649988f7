/*
 * Shares one Gson instance across the app through INSTANCE.getGson().
 */
package com.sollavex.jrkq.baselib.utils;

import com.google.gson.Gson;

/** The app's one Gson. */
public class JsonUtils {
    public static final JsonUtils INSTANCE = new JsonUtils();
    private final Gson gson = new Gson();

    public Gson getGson() {
        return gson;
    }
}
