/*
 * Loads a match by id from the same detail URL that MatchDetailVM uses, and publishes it through
 * matchItemData.
 */
package com.sollavex.jrkq.jrkq.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.jrkq.data.MatchItemBean;

import java.util.HashMap;

/** The match a live room's score panel shows. */
public class LiveScoreBaseVM extends BaseViewModel {
    public final LiveDataWrap<MatchItemBean> matchItemData = new LiveDataWrap<>();

    public LiveScoreBaseVM(@NonNull Application application) {
        super(application);
    }

    public void loadMatchItem(int matchId) {
        // No extra query parameters are sent; the id is part of the path.
        getEntity(new HashMap<>(), MatchDetailVM.url(matchId), matchItemData, MatchItemBean.class);
    }
}
