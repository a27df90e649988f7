/*
 * Adds loadFollowedMatches for the score home over the inherited loadFollowed, converting this
 * package's RefreshType to the score package's by constant name.
 */
package com.sollavex.jrkq.jrkq.ui.top.vm;

import android.app.Application;

import androidx.annotation.NonNull;

/** The score home's followed matches (see the score lists' FollowedVM). */
public class FollowedVM extends com.sollavex.jrkq.jrkq.ui.score.vm.FollowedVM {
    public FollowedVM(@NonNull Application application) {
        super(application);
    }

    public void loadFollowedMatches(int matchType, int listType, int leagueId, RefreshType type) {
        loadFollowed(matchType, listType, leagueId, com.sollavex.jrkq.jrkq.ui.score.vm.RefreshType.valueOf(type.name()));
    }
}
