/*
 * Carries a follow or unfollow of one user id between screens through a single LiveEventBus key;
 * posting and observing both go through the static helpers, so both sides use the same key and
 * event type.
 */
package com.sollavex.jrkq.common.data.bean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

/** A user's follow state as changed anywhere in the app, broadcast on the event bus. */
public class FollowState {
    private static final String KEY = "KEY_FOLLOW_STATE_CHANGE";

    private final boolean follow;
    private final String userId;

    public FollowState(boolean follow, String userId) {
        this.follow = follow;
        this.userId = userId;
    }

    public boolean isFollow() {
        return follow;
    }

    public String getUserId() {
        return userId;
    }

    public static void postFollowChangeEvent(boolean follow, String userId) {
        LiveEventBus.get(KEY, FollowState.class).post(new FollowState(follow, userId));
    }

    public static void registerFollowChangeEvent(LifecycleOwner owner, Observer<FollowState> observer) {
        // The observer is registered against the owner's lifecycle and receives the FollowState
        // objects that postFollowChangeEvent sends on the same key.
        LiveEventBus.get(KEY, FollowState.class).observe(owner, observer);
    }
}
