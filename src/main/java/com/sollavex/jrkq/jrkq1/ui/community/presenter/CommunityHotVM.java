/*
 * Builds the hot list's first page by putting the newest posts on top of the hot posts and
 * dropping repeated ids, while later pages use the base class paging unchanged. loadNewPosts may
 * answer before or after the first hot page, and whichever of the two arrives second publishes the
 * merge. bind rechecks frozenState on each resume for a logged-in user.
 */
package com.sollavex.jrkq.jrkq1.ui.community.presenter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.sollavex.jrkq.common.callback.ScopeCallback;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.jrkq1.data.CommunityPost;
import com.sollavex.jrkq.jrkq1.ui.community.CommunityHttpApi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The hot posts of the community tab. hotData gets the first page with the newest posts (from
 * {@link #loadNewPosts}) on top, loadMoreData the later pages, frozenState whether the user may
 * post.
 */
public class CommunityHotVM extends CommunityBaseVM {
    /**
     * Same object as refreshData, so the base callback's page-1 answers and the merges from
     * loadNewPosts reach the same observers.
     */
    public final LiveDataWrap<List<CommunityPost>> hotData = refreshData;
    public final LiveDataWrap<Boolean> frozenState = new LiveDataWrap<>();
    private final CommunityHttpApi api = new CommunityHttpApi();
    private boolean fromCache;
    private List<CommunityPost> hotPosts;
    private List<CommunityPost> newPosts = new ArrayList<>();

    public CommunityHotVM(@NonNull Application application) {
        super(application);
    }

    /** Checks the user's frozen state whenever the page comes back. */
    public void bind(LifecycleOwner owner) {
        // Each call adds another observer; ON_RESUME also fires on the first resume, so the state
        // is checked when the page opens.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                loadFrozenState();
            }
        });
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    @Override
    public void refresh() {
        // Cleared before the request, so a new-posts answer arriving meanwhile waits for the new
        // hot page rather than merging with the old one.
        hotPosts = null;
        newPosts = new ArrayList<>();
        super.refresh();
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        ScopeCallback<List<CommunityPost>> callback = getScopeCallback();
        if (!"1".equals(params.get("page"))) {
            onScopeStart(api.hotPosts(fromCache, params, callback));
            return;
        }
        // For page 1 the raw list is stored and the merge goes to the base callback, which fails
        // with Integer.MIN_VALUE only when the merge is empty.
        onScopeStart(api.hotPosts(fromCache, params, new ScopeCallback<List<CommunityPost>>(this) {
            @Override
            public void onSuccess(List<CommunityPost> data) {
                hotPosts = data;
                callback.onSuccess(merged());
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        }));
    }

    /** The newest posts; once the first page is there they go on top of it. */
    public void loadNewPosts() {
        onScopeStart(api.newPosts(new ScopeCallback<List<CommunityPost>>(this) {
            @Override
            public void onSuccess(List<CommunityPost> data) {
                if (data == null || data.isEmpty()) {
                    return;
                }
                newPosts = data;
                // hotPosts is null until the first hot page answers after a refresh; until then
                // the new posts are only stored, and load merges them in.
                if (hotPosts != null) {
                    hotData.setSuccess(merged());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        }));
    }

    /**
     * New posts come first, and a hot post is added only when its id is not yet in the set. For
     * example, new [A, B] and hot [B, C, C] give [A, B, C]; ids repeated inside newPosts are all
     * kept.
     */
    private List<CommunityPost> merged() {
        List<CommunityPost> list = new ArrayList<>(newPosts);
        Set<String> ids = new HashSet<>();
        for (CommunityPost post : newPosts) {
            ids.add(post.getId());
        }
        if (hotPosts != null) {
            for (CommunityPost post : hotPosts) {
                if (ids.add(post.getId())) {
                    list.add(post);
                }
            }
        }
        return list;
    }

    private void loadFrozenState() {
        // Logged-out users get no request, so frozenState keeps its last value.
        if (!LoginManager.isLogin()) {
            return;
        }
        onScopeStart(api.frozenState(ScopeCallback.into(this, frozenState)));
    }
}
