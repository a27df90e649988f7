/*
 * Requests banner entries for one fixed client and position through UserHttpApi and publishes them
 * on bannerLiveData. The request is passed to onScopeStart together with a ScopeCallback bound to
 * this view model.
 */
package com.sollavex.jrkq.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.baselib.data.live.CommonBannerInfo;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.callback.ScopeCallback;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.user.service.UserHttpApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActiveCenterVM extends BaseViewModel {
    private UserHttpApi api = new UserHttpApi();
    public LiveDataWrap<List<CommonBannerInfo>> bannerLiveData = new LiveDataWrap<>();

    public ActiveCenterVM(@NonNull Application application) {
        super(application);
    }

    public void loadBanners() {
        Map<String, String> paramsMap = new HashMap<>();
        // Sends client "APP/H5" and position "16" as the request parameters.
        paramsMap.put("client", "APP/H5");
        paramsMap.put("position", "16");
        onScopeStart(api.getBanners(paramsMap, new ScopeCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                // On failure, the code and message go to bannerLiveData unchanged.
                bannerLiveData.setError(code, msg);
            }

            @Override
            public void onSuccess(List<CommonBannerInfo> entity) {
                // A null payload is published as an empty list, so every success gives observers a
                // non-null list.
                if (entity != null) {
                    bannerLiveData.setSuccess(entity);
                }else {
                    bannerLiveData.setSuccess(new ArrayList<>());
                }
            }
        }));
    }
}
