/*
 * Uses one MainHttpApi instance for two requests: fetching the match tab list and reporting
 * activation. A fetched tab list goes to ScoreTabUtil for saving, and a failed fetch is only
 * logged. A successful activation report sets the ACTIVATION_ACCESS_LOG flag in SpUtil. A failed
 * report does nothing, so the flag stays unset.
 */
package com.sollavex.jrkq1.app.ui.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.common.api.bean.MatchTabBean;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.callback.ScopeCallback;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.jrkq.util.ScoreTabUtil;
import com.sollavex.jrkq1.app.httpapi.MainHttpApi;
import com.sollavex.jrkq7.loglib.Logan;

public class MainVM extends BaseViewModel {


    private final MainHttpApi mainHttpApi;

    public MainVM(@NonNull Application application) {
        super(application);
        // Each view model creates and owns its own API instance when it is constructed.
        mainHttpApi = new MainHttpApi();
    }

    public void getMatchTabList() {
        mainHttpApi.getMatchTabList(new ApiCallback<MatchTabBean>() {
            @Override
            public void onFailed(int code, String msg) {
                // The failure code and message are written to the Logan log, and no tab data is
                // saved.
                Logan.write("获取tab数据" + code + "  " + msg);
            }

            @Override
            public void onSuccess(MatchTabBean data) {
                ScoreTabUtil.INSTANCE.saveMatchTab(data);
            }
        });
    }

    // 激活数据上报
    public void report(int appActive) {
        // ScopeCallback receives this view model, and because the failure branch is empty, the
        // flag is written only on success.
        mainHttpApi.postActivationAccessLog(appActive, new ScopeCallback<String>(this) {

            @Override
            public void onFailed(int code, String msg) {

            }

            @Override
            public void onSuccess(String s) {
                SpUtil.putBoolean("ACTIVATION_ACCESS_LOG", true);
            }
        });
    }
}
