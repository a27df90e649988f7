/*
 * Backs a sport's followed-matches tab with FollowedVM's loading and keeping of followed matches.
 * refresh and requestAttentionList both load through loadFollowed, after mapping this package's
 * RefreshType onto the score package's by constant name. follow posts a follow or unfollow for one
 * match. When the server accepts, it sets the match's focus, keeps the returned followed list for
 * that match's sport, posts a MatchCollectEvent and reports true. Any error reports false instead.
 */
package com.sollavex.jrkq.jrkq.ui.t.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.api.OnError;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.jrkq.common.event.MatchCollectEvent;
import com.sollavex.jrkq.jrkq.ui.score.vm.FollowedVM;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * The followed-matches tab of a sport (of one league, -1 all) and following: a follow or unfollow
 * answers with the sport's followed matches, which are kept and announced ("KEY_MatchCollectEvent").
 */
public class AttentionListVM extends FollowedVM {
    public static final String FOLLOW_URL = "api/match/attention/follow";
    /**
     * Both public fields alias the inherited followedMatches, so observers of either see the same
     * values.
     */
    public final LiveDataWrap<List<MatchScheduleListItemBean>> matchesLiveData = followedMatches;
    public final LiveDataWrap<List<MatchScheduleListItemBean>> attentionListData = followedMatches;

    public AttentionListVM(@NonNull Application application) {
        super(application);
    }

    public void refresh(int sportType, int listType, int leagueId, RefreshType type) {
        // valueOf by name needs the score package's RefreshType to have a constant with the same
        // name, or it throws IllegalArgumentException.
        loadFollowed(sportType, listType, leagueId, com.sollavex.jrkq.jrkq.ui.score.vm.RefreshType.valueOf(type.name()));
    }

    public void requestAttentionList(int sportType, int listType, int leagueId, RefreshType type) {
        refresh(sportType, listType, leagueId, type);
    }

    /** Follows ({@code follow}) or unfollows a match; {@code done} gets whether the server took it. */
    public void follow(MatchScheduleListItemBean match, boolean follow, java.util.function.Consumer<Boolean> done) {
        // The caller is identified by userId when user info exists, else by deviceId, and follow
        // goes out as 1 or 0.
        onScopeStart(getRxHttp(RxHttp.postForm(BaseHttpApi.getBaseUrl() + FOLLOW_URL))
                .add("matchId", match.matchId).add("sportType", match.sportType).add("follow", follow ? 1 : 0)
                .add(LoginManager.getUserInfo() != null ? "userId" : "deviceId", LoginManager.getUserInfo() != null ? BaseHttpApi.loadUserId() : BaseHttpApi.getDeviceId())
                .asParser(new ResponseParser<List<MatchScheduleListItemBean>>(new TypeToken<List<MatchScheduleListItemBean>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(followed -> {
                    // Focus changes only after the server accepts, so a failed request leaves the
                    // row's follow state as it was.
                    match.focus = follow ? 1 : 0;
                    keep(match.sportType, followed);
                    LiveEventBus.get("KEY_MatchCollectEvent", MatchCollectEvent.class).post(new MatchCollectEvent());
                    done.accept(true);
                }, (OnError) info -> done.accept(false)));
    }
}
