package com.sollavex.jrkq.jrkq.common;

import android.text.TextUtils;

import com.sollavex.jrkq.baselib.data.match.MatchFilterConfig;
import com.sollavex.jrkq.common.utils.SpUtil;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * The score lists' filters: each list's applied filter is kept per sport and list tab; the filter
 * screen's kind (1 football, 2 basketball, 3 baseball, 5 tennis) follows the sport.
 */
public class MatchFilterConstants {
    private static final String KEY_FILTER = "KEY_MATCH_FILTER_CONFIG_";
    private static final String KEY_TITLE = "KEY_MATCH_FILTER_TITLE_";

    public static void saveFilterConfig(int sportType, int tab, MatchFilterConfig config) {
        SpUtil.putString(KEY_FILTER + sportType + "_" + tab, GsonUtil.toJson(config));
    }

    /** The filter a list last applied, or null. */
    public static MatchFilterConfig getFilterConfig(int sportType, int tab) {
        String json = SpUtil.getString(KEY_FILTER + sportType + "_" + tab);
        return TextUtils.isEmpty(json) ? null : GsonUtil.fromJson(json, MatchFilterConfig.class);
    }

    /** The filter screen of a sport (other pages, such as the hot one, use football's). */
    public static int toFilterType(int matchType) {
        return matchType == 2 || matchType == 3 || matchType == 5 ? matchType : 1;
    }

    public static int toMatchType(int filterType) {
        return toFilterType(filterType);
    }

    /** The letter index shows beside the option pages grouped by letter (filter id 0). */
    public static boolean isShowIndexBar(int filterId) {
        return filterId == 0;
    }

    /** The name the filter button shows for a sport's list of a status ("全部" or "筛选"). */
    public static void saveFilterTitle(int matchType, int status, String title) {
        SpUtil.putString(KEY_TITLE + matchType + "_" + status, title);
    }
}
