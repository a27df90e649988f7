/*
 * Every set or post builds a new LiveDataResult. The set methods use setValue, which runs on the
 * main thread and delivers at once. The post methods use postValue, which may be called from any
 * thread and delivers later on the main thread, so if several posts come before delivery, only the
 * last one arrives. setValue, setData and postData are other names for the success methods.
 */
package com.sollavex.jrkq.common.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Map;

/**
 * Lifecycle-aware holder of {@link LiveDataResult}s: a view model posts successes and failures,
 * screens observe them (usually with a {@link LiveDataObserver}).
 */
public class LiveDataWrap<T> {
    /**
     * As with any LiveData, a new observer is first given the latest result, if there is one.
     */
    private final MutableLiveData<LiveDataResult<T>> liveData = new MutableLiveData<>();

    public void observe(LifecycleOwner owner, Observer<LiveDataResult<T>> observer) {
        liveData.observe(owner, observer);
    }

    public void setValue(T data) {
        setSuccess(data);
    }

    public void setData(T data) {
        setSuccess(data);
    }

    public void postData(T data) {
        postSuccess(data);
    }

    public void setSuccess(T data) {
        liveData.setValue(success(data));
    }

    public void postSuccess(T data) {
        liveData.postValue(success(data));
    }

    public void setError(int code, String msg) {
        liveData.setValue(error(code, msg, null));
    }

    /** A success with an extra the observer reads back ({@link LiveDataObserver#getExtra}). */
    public void setSuccessWithExtra(T data, Object extra) {
        LiveDataResult<T> result = success(data);
        // The extra goes into the result's error slot even on success. LiveDataObserver reads it
        // back through getExtra or getError.
        result.setError(extra);
        liveData.setValue(result);
    }

    public void setErrorWithExtra(int code, String msg, Object extra) {
        liveData.setValue(error(code, msg, extra));
    }

    public void postError(int code, String msg) {
        liveData.postValue(error(code, msg, null));
    }

    public void postFailed(int code, String msg) {
        postError(code, msg);
    }

    public void postErrorWithExtras(int code, String msg, Map<String, Object> extras) {
        liveData.postValue(error(code, msg, extras));
    }

    private LiveDataResult<T> success(T data) {
        LiveDataResult<T> result = new LiveDataResult<>();
        result.setSuccess(data);
        return result;
    }

    /**
     * The two setError overloads fill different fields: the first sets the failure code and
     * message, the second stores the extras, which stay null when none are given.
     */
    private LiveDataResult<T> error(int code, String msg, Object extras) {
        LiveDataResult<T> result = new LiveDataResult<>();
        result.setError(code, msg);
        result.setError(extras);
        return result;
    }
}
