package com.sollavex.jrkq.jrkq.ui.t.vm;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.sollavex.jrkq.baselib.data.match.MatchFilterConfig;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters of the score lists. A list tab is known by its index (the "index"
 * argument of the list fragment): 0 all, 1 in play, 2 schedule, 3 results, 4 followed; its
 * status key goes out as "status". The last filter the user applied is remembered for the
 * background refreshes ({@link #setIndex}, {@link #setStatusFilter}).
 */
public class ScoreListUtil {
    private static final String[] STATUS_KEYS = {"all", "going", "schedule", "result", "attention"};

    private static int index;
    private static String statusFilter = "";

    public static String getStatusKey(int index) {
        return index >= 0 && index < STATUS_KEYS.length ? STATUS_KEYS[index] : STATUS_KEYS[0];
    }

    /**
     * The status key of a score tab's status as BaseIndexFragment stores it (the data manager's
     * mode): 1 schedule, 2 in play, 3 results; 0 (all) and 5 (hot) list all matches.
     */
    public static String getModeStatusKey(int mode) {
        return mode == 1 ? STATUS_KEYS[2] : mode == 2 ? STATUS_KEYS[1] : mode == 3 ? STATUS_KEYS[3] : STATUS_KEYS[0];
    }

    /** The status key of a filter's status; no status means all matches. */
    public static String toStatusKey(String status) {
        return TextUtils.isEmpty(status) ? STATUS_KEYS[0] : status;
    }

    public static void setIndex(int tabIndex) {
        index = tabIndex;
    }

    public static void setStatusFilter(String status) {
        statusFilter = status == null ? "" : status;
    }

    /** Today's date and the user. */
    public static Map<String, String> getBaseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("date", TimeUtils.getCurrentDate());
        params.put("userId", AppUtils.getUserId());
        return params;
    }

    /** The base params plus the status of the last applied filter. */
    public static Map<String, String> buildRequestParams(Map<String, String> baseParams) {
        Map<String, String> params = new HashMap<>(baseParams);
        params.put("status", TextUtils.isEmpty(statusFilter) ? getStatusKey(index) : toStatusKey(statusFilter));
        return params;
    }

    /**
     * The params of a list fragment's request: its tab's status, its league restriction (the
     * "league_ids" argument, else its own "league_id", e.g. a cup's) and the filter: date, all
     * leagues ("isAll") or the chosen ones.
     */
    public static Map<String, Object> buildParams(Fragment listFragment, MatchFilterConfig config) {
        Map<String, Object> params = new HashMap<>(getBaseParams());
        Bundle args = listFragment.getArguments();
        params.put("status", getStatusKey(args == null ? 0 : args.getInt("index")));
        if (config != null) {
            params.put("isAll", config.isAll);
            if (!TextUtils.isEmpty(config.getDate())) {
                params.put("date", config.getDate());
            }
            if (!config.isAll && config.leagueIdList != null) {
                params.put("leagueIds", TextUtils.join(",", config.leagueIdList));
            }
        }
        String leagueIds = args == null ? null : args.getString("league_ids");
        if (!TextUtils.isEmpty(leagueIds)) {
            params.put("leagueIds", leagueIds);
        } else if (args != null && args.getInt("league_id", -1) > 0) {
            params.put("leagueIds", String.valueOf(args.getInt("league_id")));
        }
        return params;
    }

    public static Map<String, Object> buildRequestParams(Fragment listFragment, MatchFilterConfig config) {
        return buildParams(listFragment, config);
    }
}
