/*
 * Loads the search history and the popular searches from LiveHttpApi into two LiveDataWrap holders
 * that the page observes. Each request is started with onScopeStart and answered by a
 * ScopeCallback tied to this view model. The two loads don't depend on each other and may run in
 * any order. Clearing the history writes its result into the same history holder, so the page
 * reads the load and the clear from one place.
 */
package com.sollavex.jrkq.main.search.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.baselib.data.live.data.entity.LiveSearchPopular;
import com.sollavex.jrkq.common.api.httpapi.LiveHttpApi;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.callback.ScopeCallback;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;

import java.util.ArrayList;
import java.util.List;

/** The search page: the user's search history (kept by the server, cleared on request) and the popular searches. */
public class LiveSearchVM extends BaseViewModel {
    /**
     * Gets the loaded history, the empty list after a clear, or the error of a failed load or
     * clear.
     */
    public final LiveDataWrap<List<LiveSearchPopular>> historyResult = new LiveDataWrap<>();
    public final LiveDataWrap<List<LiveSearchPopular>> hotResult = new LiveDataWrap<>();
    private final LiveHttpApi api = new LiveHttpApi();

    public LiveSearchVM(@NonNull Application application) {
        super(application);
    }

    public void getHistory() {
        // ScopeCallback.into sends both success and failure into historyResult, so no handler is
        // written here.
        onScopeStart(api.getSearchHistory(LiveSearchPopular.class, ScopeCallback.into(this, historyResult)));
    }

    public void getHot() {
        onScopeStart(api.getSearchHot(LiveSearchPopular.class, ScopeCallback.into(this, hotResult)));
    }

    /** Clears the history; once the server has done so the history shows empty. */
    public void clearHistory() {
        onScopeStart(api.clearSearchHistory(new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                // The list is emptied here without a second request to the server.
                historyResult.setSuccess(new ArrayList<>());
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed clear reaches the same holder as a failed load, so the page handles
                // both in one place.
                historyResult.setError(code, msg);
            }
        }));
    }
}
