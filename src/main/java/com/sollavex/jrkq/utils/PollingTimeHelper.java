/*
 * Keeps the registered PollingCall jobs in a list and one Runnable on a main-thread Handler. The
 * Runnable counts seconds in turn and polls each job whose interval divides the count; it posts
 * itself again only while jobs remain.
 */
package com.sollavex.jrkq.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** One clock on the main thread that ticks each second while jobs are registered and runs each job on its interval. */
public class PollingTimeHelper {
    public static final PollingTimeHelper INSTANCE = new PollingTimeHelper();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PollingCall> calls = new ArrayList<>();
    /**
     * Never reset, so a job registered at turn 7 with interval 5 first polls at turn 10, three
     * seconds later.
     */
    private long turn;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            turn++;
            // Iterates a copy so onPoll may register or unregister; contains skips a job removed
            // earlier in this tick.
            for (PollingCall call : new ArrayList<>(calls)) {
                // max(1, …) keeps a zero or negative interval from dividing by zero, so such a job
                // polls every second.
                if (calls.contains(call) && turn % Math.max(1, call.getInterval()) == 0) {
                    call.onPoll(turn);
                }
            }
            if (!calls.isEmpty()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public void register(PollingCall call) {
        if (call == null || calls.contains(call)) {
            return;
        }
        calls.add(call);
        handler.removeCallbacks(tick);
        // Restarting the wait means each registration pushes the next tick to a full second from
        // now.
        handler.postDelayed(tick, 1000);
    }

    public void unregister(PollingCall call) {
        calls.remove(call);
        if (calls.isEmpty()) {
            handler.removeCallbacks(tick);
        }
    }
}
