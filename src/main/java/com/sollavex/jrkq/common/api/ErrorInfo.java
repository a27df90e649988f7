/*
 * Turns a request failure into a code and a message that is never null. An rxhttp parse failure
 * keeps its own code and message, and an HTTP status failure keeps the status code. Other
 * exception types map to the negative codes below with fixed messages.
 */
package com.sollavex.jrkq.common.api;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.exception.ParseException;

/** The code and message that a failed request reports to its callback. */
public class ErrorInfo {
    public static final int CODE_NETWORK = -1;
    public static final int CODE_TIMEOUT = -2;
    public static final int CODE_PARSE = -3;
    public static final int CODE_UNKNOWN = -100;

    private int errorCode;
    private String errorMsg;

    public ErrorInfo(Throwable throwable) {
        if (throwable instanceof ParseException) {
            errorCode = toInt(((ParseException) throwable).getErrorCode());
            errorMsg = throwable.getMessage();
        } else if (throwable instanceof HttpStatusCodeException) {
            errorCode = ((HttpStatusCodeException) throwable).getStatusCode();
            errorMsg = "服务器异常(" + errorCode + ")";
        } else if (throwable instanceof SocketTimeoutException) {
            errorCode = CODE_TIMEOUT;
            errorMsg = "网络连接超时";
        } else if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            errorCode = CODE_NETWORK;
            errorMsg = "网络连接失败，请检查网络";
        } else if (throwable instanceof JsonParseException) {
            errorCode = CODE_PARSE;
            errorMsg = "数据解析失败";
        } else if (throwable instanceof IOException) {
            errorCode = CODE_NETWORK;
            errorMsg = "网络异常";
        } else {
            errorCode = CODE_UNKNOWN;
            // A null throwable yields CODE_UNKNOWN with an empty message.
            errorMsg = throwable == null ? "" : String.valueOf(throwable.getMessage());
        }
        if (errorMsg == null) {
            errorMsg = "";
        }
    }

    /**
     * A non-numeric or null code becomes CODE_UNKNOWN: for example, "1001" gives 1001 and "E12"
     * gives -100.
     */
    private static int toInt(String code) {
        try {
            return Integer.parseInt(code);
        } catch (Exception e) {
            return CODE_UNKNOWN;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

}
