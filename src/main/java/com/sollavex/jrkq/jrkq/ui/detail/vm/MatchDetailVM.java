package com.sollavex.jrkq.jrkq.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.jrkq.data.MatchItemBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * A ball-sport match page's data: the match on opening ({@link #getMatchDetail}), on a refresh
 * ({@link #getMatchRefresh}) and on each poll ({@link #getMatchPoll}), and a video's play URL.
 */
public class MatchDetailVM extends BaseViewModel {
    public static final String MATCH_DETAIL_URL = "api/match/detail/";
    public static final String VIDEO_URL = "api/match/video/url";

    private final LiveDataWrap<MatchItemBean> matchDetail = new LiveDataWrap<>();
    private final LiveDataWrap<MatchItemBean> matchRefresh = new LiveDataWrap<>();
    private final LiveDataWrap<MatchItemBean> matchPoll = new LiveDataWrap<>();
    private final LiveDataWrap<String> videoUrl = new LiveDataWrap<>();
    private Disposable poll;

    public MatchDetailVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<MatchItemBean> getMatchDetail() {
        return matchDetail;
    }

    public LiveDataWrap<MatchItemBean> getMatchDetailData() {
        return matchDetail;
    }

    public LiveDataWrap<MatchItemBean> getMatchRefresh() {
        return matchRefresh;
    }

    public LiveDataWrap<MatchItemBean> getMatchPoll() {
        return matchPoll;
    }

    public LiveDataWrap<String> getVideoUrl() {
        return videoUrl;
    }

    public void requestMatchDetail(int matchId) {
        getEntity(new HashMap<>(), url(matchId), matchDetail, MatchItemBean.class);
    }

    public void loadMatchStatus(int matchId) {
        getEntity(new HashMap<>(), url(matchId), matchRefresh, MatchItemBean.class);
    }

    /** @param runningTime the game clock the page has (basketball), so the server answers from there */
    public void pollMatchStatus(int matchId, int runningTime) {
        Map<String, Object> params = new HashMap<>();
        params.put("runningTime", runningTime);
        // Only the latest poll is kept in the model's scope, so a page polling for long holds one.
        onScopeEnd(poll);
        poll = getEntity(params, url(matchId), matchPoll, MatchItemBean.class);
    }

    /** Source 1's play URL of a video ({@code vid}), as m3u8 when asked. */
    public void loadVideoUrl(String vid, String m3u8) {
        Map<String, Object> params = new HashMap<>();
        params.put("vid", vid);
        params.put("m3u8", m3u8 == null ? "" : m3u8);
        getEntity(params, com.sollavex.jrkq.common.api.BaseHttpApi.getBaseUrl() + VIDEO_URL, videoUrl, String.class);
    }

    public void requestVideoUrl(String vid, String m3u8) {
        loadVideoUrl(vid, m3u8);
    }

    static String url(int matchId) {
        return com.sollavex.jrkq.common.api.BaseHttpApi.getBaseUrl() + MATCH_DETAIL_URL + matchId;
    }
}
