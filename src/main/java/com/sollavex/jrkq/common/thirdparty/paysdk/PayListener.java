package com.sollavex.jrkq.common.thirdparty.paysdk;

/** The outcome of a payment of pay type {@code type} (1 WeChat, 3 Alipay). */
public interface PayListener {
    /** Not paid: {@code code} -110 when the pay app is missing. */
    void a(int type, int code, String msg);

    /** Paid. */
    void b(int type);
}
