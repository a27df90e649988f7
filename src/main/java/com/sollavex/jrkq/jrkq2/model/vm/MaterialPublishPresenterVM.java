/*
 * Loads the chosen matches, the price rule and the publish result into LiveDataWrap fields. Both
 * match loads share loadMatches and differ only in the target LiveData. Each MatchInfoBean is
 * wrapped in a MaterialPublishMatchViewModel, whose constructor builds the win / draw / lose
 * options; a match without odds gets an empty option list.
 */
package com.sollavex.jrkq.jrkq2.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.callback.ScopeCallback;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.jrkq2.model.api.MaterialHttpApi;
import com.sollavex.jrkq.jrkq2.model.entity.MatchInfoBean;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialPublishMatchViewModel;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialPublishReqBody;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialPublishRule;

import java.util.ArrayList;
import java.util.List;

/** Publishing a scheme: the chosen matches with their odds, the price rule, and the publishing. */
public class MaterialPublishPresenterVM extends BaseViewModel {
    public final LiveDataWrap<List<MaterialPublishMatchViewModel>> matchInfoData = new LiveDataWrap<>();
    /**
     * Kept apart from matchInfoData so the screen can handle a reload after an odds change
     * differently from the first load.
     */
    public final LiveDataWrap<List<MaterialPublishMatchViewModel>> matchInfoChangeData = new LiveDataWrap<>();
    public final LiveDataWrap<MaterialPublishRule> publishRuleResponse = new LiveDataWrap<>();
    public final LiveDataWrap<String> publishResponse = new LiveDataWrap<>();

    private final MaterialHttpApi api = new MaterialHttpApi();

    public MaterialPublishPresenterVM(@NonNull Application application) {
        super(application);
    }

    public void getMatchInfo(List<String> matchIds) {
        loadMatches(matchIds, matchInfoData);
    }

    /** The matches again after the server said their odds changed. */
    public void getMatchInfoChange(List<String> matchIds) {
        loadMatches(matchIds, matchInfoChangeData);
    }

    /**
     * Failures reach the same LiveData as successes, through setError with the server's code and
     * message.
     */
    private void loadMatches(List<String> matchIds, LiveDataWrap<List<MaterialPublishMatchViewModel>> out) {
        onScopeStart(api.getPublishMatch(matchIds, new ScopeCallback<List<MatchInfoBean>>(this) {
            @Override
            public void onSuccess(List<MatchInfoBean> data) {
                // Every load builds new view models with no option selected, so choices made on
                // the earlier list are not carried over and have to be reapplied by the screen.
                List<MaterialPublishMatchViewModel> matches = new ArrayList<>();
                for (MatchInfoBean match : data) {
                    // Keeps the server's order of matches.
                    matches.add(new MaterialPublishMatchViewModel(match));
                }
                out.setSuccess(matches);
            }

            @Override
            public void onFailed(int code, String msg) {
                out.setError(code, msg);
            }
        }));
    }

    public void getPublishRule() {
        onScopeStart(api.getPublishRule(MaterialHttpApi.into(this, publishRuleResponse)));
    }

    public void postPublish(MaterialPublishReqBody body) {
        // The body must be fully built before this call; the answer string or the failure lands in
        // publishResponse.
        onScopeStart(api.publish(body, MaterialHttpApi.into(this, publishResponse)));
    }
}
