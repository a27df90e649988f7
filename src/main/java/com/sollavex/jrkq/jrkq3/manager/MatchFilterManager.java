package com.sollavex.jrkq.jrkq3.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.jrkq3.model.MatchFilter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The leagues the user chose to show, per e-sports game (a MatchEnum code) and date, kept on the device. */
public class MatchFilterManager {
    private static final String KEY = "KEY_ESPORT_MATCH_FILTER_";
    private static final MatchFilterManager INSTANCE = new MatchFilterManager();

    public static MatchFilterManager getInstance() {
        return INSTANCE;
    }

    public void saveFilters(int matchType, String date, List<MatchFilter> filters) {
        List<String> ids = new ArrayList<>();
        for (MatchFilter filter : filters) {
            ids.add(filter.getLeagueId());
        }
        SpUtil.putString(KEY + matchType + "_" + date, new Gson().toJson(ids));
    }

    /** The saved league ids of the game and date, or null when nothing was saved. */
    public Set<String> getFilters(int matchType, String date) {
        String json = SpUtil.getString(KEY + matchType + "_" + date, "");
        if (json.isEmpty()) {
            return null;
        }
        List<String> ids = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return new HashSet<>(ids);
    }
}
