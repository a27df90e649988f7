package com.sollavex.jrkq.common.livedata;

/**
 * One result delivered through a {@link LiveDataWrap}: the data on success, or the error code and
 * message (and optional extras) on failure.
 */
public class LiveDataResult<T> {
    private boolean success;
    private int code;
    private String message;
    private T data;
    private Object error;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public T data() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String errorMsg() {
        return message;
    }

    /** Extras of a failure (see {@link LiveDataWrap#postErrorWithExtras}), or null. */
    public Object getError() {
        return error;
    }

    public void setSuccess(T data) {
        this.success = true;
        this.data = data;
    }

    public void setData(T data) {
        setSuccess(data);
    }

    public void setError(int code, String message) {
        this.success = false;
        this.code = code;
        this.message = message;
    }

    void setError(Object error) {
        this.error = error;
    }
}
