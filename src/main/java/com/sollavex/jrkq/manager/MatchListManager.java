package com.sollavex.jrkq.manager;

import com.sollavex.jrkq.baselib.data.MatchItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The matches the score lists show, per sport (the lists report them as they load), so pushed
 * updates can tell whether a match is on screen. {@link #isGameType4}: the football lists show the
 * game-type-4 layout.
 */
public class MatchListManager {
    private static final MatchListManager INSTANCE = new MatchListManager();
    private final Map<Integer, List<MatchItem>> matches = new ConcurrentHashMap<>();
    public boolean isGameType4;

    public static MatchListManager getInstance() {
        return INSTANCE;
    }

    public List<MatchItem> getMatchList(int sportType) {
        List<MatchItem> list = matches.get(sportType);
        return list == null ? new ArrayList<>() : list;
    }

    public void setMatchList(int sportType, List<MatchItem> list) {
        matches.put(sportType, list);
    }
}
