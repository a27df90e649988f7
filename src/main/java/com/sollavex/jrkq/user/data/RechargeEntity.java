/*
 * Carries the answer to a recharge order: the order id, the pay SDK parameters as raw JSON text,
 * and a nested holder for a web pay page. PayParamsBean gives the WeChat fields once payParams is
 * parsed into it as a separate step.
 */
package com.sollavex.jrkq.user.data;

/** A recharge order: its id, the pay SDK's parameters (JSON text) and, for web channels, the pay page. */
public class RechargeEntity {
    private String payOrderId;
    private String payParams;
    private DataBean data;

    public String getPayOrderId() {
        return payOrderId;
    }

    public String getPayParams() {
        return payParams;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Keeps the pay page under two spellings, pay_url and payUrl, as separate fields. Either may
     * be null, depending on which key the answer uses.
     */
    public static class DataBean {
        private String pay_url;
        private String payUrl;

        public String getPay_url() {
            return pay_url;
        }

        public String getPayUrl() {
            return payUrl;
        }
    }

    /** The WeChat pay parameters inside payParams. */
    public static class PayParamsBean {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
