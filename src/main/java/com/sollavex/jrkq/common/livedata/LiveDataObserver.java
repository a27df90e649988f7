package com.sollavex.jrkq.common.livedata;

import androidx.lifecycle.Observer;

/**
 * Splits a {@link LiveDataResult} into {@link #onSuccess} and the failure hooks. A failure goes to
 * {@link #onError}, which by default hands on to onFailed, onFailure and onFail in turn, so a
 * subclass overrides whichever one it needs.
 */
public abstract class LiveDataObserver<T> implements Observer<LiveDataResult<T>> {
    private Object error;

    @Override
    public void onChanged(LiveDataResult<T> result) {
        if (result == null) {
            return;
        }
        error = result.getError();
        if (result.isSuccess()) {
            onSuccess(result.getData());
        } else {
            onError(result.getCode(), result.getMessage());
        }
    }

    public abstract void onSuccess(T data);

    public void onError(int code, String msg) {
        onFailed(code, msg);
    }

    public void onFailed(int code, String msg) {
        onFailure(code, msg);
    }

    public void onFailure(int code, String msg) {
        onFail(code, msg);
    }

    public void onFail(int code, String msg) {
    }

    /** The extras of the failure being delivered (a Map when the view model posted any). */
    public Object getError() {
        return error;
    }

    public Object getExtra() {
        return error;
    }
}
