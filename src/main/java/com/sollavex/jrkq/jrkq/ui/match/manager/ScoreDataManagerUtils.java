package com.sollavex.jrkq.jrkq.ui.match.manager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollavex.jrkq.baselib.api.MatchHttpApi;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.baselib.data.response.MatchScheduleTodayResponse;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.jrkq.data.MatchScheduleScoreBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * The score lists' rows. A row's group (dataType) is 1 playing, 2 not started, 3 finished, 4 not
 * played (postponed, cancelled); its item type 1 for matches not under way yet, 2 for the others.
 */
public class ScoreDataManagerUtils {
    public static final int ITEM_NOT_STARTED = 1;
    public static final int ITEM_STARTED = 2;

    /** The rows of a schedule, by group and kick-off. */
    public static List<MultiItemEntity> parseScheduleList(MatchScheduleTodayResponse response) {
        return buildRows(response == null ? null : response.dataList, false);
    }

    /** Rows of the matches: by kick-off only ({@code timeOrder}) or by group, then kick-off. */
    static List<MultiItemEntity> buildRows(List<MatchScheduleListItemBean> matches, boolean timeOrder) {
        List<MatchScheduleListItemBean> sorted = matches == null ? new ArrayList<>() : new ArrayList<>(matches);
        Comparator<MatchScheduleListItemBean> byTime = Comparator.comparingLong(m -> m.matchTime);
        sorted.sort(timeOrder ? byTime : Comparator.<MatchScheduleListItemBean>comparingInt(ScoreDataManagerUtils::group).thenComparing(byTime));
        List<MultiItemEntity> rows = new ArrayList<>();
        for (MatchScheduleListItemBean match : sorted) {
            rows.add(new MatchScheduleScoreBean(match, group(match), match.status == 2 || match.status == 3 ? ITEM_STARTED : ITEM_NOT_STARTED));
        }
        return rows;
    }

    /** Whether a match belongs in a list tab: 0 all, 1 playing, 2 not started, 3 finished, 4 followed, 5 hot. */
    public static boolean inTab(MatchScheduleListItemBean match, int tab) {
        switch (tab) {
            case 1:
                return match.status == 2;
            case 2:
                return match.status == 1;
            case 3:
                return match.status == 3 || match.status == 4;
            case 4:
                return match.focus == 1;
            case 5:
                return match.getHasHot() > 0;
            default:
                return true;
        }
    }

    public static int group(MatchScheduleListItemBean match) {
        switch (match.status) {
            case 2:
                return 1;
            case 1:
                return 2;
            case 3:
                return 3;
            default:
                return 4;
        }
    }

    /** The day's schedule of a sport (rows of other sports are left out). */
    public static Observable<MatchScheduleTodayResponse> requestSchedule(int sportType, Map<String, Object> params) {
        params.put("sportType", sportType);
        return new BaseHttpApi().getApi(RxHttp.postForm(BaseHttpApi.getBaseUrl() + MatchHttpApi.MATCH_SCHEDULE_TODAY_URL)).addAll(params)
                .asParser(new ResponseParser<MatchScheduleTodayResponse>(MatchScheduleTodayResponse.class))
                .map(response -> {
                    if (response.dataList == null) {
                        response.dataList = new ArrayList<>();
                    }
                    response.dataList.removeIf(match -> match.sportType != sportType);
                    return response;
                });
    }
}
