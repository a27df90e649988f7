/*
 * Loads a match's AI prediction into one of two LiveDataWrap fields, one for the first load and
 * one for refreshes. After each successful load it posts a viewed report, whose answer lands in
 * aiStatusLiveData. Both requests go through the private Api with the match id as the only
 * parameter. Their callbacks are tied to the owner given to setOwner(), so setOwner() should be
 * called before any load.
 */
package com.sollavex.jrkq.jrkq.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.sollavex.jrkq.baselib.api.data.PtMatchBean;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;

import java.util.Collections;

import io.reactivex.disposables.Disposable;

/**
 * A match's AI prediction. Viewing one counts against the month's allowance (the server answers
 * code 133000 for a user who must be a member to see it); once shown it is reported as viewed.
 */
public class PtMatchVM extends BaseViewModel {
    public static final String PT_MATCH_URL = "api/match/ai/prediction";
    public static final String AI_STATUS_URL = "api/match/ai/status";
    public final LiveDataWrap<PtMatchBean> ptMatchLiveData = new LiveDataWrap<>();
    public final LiveDataWrap<PtMatchBean> ptMatchRefreshLiveData = new LiveDataWrap<>();
    public final LiveDataWrap<String> aiStatusLiveData = new LiveDataWrap<>();
    private final Api api = new Api();
    /**
     * Passed to every LifecycleCallback; it stays null until setOwner() is called.
     */
    private LifecycleOwner owner;

    public PtMatchVM(@NonNull Application application) {
        super(application);
    }

    /** The page whose lifetime bounds the answers. */
    public void setOwner(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void getPtMatch(String matchId) {
        load(matchId, ptMatchLiveData);
    }

    public void refreshPtMatch(String matchId) {
        load(matchId, ptMatchRefreshLiveData);
    }

    private void load(String matchId, LiveDataWrap<PtMatchBean> target) {
        // Success and failure go to the same target, and setError carries the server's code, such
        // as 133000.
        onScopeStart(api.prediction(matchId, new LifecycleCallback<PtMatchBean>(owner) {
            @Override
            public void onSuccess(PtMatchBean data) {
                target.setSuccess(data);
                // The viewed report is sent only after a prediction has actually arrived, never
                // after a failure.
                reportViewed(matchId);
            }

            @Override
            public void onFailed(int code, String msg) {
                target.setError(code, msg);
            }
        }));
    }

    private void reportViewed(String matchId) {
        onScopeStart(api.viewed(matchId, new LifecycleCallback<String>(owner) {
            @Override
            public void onSuccess(String data) {
                aiStatusLiveData.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                aiStatusLiveData.setError(code, msg);
            }
        }));
    }

    private static class Api extends BaseHttpApi {
        Disposable prediction(String matchId, LifecycleCallback<PtMatchBean> callback) {
            // A GET with matchId as the only query parameter.
            return get(PT_MATCH_URL, Collections.singletonMap("matchId", matchId), PtMatchBean.class, callback);
        }

        Disposable viewed(String matchId, LifecycleCallback<String> callback) {
            // A POST with the same single matchId parameter.
            return post(AI_STATUS_URL, Collections.singletonMap("matchId", matchId), String.class, callback);
        }
    }
}
