/*
 * Shows one league's matches as five fixed tabs whose fragment classes are picked by the bean's
 * sport type. getMatchType reads that type from the bean. It is used to pick the tab set, to
 * filter attention-count events and to query followed ids. refreshAttentionCount fetches followed
 * ids for the current user or device on a background thread and shows their count on the badge, as
 * onAttentionCountChanged does for matching events.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.worldcup;

import android.annotation.SuppressLint;

import com.sollavex.jrkq.baselib.api.data.WorldCupBean;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.repository.FollowedRepository;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.base.BaseRefreshFragment;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.common.event.AttentionCountEvent;
import com.sollavex.jrkq.jrkq.ui.t.ui.BaseIndexFragment;
import com.sollavex.jrkq.jrkq.ui.score.ui.baseball.AllBaseballFragment;
import com.sollavex.jrkq.jrkq.ui.score.ui.baseball.CollectionBaseballFragment;
import com.sollavex.jrkq.jrkq.ui.score.ui.baseball.GoingBaseballFragment;
import com.sollavex.jrkq.jrkq.ui.score.ui.baseball.OtherBaseballFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.basketball.AllBasketballFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.basketball.CollectionBasketballFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.basketball.GoingBasketballFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.basketball.OtherBasketballFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.football.AllFootballFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.football.CollectionFootballFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.football.GoingFootballFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.football.OtherFootballFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.tennis.AllTennisFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.tennis.CollectionTennisFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.tennis.GoingTennisFragment;
import com.sollavex.jrkq.jrkq.ui.t.ui.tennis.OtherTennisFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Every tab is scoped to the league in bean, which newInstance sets; getMatchType and the tab
 * builders dereference it.
 */
public class WorldCupIndexFragment extends BaseIndexFragment {

    /**
     * Kept only in this field rather than in the arguments Bundle.
     */
    private WorldCupBean bean;

    public static WorldCupIndexFragment newInstance(WorldCupBean bean) {
        WorldCupIndexFragment fragment = new WorldCupIndexFragment();
        fragment.bean = bean;
        return fragment;
    }

    @Override
    public void onAttentionCountChanged(AttentionCountEvent event) {
        // Both match type and league id must match, so counts from another sport or another league
        // leave this badge unchanged.
        if (event.matchType == getMatchType() && event.leagueId == bean.getLeagueId()) {
            updateAttentionBadge(event.count);
        }
    }

    @Override
    protected List<BaseRefreshFragment> createTabFragments() {
        List<BaseRefreshFragment> fragments = new ArrayList<>();
        // Sport codes 1, 2, 5 and 3 each build the same five tabs with indexes 0 to 4. Any other
        // code yields an empty list, while createTabTitles still returns five titles.
        if (getMatchType() == 1) {
            //完整
            fragments.add(AllFootballFragment.createWithLeague(0, bean.getLeagueId(), null));
            //进行中
            fragments.add(GoingFootballFragment.newInstance(1, bean.getLeagueId(), null));
            //赛程
            fragments.add(OtherFootballFragment.newInstance(2, bean.getLeagueId(), null));
            //赛果
            fragments.add(OtherFootballFragment.newInstance(3, bean.getLeagueId(), null));
            //收藏
            fragments.add(CollectionFootballFragment.newInstanceWithLeague(4, bean.getLeagueId(), null));
        } else if (getMatchType() == 2) {
            //完整
            fragments.add(AllBasketballFragment.newInstance(0, bean.getLeagueId(), null));
            //进行中
            fragments.add(GoingBasketballFragment.newInstanceWithLeague(1, bean.getLeagueId(), null));
            //赛程
            fragments.add(OtherBasketballFragment.newInstance(2, bean.getLeagueId(), null));
            //赛果
            fragments.add(OtherBasketballFragment.newInstance(3, bean.getLeagueId(), null));
            //收藏
            fragments.add(CollectionBasketballFragment.newInstanceWithLeague(4, bean.getLeagueId(), null));
        } else if (getMatchType() == 5) {
            //完整
            fragments.add(AllTennisFragment.newInstanceWithLeague(0, bean.getLeagueId(), null));
            //进行中
            fragments.add(GoingTennisFragment.newInstanceWithLeague(1, bean.getLeagueId(), null));
            //赛程
            fragments.add(OtherTennisFragment.newInstance(2, bean.getLeagueId(), null));
            //赛果
            fragments.add(OtherTennisFragment.newInstance(3, bean.getLeagueId(), null));
            //收藏
            fragments.add(CollectionTennisFragment.newInstanceWithLeague(4, bean.getLeagueId(), null));
        } else if (getMatchType() == 3) {
            //完整
            fragments.add(AllBaseballFragment.newInstance(0, bean.getLeagueId(), null));
            //进行中
            fragments.add(GoingBaseballFragment.newInstance(1, bean.getLeagueId(), null));
            //赛程
            fragments.add(OtherBaseballFragment.newInstance(2, bean.getLeagueId(), null));
            //赛果
            fragments.add(OtherBaseballFragment.newInstance(3, bean.getLeagueId(), null));
            //收藏
            fragments.add(CollectionBaseballFragment.newInstanceWithLeague(4, bean.getLeagueId(), null));
        }
        return fragments;

    }

    @Override
    protected int getMatchType() {
        // Called from tab building, event filtering and the background query, so bean must be set
        // before any of these run.
        return bean.getSportType();
    }

    @Override
    protected List<String> createTabTitles() {
        List<String> tabTitles = new ArrayList<>();
        // This fixed order must follow the index order 0 to 4 used in createTabFragments.
        tabTitles.add("完整");
        tabTitles.add("进行中");
        tabTitles.add("赛程");
        tabTitles.add("赛果");
        tabTitles.add("收藏");
        return tabTitles;
    }

    @Override
    protected boolean hasModelSelector() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_world_cup_index;
    }

    /**
     * The Disposable returned by subscribe is not kept, which is why this lint check is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void refreshAttentionCount() {
        // The emitted empty string only starts the chain; map ignores it and does the lookup on an
        // io thread.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<String>>() {
                    @Override
                    public List<String> apply(@NonNull String s) {
                        String uid = "";
                        String udid = "";
                        UserInfo info = LoginManager.getUserInfo();
                        // Only one of uid and udid is filled: the stored user id when logged in,
                        // otherwise the device id, with the other left empty.
                        if (info != null) {
                            //登陆
                            uid = BaseHttpApi.loadUserId();
                        } else {
                            udid = BaseHttpApi.getDeviceId();
                        }
                        // Runs off the main thread and limits the ids to this sport type and this
                        // league.
                        return FollowedRepository.getFollowedIds(uid, udid, getMatchType(), bean.getLeagueId());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        // Back on the main thread, where a null result shows a count of 0.
                        updateAttentionBadge(strings == null ? 0 : strings.size());
                    }
                }, new Consumer<Throwable>() {
                    // Errors are dropped, leaving the badge at its previous count.
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }
}
