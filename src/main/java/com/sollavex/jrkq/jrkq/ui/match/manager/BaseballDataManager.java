/*
 * Starts and stops the shared 30-second polling of sport type 3's ScoreDataManager through one
 * app-wide instance.
 */
package com.sollavex.jrkq.jrkq.ui.match.manager;

import com.sollavex.jrkq.jrkq.component.manager.ScoreAnimationHelper;

/** While the baseball index is open, the live updates of baseball's playing matches. */
public class BaseballDataManager {
    private static final BaseballDataManager INSTANCE = new BaseballDataManager();
    private ScoreAnimationHelper animationHelper;

    public static BaseballDataManager getInstance() {
        return INSTANCE;
    }

    public void setAnimationHelper(ScoreAnimationHelper helper) {
        animationHelper = helper;
    }

    /**
     * Passes the helper last set, so call setAnimationHelper first; while the helper is null,
     * polled results are dropped.
     */
    public void start() {
        ScoreDataManager.getInstance(3).startPolling(animationHelper);
    }

    public void stop() {
        ScoreDataManager.getInstance(3).stopPolling();
    }
}
