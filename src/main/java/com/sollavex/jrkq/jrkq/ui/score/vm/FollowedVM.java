package com.sollavex.jrkq.jrkq.ui.score.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.baselib.repository.FollowedRepository;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.jrkq.common.event.AttentionMatchsEvent;
import com.sollavex.jrkq.jrkq.data.FollowedHttpApi;
import com.sollavex.jrkq.jrkq.ui.t.ui.BaseIndexFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The matches the user (or, for a guest, the device) follows in a sport. Each load is kept on the
 * device for the attention badges and announced to the lists ("KEY_MatchAttDatas").
 */
public class FollowedVM extends BaseViewModel {
    public final LiveDataWrap<List<MatchScheduleListItemBean>> followedMatches = new LiveDataWrap<>();
    private final FollowedHttpApi httpApi = new FollowedHttpApi();
    private LifecycleOwner owner;

    public FollowedVM(@NonNull Application application) {
        super(application);
    }

    /** Results stop arriving once the page is gone. */
    public void setOwner(BaseIndexFragment owner) {
        this.owner = owner;
    }

    /** The followed matches of a sport (all kept), shown for one league ({@code leagueId} -1: all). */
    public void loadFollowed(int matchType, int listType, int leagueId, RefreshType type) {
        httpApi.matchAttention(matchType, listType, type == RefreshType.TIMER_LOADING, new LifecycleCallback<List<MatchScheduleListItemBean>>(owner) {
            @Override
            public void onSuccess(List<MatchScheduleListItemBean> matches) {
                List<MatchScheduleListItemBean> shown = new ArrayList<>();
                for (MatchScheduleListItemBean match : keep(matchType, matches)) {
                    if (leagueId == -1 || match.leagueId == leagueId) {
                        shown.add(match);
                    }
                }
                followedMatches.setSuccess(shown);
            }

            @Override
            public void onFailed(int code, String msg) {
                followedMatches.setError(code, msg);
            }
        });
    }

    /** Keeps a sport's followed matches (those of that sport) on the device, tells the lists their ids and gives them back. */
    public static List<MatchScheduleListItemBean> keep(int matchType, List<MatchScheduleListItemBean> matches) {
        List<MatchScheduleListItemBean> kept = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        for (MatchScheduleListItemBean match : matches) {
            if (match.sportType == matchType) {
                match.focus = 1;
                kept.add(match);
                ids.add(match.matchId);
            }
        }
        boolean loggedIn = LoginManager.getUserInfo() != null;
        FollowedRepository.saveFollowed(loggedIn ? BaseHttpApi.loadUserId() : "", loggedIn ? "" : BaseHttpApi.getDeviceId(), matchType, kept);
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).post(new AttentionMatchsEvent(matchType, ids));
        return kept;
    }
}
