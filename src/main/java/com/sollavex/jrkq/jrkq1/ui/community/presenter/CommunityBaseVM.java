package com.sollavex.jrkq.jrkq1.ui.community.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.callback.ScopeCallback;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.jrkq1.data.CommunityPost;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged post lists: {@link #refresh} loads page 1 into refreshData, {@link #loadMore} the next
 * page into loadMoreData. An empty first page fails with Integer.MIN_VALUE, an empty later page
 * with Integer.MAX_VALUE (no more posts).
 */
public abstract class CommunityBaseVM extends BaseViewModel {
    public static final int PAGE_SIZE = 20;
    public final LiveDataWrap<List<CommunityPost>> refreshData = new LiveDataWrap<>();
    public final LiveDataWrap<List<CommunityPost>> loadMoreData = new LiveDataWrap<>();
    private int page = 1;

    public CommunityBaseVM(@NonNull Application application) {
        super(application);
    }

    protected abstract void load();

    public void refresh() {
        page = 1;
        load();
    }

    public void loadMore() {
        page++;
        load();
    }

    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        return params;
    }

    /** The answer of the page being loaded now. */
    protected ScopeCallback<List<CommunityPost>> getScopeCallback() {
        int requested = page;
        LiveDataWrap<List<CommunityPost>> target = requested == 1 ? refreshData : loadMoreData;
        return new ScopeCallback<List<CommunityPost>>(this) {
            @Override
            public void onSuccess(List<CommunityPost> data) {
                if (data == null || data.isEmpty()) {
                    onFailed(requested == 1 ? Integer.MIN_VALUE : Integer.MAX_VALUE, "");
                } else {
                    target.setSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (requested > 1 && page == requested) {
                    page--;
                }
                target.setError(code, msg);
            }
        };
    }

    /** Posts listed inside a circle don't show the circle tag they all share. */
    public void ifShowCircleJc(List<CommunityPost> list) {
        if (list == null) {
            return;
        }
        for (CommunityPost post : list) {
            post.setShowCircle(false);
        }
    }
}
