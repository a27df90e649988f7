package com.sollavex.jrkq.baselib.api;

import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.jrkq.data.MatchItemBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import rxhttp.RxHttp;

/**
 * The match list endpoints (paths relative to the base URL, except the preload format, which is a
 * whole URL).
 */
public class MatchHttpApi extends BaseHttpApi {
    public static final String MATCH_SCHEDULE_TODAY_URL = "api/match/schedule/today";
    public static final String MATCH_LIST_ODS_URL = "api/match/list/ods";
    public static final String MATCH_LIST_STATIC_INFO_URL = "api/match/list/static";
    public static final String MATCH_LIST_EXTENDS_URL = "api/match/list/extends";
    public static final String USER_PUSH_SETTING_URL = "api/user/push/setting";
    public static final String MATCH_ITEM_BY_TYPE_URL = "api/match/item/type";
    /** The preloaded data of a match, by match id (a long). */
    public static final String MATCH_PRELOAD_URL_FORMAT = getBaseUrl() + "api/match/preload/%d";

    /** The match a list of the given type starts with (the type's preloaded match). */
    public Observable<MatchItemBean> getMatchItemByType(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        return observe(RxHttp.get(getBaseUrl() + MATCH_ITEM_BY_TYPE_URL), params, MatchItemBean.class);
    }
}
