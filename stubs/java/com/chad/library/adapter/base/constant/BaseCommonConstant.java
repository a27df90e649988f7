// Stand-in for the BRVAH fork's BaseCommonConstant (names as the callers use them).
package com.chad.library.adapter.base.constant;

public class BaseCommonConstant {
    /** Date-time pattern of the launch-image schedule. */
    public static final String k = "yyyy-MM-dd HH:mm:ss";
    /** System property of the proxy host. */
    public static final String z = "http.proxyHost";
    /** System property of the proxy port. */
    public static final String A = "http.proxyPort";
    /** Port used when no proxy port is set. */
    public static final String m2 = "-1";
}
