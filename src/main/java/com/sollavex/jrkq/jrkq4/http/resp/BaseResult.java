/*
 * Generic Gson envelope for API replies, carrying status text, a message, two numeric codes and a
 * typed data payload.
 */
package com.sollavex.jrkq.jrkq4.http.resp;

import com.google.gson.annotations.SerializedName;

public class BaseResult<T> {

    @SerializedName("flags")
    private String flags;
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;

    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }

    /**
     * Either code equal to 200 counts as success. An absent numeric field stays 0, so a reply
     * carrying only code 200 still succeeds.
     */
    public boolean isSuccess() {
        return statusCode == 200 || code == 200;
    }

    @Override
    public String toString() {
        return "BaseResult{" +
                "flags='" + flags + '\'' +
                ", status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", statusCode=" + statusCode +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
