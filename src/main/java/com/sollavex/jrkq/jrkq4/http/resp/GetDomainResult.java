/*
 * Gson model of a domain reply: a domain string plus a list of items, each with an open flag, a
 * cdn and a token.
 */
package com.sollavex.jrkq.jrkq4.http.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDomainResult {

    @SerializedName("domain")
    private String domain;
    @SerializedName("itemList")
    private List<ItemListBean> itemList;

    public static class ItemListBean {
        @SerializedName("openFlag")
        private boolean openFlag;
        @SerializedName("cdn")
        private String cdn;
        @SerializedName("token")
        private String token;

        /**
         * Items built through this constructor keep openFlag at its default of false.
         */
        public ItemListBean(String cdn, String token) {
            this.cdn = cdn;
            this.token = token;
        }

        public String getCdn() {
            return cdn;
        }

        public String getToken() {
            return token;
        }

        @Override
        public String toString() {
            return "ItemListBean{" +
                    "cdn='" + cdn + '\'' +
                    ", openFlag=" + openFlag +
                    ", token='" + token + '\'' +
                    '}';
        }
    }
}
