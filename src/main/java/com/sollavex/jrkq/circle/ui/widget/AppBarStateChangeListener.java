/*
 * Maps each app bar offset to EXPANDED at 0, COLLAPSED once the offset's size reaches the total
 * scroll range, and IDLE in between. It calls onStateChanged only when that state differs from the
 * last one.
 */
package com.sollavex.jrkq.circle.ui.widget;

import com.google.android.material.appbar.AppBarLayout;

/** Tells when an app bar becomes fully expanded, fully collapsed or sits in between. */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Starts at IDLE, so a first offset in between reports nothing; with a range of 300, an offset
     * of -300 reports COLLAPSED.
     */
    private State current = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != current) {
            current = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
