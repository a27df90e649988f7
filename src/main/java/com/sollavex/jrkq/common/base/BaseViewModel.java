package com.sollavex.jrkq.common.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.api.ErrorInfo;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;

import java.lang.reflect.Type;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * Base view model: its requests live in one scope ({@link #onScopeStart}) that ends when the model
 * is cleared.
 */
public class BaseViewModel extends AndroidViewModel {
    private final CompositeDisposable scope = new CompositeDisposable();
    private final BaseHttpApi httpApi = new BaseHttpApi();
    private boolean cleared;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /** Ties a running request to this model: it is disposed when the model is cleared. */
    public void onScopeStart(Disposable disposable) {
        if (disposable != null) {
            scope.add(disposable);
        }
    }

    /** Unties a request from this model, disposing it if it still runs. */
    public void onScopeEnd(Disposable disposable) {
        if (disposable != null) {
            scope.remove(disposable);
        }
    }

    /** The request with the app's common headers. */
    public RxHttp getRxHttp(RxHttp http) {
        return httpApi.getApi(http);
    }

    /** GETs {@code url} with the params; the envelope data, parsed as {@code type}, goes to {@code data}. */
    public <T> Disposable getEntity(Map<String, Object> params, String url, LiveDataWrap<T> data, Class<T> type) {
        return getEntity(params, url, data, (Type) type);
    }

    /** The same for a generic {@code type}. */
    public <T> Disposable getEntity(Map<String, Object> params, String url, LiveDataWrap<T> data, Type type) {
        return request(RxHttp.get(absolute(url)), params, type, data::setSuccess, data);
    }

    /** Sends the request with the params: the envelope data, parsed as {@code type}, goes to {@code onSuccess}, a failure to {@code onError}. */
    protected <T> Disposable request(RxHttp http, Map<String, Object> params, Type type, Consumer<T> onSuccess, LiveDataWrap<?> onError) {
        Disposable request = getRxHttp(http).addAll(params)
                .asParser(new ResponseParser<T>(type))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, e -> {
                    ErrorInfo info = new ErrorInfo(e);
                    onError.setError(info.getErrorCode(), info.getErrorMsg());
                });
        onScopeStart(request);
        return request;
    }

    /** POSTs the params to {@code url}; the answer is not needed. */
    public void post(Map<String, Object> params, String url) {
        onScopeStart(getRxHttp(RxHttp.postForm(absolute(url))).addAll(params).asString()
                .subscribe(s -> {
                }, e -> {
                }));
    }

    /** A path relative to the server's base URL, or a whole URL. */
    private static String absolute(String url) {
        return url.startsWith("http") ? url : BaseHttpApi.getBaseUrl() + url;
    }

    public boolean isCleared() {
        return cleared;
    }

    @Override
    protected void onCleared() {
        cleared = true;
        scope.dispose();
        super.onCleared();
    }
}
