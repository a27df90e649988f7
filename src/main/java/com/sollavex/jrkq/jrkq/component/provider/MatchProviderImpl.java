/*
 * Serves match data through IMatchProvider, registered under a router path. refreshMatches,
 * startMatchPolling and stopMatchPolling each post the shared base parameters to one list endpoint
 * (odds, static info, extended info). Each one maps the raw string on a background scheduler and
 * delivers the result on the main thread, returning nothing. The three preloader methods instead
 * block the caller and return a PreloaderResult, using the error object on failure. Response
 * handlers only record a refresh time through MatchExtendsRepository, and every error handler
 * discards its error.
 */
package com.sollavex.jrkq.jrkq.component.provider;

import android.content.Context;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sollavex.jrkq.baselib.api.MatchHttpApi;
import com.sollavex.jrkq.baselib.data.match.MatchOdsBean;
import com.sollavex.jrkq.baselib.data.response.MatchScheduleTodayResponse;
import com.sollavex.jrkq.baselib.entity.MatchExtendsEntity;
import com.sollavex.jrkq.baselib.provider.IMatchProvider;
import com.sollavex.jrkq.baselib.repository.MatchExtendsRepository;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.jrkq.data.MatchItemBean;
import com.sollavex.jrkq.jrkq.ui.t.bean.MatchListExtendsResponse;
import com.sollavex.jrkq.jrkq.ui.t.bean.MatchListOdsResponse;
import com.sollavex.jrkq.jrkq.ui.t.bean.MatchListStaticInfoResponse;
import com.sollavex.jrkq.jrkq.ui.t.vm.MatchListExtendsResponseFunction;
import com.sollavex.jrkq.jrkq.ui.t.vm.MatchListOdsResponseFunction;
import com.sollavex.jrkq.jrkq.ui.t.vm.MatchListResponseFunction;
import com.sollavex.jrkq.jrkq.ui.t.vm.MatchListStaticInfoResponseFunction;
import com.sollavex.jrkq.jrkq.ui.t.vm.ScoreListUtil;
import com.sollavex.jrkq.jrkq5.entity.PreloaderResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

@Route(path = "/SCORE/MatchProviderImpl")
public class MatchProviderImpl implements IMatchProvider {

    /**
     * One MatchHttpApi per provider instance, shared by all six request methods.
     */
    MatchHttpApi httpApi = new MatchHttpApi();

    @Override
    public void init(Context context) {
    }

    @Override
    public void refreshMatches() {
        // 公共部分
        Map<String, String> params = ScoreListUtil.getBaseParams();
        // buildRequestParams turns the base map into the form fields that addAll attaches below;
        // these same two steps precede every form post in this class.
        Map<String, String> map = ScoreListUtil.buildRequestParams(params);

        // asClass(String.class) yields the raw body, which MatchListOdsResponseFunction parses off
        // the main thread; only the handlers run on the main thread.
        httpApi.getApi(RxHttp.postForm(BaseHttpApi.getBaseUrl() + MatchHttpApi.MATCH_LIST_ODS_URL)).addAll(map).asClass(String.class)
                .subscribeOn(SchedulersUtils.background())
                .map(new MatchListOdsResponseFunction())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(MatchProviderImpl::handleOdsResponse,new MatchOdsErrorHandler());
    }

    @Override
    public PreloaderResult getMatchPreloader(long gid) {
        // The gid is formatted into the preload URL and asResponse unwraps the body to an Integer.
        // Any error becomes the error object, and blockingFirst holds the caller until the first
        // item, returning the error object if the stream completes empty.
        return httpApi.getApi(RxHttp.get(String.format(MatchHttpApi.MATCH_PRELOAD_URL_FORMAT, gid))).asResponse(Integer.class)
                .map(new Function<Integer, PreloaderResult<Integer>>() {
                    @Override
                    public PreloaderResult<Integer> apply(@NonNull Integer integer) {
                        return PreloaderResult.buildSucceedObj(integer);
                    }
                }).onErrorReturnItem(PreloaderResult.buildErrorObj()).blockingFirst(PreloaderResult.buildErrorObj());
    }

    @Override
    public PreloaderResult getMatchPreloaderByType(int type) {
        // Same pattern as getMatchPreloader, but the request comes from
        // MatchHttpApi.getMatchItemByType and a MatchItemBean is wrapped.
        return httpApi.getMatchItemByType(type).map(new Function<MatchItemBean, PreloaderResult<MatchItemBean>>() {
            @Override
            public PreloaderResult<MatchItemBean> apply(@NonNull MatchItemBean matchItemBean) {
                return PreloaderResult.buildSucceedObj(matchItemBean);
            }
        }).onErrorReturnItem(PreloaderResult.buildErrorObj()).blockingFirst(PreloaderResult.buildErrorObj());
    }

