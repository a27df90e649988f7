/*
 * Holds the seven string fields of a WeChat payment request, each filled by its own one-letter
 * setter. The fields are package-private, so pay code in this package reads them directly. Fields
 * that no setter has filled stay null.
 */
package com.sollavex.jrkq.common.thirdparty.paysdk;

/** A WeChat payment request, field by field as WeChat's PayReq takes it. */
public class WechatPayBean extends PayBean {
    String appId;
    String nonceStr;
    String packageValue;
    String partnerId;
    String prepayId;
    String sign;
    String timeStamp;

    public void h(String appId) {
        this.appId = appId;
    }

    public void i(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void j(String packageValue) {
        this.packageValue = packageValue;
    }

    public void k(String partnerId) {
        this.partnerId = partnerId;
    }

    public void l(String prepayId) {
        this.prepayId = prepayId;
    }

    public void m(String sign) {
        this.sign = sign;
    }

    public void n(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
