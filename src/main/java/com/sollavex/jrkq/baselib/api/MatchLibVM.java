package com.sollavex.jrkq.baselib.api;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.baselib.constant.BaseAppConfig;
import com.sollavex.jrkq.baselib.data.MatchDataItem;
import com.sollavex.jrkq.baselib.data.MatchEnum;
import com.sollavex.jrkq.baselib.entity.MatchLib;
import com.sollavex.jrkq.baselib.entity.MatchLibGroup;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.common.manager.LoginManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * The match library: the user's followed leagues ({@link #matchLiveData}, edited and saved in
 * order), the leagues near the chosen sport ({@link #nearMatchLiveData}) and the browse groups of
 * the chosen tab ({@link #groupLiveData}), and one league's page ({@link #leagueLiveData}). A
 * guest's followed list lives on the device only.
 */
public class MatchLibVM extends BaseViewModel {
    public static final String MATCH_LIB_FOLLOWED_URL = "api/match/lib/followed";
    public static final String MATCH_LIB_NEAR_URL = "api/match/lib/near";
    public static final String MATCH_LIB_GROUPS_URL = "api/match/lib/groups";
    public static final String MATCH_LIB_SAVE_URL = "api/match/lib/save";
    public static final String MATCH_LIB_LEAGUE_URL = "api/match/lib/league";

    private static final Type LIBS = new TypeToken<List<MatchLib>>() {
    }.getType();
    private static final Type GROUPS = new TypeToken<List<MatchLibGroup>>() {
    }.getType();

    public final LiveDataWrap<List<MatchLib>> matchLiveData = new LiveDataWrap<>();
    public final MutableLiveData<List<MatchLib>> nearMatchLiveData = new MutableLiveData<>();
    public final LiveDataWrap<List<MatchLibGroup>> groupLiveData = new LiveDataWrap<>();
    public final LiveDataWrap<Object> followLiveData = new LiveDataWrap<>();
    public final LiveDataWrap<Object> saveResult = new LiveDataWrap<>();
    public final LiveDataWrap<MatchDataItem> leagueLiveData = new LiveDataWrap<>();

    private String sportKey = "1";
    private List<MatchLib> selected = new ArrayList<>();

    public MatchLibVM(@NonNull Application application) {
        super(application);
    }

    /** Loads the followed list: the server's for a user, the saved one for a guest. */
    public void reload() {
        if (!LoginManager.isLogin()) {
            cacheSelected(HotScheduleManager.selectCached());
            matchLiveData.setSuccess(new ArrayList<>(selected));
            return;
        }
        request(RxHttp.get(url(MATCH_LIB_FOLLOWED_URL)), new HashMap<>(), LIBS, (List<MatchLib> list) -> {
            cacheSelected(list);
            matchLiveData.setSuccess(list);
        }, matchLiveData);
    }

    /** Chooses the sport ("1" football, "2" basketball) and loads its nearby leagues. */
    public void setSportKey(String key) {
        sportKey = key;
        Map<String, Object> params = new HashMap<>();
        params.put("sportKey", key);
        onScopeStart(getRxHttp(RxHttp.get(url(MATCH_LIB_NEAR_URL))).addAll(params)
                .asParser(new ResponseParser<List<MatchLib>>(LIBS))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> nearMatchLiveData.setValue(new ArrayList<>(list)),
                        e -> nearMatchLiveData.setValue(new ArrayList<>())));
    }

    /** Loads the browse groups of a tab (0 or 1) and its sub tab for the chosen sport. */
    public void selectTab(int tab, int subTab) {
        Map<String, Object> params = new HashMap<>();
        params.put("tab", tab);
        params.put("subTab", subTab);
        params.put("sportKey", sportKey);
        request(RxHttp.get(url(MATCH_LIB_GROUPS_URL)), params, GROUPS, groupLiveData::setSuccess, groupLiveData);
    }

    /** Loads a ball-sport league's page for its sport and season. */
    public void loadLeague(int sportId, long leagueId, String seasonId) {
        Map<String, Object> params = new HashMap<>();
        params.put("sportId", sportId);
        params.put("leagueId", leagueId);
        params.put("seasonId", seasonId);
        request(RxHttp.get(url(MATCH_LIB_LEAGUE_URL)), params, MatchDataItem.class, leagueLiveData::setSuccess, leagueLiveData);
    }

    /** True when the saved followed list holds the league. */
    public boolean isFollowed(long tournamentId) {
        for (MatchLib lib : selected) {
            if (lib.getTournamentId() == tournamentId) {
                return true;
            }
        }
        return false;
    }

    /** The followed list with one league followed (added at the end) or unfollowed and the rest kept. */
    public List<MatchLib> withLeague(MatchLib league, boolean follow) {
        List<MatchLib> list = new ArrayList<>();
        for (MatchLib lib : selected) {
            if (lib.getTournamentId() != league.getTournamentId()) {
                list.add(lib);
            }
        }
        if (follow) {
            list.add(league);
        }
        return list;
    }

    /** Shows the leagues of one esports game (a MatchEnum code) out of the list as one group. */
    public void filterByMatchType(int code, List<MatchLib> list) {
        List<MatchLib> matches = new ArrayList<>();
        if (list != null) {
            for (MatchLib lib : list) {
                if (lib != null && lib.getSportType() == code) {
                    matches.add(lib);
                }
            }
        }
        List<MatchLibGroup> groups = new ArrayList<>();
        groups.add(new MatchLibGroup(nameOf(code), matches));
        groupLiveData.setSuccess(groups);
    }

    /** Makes the list the saved state that {@link #hasChanges} and {@link #cancelEdit} go back to. */
    public void cacheSelected(List<MatchLib> list) {
        selected = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** True when the list differs from the saved one in its leagues or their order. */
    public boolean hasChanges(List<MatchLib> list) {
        List<MatchLib> current = list == null ? new ArrayList<>() : list;
        if (current.size() != selected.size()) {
            return true;
        }
        for (int i = 0; i < current.size(); i++) {
            if (current.get(i).getTournamentId() != selected.get(i).getTournamentId()) {
                return true;
            }
        }
        return false;
    }

    /** Drops the pending edit: the saved list is shown again. */
    public void cancelEdit() {
        matchLiveData.setSuccess(new ArrayList<>(selected));
    }

    /** Saves the edited order of the followed list; the outcome goes to {@link #followLiveData}. */
    public void saveEdit(List<MatchLib> list) {
        save(list, followLiveData);
    }

    /** Saves the followed list after a league was (un)followed; the outcome goes to {@link #saveResult}. */
    public void saveMatchLibs(List<MatchLib> list) {
        save(list, saveResult);
    }

    private void save(List<MatchLib> list, LiveDataWrap<Object> result) {
        if (!LoginManager.isLogin()) {
            HotScheduleManager.saveCache(list);
            result.setSuccess("");
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (MatchLib lib : list) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(lib.getTournamentId());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("tournamentIds", ids.toString());
        request(RxHttp.postForm(url(MATCH_LIB_SAVE_URL)), params, String.class, result::setSuccess, result);
    }

    private static String url(String path) {
        return BaseAppConfig.getBaseUrl() + path;
    }

    private static String nameOf(int code) {
        for (MatchEnum type : MatchEnum.values()) {
            if (type.code == code) {
                return type.desc;
            }
        }
        return "";
    }
}
