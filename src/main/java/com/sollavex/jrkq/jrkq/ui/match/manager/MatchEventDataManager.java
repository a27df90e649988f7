/*
 * Holds the latest MatchEventBean for each match id in a ConcurrentHashMap, shared through a
 * lazily created singleton so readers and writers on different threads see one map.
 */
package com.sollavex.jrkq.jrkq.ui.match.manager;

import com.sollavex.jrkq.baselib.data.match.MatchEventBean;

import java.util.concurrent.ConcurrentHashMap;

public class MatchEventDataManager {
    private static volatile MatchEventDataManager instance;
    private ConcurrentHashMap<Integer, MatchEventBean> eventMap = new ConcurrentHashMap<>();

    private MatchEventDataManager() {
    }

    public static MatchEventDataManager getInstance() {
        if (instance == null) {
            synchronized (MatchEventDataManager.class) {
                if (instance == null) {
                    instance = new MatchEventDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when nothing was stored for the id.
     */
    public MatchEventBean getEvent(int matchId) {
        return eventMap.get(matchId);
    }

    public void putEvent(MatchEventBean e) {
        // Null events are ignored; a second event for the same matchId replaces the first.
        if (e == null) return;
        eventMap.put(e.matchId, e);
    }

}
