/*
 * Drives a scheme's detail page. Each request is started through onScopeStart, and
 * MaterialHttpApi.into routes its success or failure into one of the public LiveDataWrap fields
 * for the page to observe. The scheme id for detail and buyers comes from params. Buying takes its
 * id as an argument, and liking and following report to a callback from the caller instead of to
 * LiveData.
 */
package com.sollavex.jrkq.jrkq2.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.jrkq1.data.MaterialDetailParams;
import com.sollavex.jrkq.jrkq2.model.api.MaterialHttpApi;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialB;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialData;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialDetail;
import com.sollavex.jrkq.jrkq2.model.entity.ProphecyListBean;

import java.util.List;

/** A scheme's detail page: the scheme, buying it, its buyers, the author's other schemes, hot experts. */
public class DetailMaterialVM extends BaseViewModel {
    public final LiveDataWrap<MaterialDetail> materialData = new LiveDataWrap<>();
    /**
     * A purchase answers with a MaterialDetail too, but it lands here rather than in materialData,
     * so observers can tell a buy result from a plain load.
     */
    public final LiveDataWrap<MaterialDetail> buyData = new LiveDataWrap<>();
    public final LiveDataWrap<List<MaterialB>> buyListData = new LiveDataWrap<>();
    public final LiveDataWrap<List<MaterialData>> otherSchemeData = new LiveDataWrap<>();
    public final LiveDataWrap<List<ProphecyListBean.RankingBean>> hotExpertData = new LiveDataWrap<>();

    private final MaterialHttpApi api = new MaterialHttpApi();
    /**
     * Set through setParams; getMaterialDetail and getPayList read their id from it.
     */
    private MaterialDetailParams params;

    public DetailMaterialVM(@NonNull Application application) {
        super(application);
    }

    public void setParams(MaterialDetailParams params) {
        this.params = params;
    }

    private String id() {
        // Falls back to an empty id when setParams was not called, so those requests still go out,
        // with "" as the id.
        return params == null ? "" : params.getId();
    }

    public void getMaterialDetail() {
        onScopeStart(api.getDetail(id(), MaterialHttpApi.into(this, materialData)));
    }

    /** Buys the scheme; the server charges the viewer's balance and answers the unlocked scheme. */
    public void buy(String id) {
        // Uses the id it is given, not params, so a caller may buy a scheme other than the one
        // loaded.
        onScopeStart(api.buy(id, MaterialHttpApi.into(this, buyData)));
    }

    public void getPayList() {
        onScopeStart(api.getPayList(id(), MaterialHttpApi.into(this, buyListData)));
    }

    public void getOtherScheme(String userId, String id) {
        onScopeStart(api.getOtherScheme(userId, id, MaterialHttpApi.into(this, otherSchemeData)));
    }

    public void getHotExpert() {
        onScopeStart(api.getHotExpert(MaterialHttpApi.into(this, hotExpertData)));
    }

    public void like(String id, ApiCallback<String> callback) {
        // The like result goes only to the caller's callback; no LiveData here sees it.
        onScopeStart(api.like(id, callback));
    }

    /** Follows the author, or unfollows when {@code isCanceled} (followed now). */
    public <T> void attentionAction(int userId, boolean isCanceled, ApiCallback<T> callback) {
        // Goes through the static MaterialHttpApi.attention rather than the api instance held by
        // this class.
        onScopeStart(MaterialHttpApi.attention(userId, isCanceled, callback));
    }
}
