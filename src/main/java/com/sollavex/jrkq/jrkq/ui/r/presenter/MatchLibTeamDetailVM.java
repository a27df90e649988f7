/*
 * request() builds each call with teamId and sportId added; the result is parsed with
 * ResponseParser, delivered on the main thread and registered through onScopeStart. Loads end in
 * setSuccess or setError on their LiveDataWrap, while a follow change reports only failures, as a
 * toast. The constructor ties cleanup to the page: its ON_DESTROY calls onCleared.
 */
package com.sollavex.jrkq.jrkq.ui.r.presenter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.google.gson.reflect.TypeToken;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.baselib.api.data.MatchLibTeamBaseInfo;
import com.sollavex.jrkq.baselib.api.data.MatchLibTeamSeason;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.common.utils.ErrorUtil;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * A team page's data: the header ({@link #c}, from {@link #loadTeamInfo}) and the seasons ({@link #b}, from
 * {@link #loadTeamSeasons}); {@link #followTeam} follows and {@link #unfollowTeam} unfollows the team. Its requests end with the page.
 */
public class MatchLibTeamDetailVM extends BaseViewModel {
    public static final String TEAM_INFO_URL = "api/match/lib/team/base";
    public static final String TEAM_SEASONS_URL = "api/match/lib/team/seasons";
    public static final String TEAM_FOLLOW_URL = "api/match/lib/team/follow";

    public final LiveDataWrap<List<MatchLibTeamSeason>> b = new LiveDataWrap<>();
    public final LiveDataWrap<MatchLibTeamBaseInfo> c = new LiveDataWrap<>();

    /** @param fragmentManager the page's, for what it shows over itself */
    public MatchLibTeamDetailVM(@NonNull Application application, FragmentActivity page, FragmentManager fragmentManager) {
        super(application);
        // Runs onCleared on ON_DESTROY, including a destroy for a configuration change, so a
        // recreated page needs a new instance.
        page.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                onCleared();
            }
        });
    }

    public void loadTeamInfo(int teamId, int sportId) {
        // Only c is updated, so a page observing c gets either the header or the error code and
        // message.
        onScopeStart(request(RxHttp.get(BaseHttpApi.getBaseUrl() + TEAM_INFO_URL), teamId, sportId)
                .asParser(new ResponseParser<MatchLibTeamBaseInfo>(MatchLibTeamBaseInfo.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(c::setSuccess, e -> c.setError(new ErrorInfo(e).getErrorCode(), new ErrorInfo(e).getErrorMsg())));
    }

    public void loadTeamSeasons(int teamId, int sportId) {
        onScopeStart(request(RxHttp.get(BaseHttpApi.getBaseUrl() + TEAM_SEASONS_URL), teamId, sportId)
                .asParser(new ResponseParser<List<MatchLibTeamSeason>>(new TypeToken<List<MatchLibTeamSeason>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b::setSuccess, e -> b.setError(new ErrorInfo(e).getErrorCode(), new ErrorInfo(e).getErrorMsg())));
    }

    public void followTeam(int teamId, int sportId) {
        // Sends follow=1; unfollowTeam sends 0 to the same endpoint as a form post.
        follow(teamId, sportId, 1);
    }

    public void unfollowTeam(int teamId, int sportId) {
        follow(teamId, sportId, 0);
    }

    private void follow(int teamId, int sportId, int follow) {
        // The form carries teamId, sportId and follow. Success is ignored, so callers learn of it
        // only from the absence of a toast, and nothing on b or c changes.
        onScopeStart(request(RxHttp.postForm(BaseHttpApi.getBaseUrl() + TEAM_FOLLOW_URL), teamId, sportId).add("follow", follow)
                .asParser(new ResponseParser<Object>(Object.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                }, e -> ToastUtils.show(ErrorUtil.getErrorMessage(new ErrorInfo(e).getErrorMsg()))));
    }

    private RxHttp request(RxHttp http, int teamId, int sportId) {
        // Shared by all three calls, so each carries the same teamId and sportId parameters on top
        // of getRxHttp's request.
        return getRxHttp(http).add("teamId", teamId).add("sportId", sportId);
    }
}
