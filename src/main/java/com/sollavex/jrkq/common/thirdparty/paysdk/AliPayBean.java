package com.sollavex.jrkq.common.thirdparty.paysdk;

/** An Alipay payment: the signed order text the server made. */
public class AliPayBean extends PayBean {
    String orderInfo;

    public void b(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