    @Override
    public PreloaderResult getDefaultMatchPreloader() {
        // 公共部分
        Map<String, String> params = ScoreListUtil.getBaseParams();
        Map<String, String> map = ScoreListUtil.buildRequestParams(params);

        // subscribeOn moves the request and MatchListResponseFunction to the background scheduler,
        // yet blockingFirst still blocks the caller until the wrapped schedule or the error object
        // is ready.
        return httpApi.getApi(RxHttp.postForm(BaseHttpApi.getBaseUrl() + MatchHttpApi.MATCH_SCHEDULE_TODAY_URL)).addAll(map).asResponse(String.class)
                .subscribeOn(SchedulersUtils.background())
                .map(new MatchListResponseFunction(true, 1))
                .map(new Function<MatchScheduleTodayResponse, PreloaderResult>() {
                    @Override
                    public PreloaderResult<MatchScheduleTodayResponse> apply(MatchScheduleTodayResponse matchScheduleTodayResponse) {
                        return PreloaderResult.buildSucceedObj(matchScheduleTodayResponse);
                    }
                }).onErrorReturnItem(PreloaderResult.buildErrorObj()).blockingFirst(PreloaderResult.buildErrorObj());
    }

    @Override
    public void startMatchPolling() {
        // 公共部分
        Map<String, String> params = ScoreListUtil.getBaseParams();
        Map<String, String> map = ScoreListUtil.buildRequestParams(params);

        // The parsed static info reaches handleStaticResponse, which ignores it, so this call has
        // no effect beyond the request and its mapping function.
        httpApi.getApi(RxHttp.postForm(BaseHttpApi.getBaseUrl() + MatchHttpApi.MATCH_LIST_STATIC_INFO_URL)).addAll(map).asClass(String.class)
                .subscribeOn(SchedulersUtils.background())
                .map(new MatchListStaticInfoResponseFunction()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(MatchProviderImpl::handleStaticResponse,new MatchStaticErrorHandler());
    }

    @Override
    public void stopMatchPolling() {
        // 公共部分
        Map<String, String> params = ScoreListUtil.getBaseParams();
        Map<String, String> map = ScoreListUtil.buildRequestParams(params);
        // Posts to the extended-info endpoint; a non-empty result refreshes the stored update time
        // in handleExtendsResponse.
        httpApi.getApi(RxHttp.postForm(BaseHttpApi.getBaseUrl() + MatchHttpApi.MATCH_LIST_EXTENDS_URL)).addAll(map).asClass(String.class)
                .subscribeOn(SchedulersUtils.background()).map(new MatchListExtendsResponseFunction()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(MatchProviderImpl::handleExtendsResponse,new MatchExtendsErrorHandler());
    }

    /**
     * Target of MatchOdsErrorHandler; odds failures end here and leave the stored update time
     * untouched.
     */
    public static void handleOdsError(ErrorInfo errorInfo) {
        // 舍弃
    }

    /**
     * Declared throws Exception so it can serve as the Rx success consumer. A null response, null
     * dataList or empty map saves nothing; a dataList of 3 entries calls saveUpdateTime(1, now)
     * with the current epoch millis.
     */
    private static void handleOdsResponse(MatchListOdsResponse response) throws Exception{
        // 记录当前刷新毫秒值
        if (response != null){
            HashMap<Integer, MatchOdsBean> map = response.dataList;
            if (map != null && map.size() > 0){
                MatchExtendsRepository.saveUpdateTime(1,System.currentTimeMillis());
            }
        }

    }

    /**
     * Target of MatchStaticErrorHandler; static-info failures are dropped.
     */
    public static void handleStaticError(ErrorInfo errorInfo) {
        // 舍弃
    }

    /**
     * Receives parsed static info from startMatchPolling and discards it.
     */
    private static void handleStaticResponse(MatchListStaticInfoResponse response) throws Exception{
        // 不做处理
    }

    /**
     * Target of MatchExtendsErrorHandler; failures are dropped.
     */
    public static void handleExtendsError(ErrorInfo errorInfo) {
        // 舍弃
    }

    /**
     * Same rule as handleOdsResponse, writing with the same first argument 1 as the odds path.
     */
    private static void handleExtendsResponse(MatchListExtendsResponse response) throws Exception{
        // 记录当前刷新毫秒值
        if (response != null){
            HashMap<Integer, MatchExtendsEntity> map = response.dataList;
            if (map != null && map.size() > 0){
                MatchExtendsRepository.saveUpdateTime(1,System.currentTimeMillis());
            }
        }
    }

}
