/*
 * Keeps the ranking type, period and last loaded page between calls, so setParams has to come
 * before refresh for a request to use anything but an empty type and WEEK. Rule and follow
 * requests run alongside the paging and do not touch the page counter.
 */
package com.sollavex.jrkq.jrkq2.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.base.user.bean.AttentionResult;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.callback.ScopeCallback;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.jrkq2.model.api.MaterialHttpApi;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialRankRule;
import com.sollavex.jrkq.jrkq2.model.entity.ProphecyListBean;

import java.util.List;

/**
 * An expert ranking, page by page: {@link #refresh} loads the first page into {@link #refreshData},
 * {@link #loadMore} the next one into {@link #loadMoreData} (an empty page fails with code
 * Integer.MAX_VALUE: there is no more). Also the ranking's rule and following its experts.
 */
public class ExpertCelebrityVM extends BaseViewModel {
    public static final int PAGE_SIZE = 20;

    public final LiveDataWrap<List<ProphecyListBean.RankingBean>> refreshData = new LiveDataWrap<>();
    public final LiveDataWrap<List<ProphecyListBean.RankingBean>> loadMoreData = new LiveDataWrap<>();
    public final LiveDataWrap<MaterialRankRule> rankRuleData = new LiveDataWrap<>();

    private final MaterialHttpApi api = new MaterialHttpApi();
    private String rankType = "";
    private String period = "WEEK";
    /**
     * Number of the last page delivered. refresh resets it to 1, and loadMore raises it only after
     * a non-empty page arrives.
     */
    private int page = 1;

    public ExpertCelebrityVM(@NonNull Application application) {
        super(application);
    }

    public void setParams(String rankType, String period) {
        this.rankType = rankType;
        this.period = period;
    }

    public void refresh() {
        // The reset comes before the request, so a loadMore that follows asks for page 2 again
        // even after deeper paging.
        page = 1;
        onScopeStart(api.getRanking(rankType, period, page, PAGE_SIZE, MaterialHttpApi.into(this, refreshData)));
    }

    public void loadMore() {
        // Asks for page + 1 without moving the counter. For example, after refresh page is 1 and
        // this asks for 2; 20 rows make page 2 and the next call asks for 3. An empty result
        // leaves page at 2, so a later call asks for 3 again.
        onScopeStart(api.getRanking(rankType, period, page + 1, PAGE_SIZE, new ScopeCallback<List<ProphecyListBean.RankingBean>>(this) {
            @Override
            public void onSuccess(List<ProphecyListBean.RankingBean> data) {
                if (data.isEmpty()) {
                    // The code Integer.MAX_VALUE lets observers tell the end of the list apart
                    // from a server failure.
                    loadMoreData.setError(Integer.MAX_VALUE, "没有更多了");
                    return;
                }
                page++;
                loadMoreData.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failure leaves page unchanged, so a retry asks for the same page.
                loadMoreData.setError(code, msg);
            }
        }));
    }

    public void getRankRule(String type) {
        // The rule type is passed per call and is independent of the rankType field.
        onScopeStart(api.getRankRule(type, MaterialHttpApi.into(this, rankRuleData)));
    }

    /** Follows the expert, or unfollows when {@code isCanceled} (followed now). */
    public void attentionAction(int userId, boolean isCanceled, ApiCallback<AttentionResult> callback) {
        onScopeStart(MaterialHttpApi.attention(userId, isCanceled, callback));
    }
}
