/*
 * Wraps the row list of one history page as parsed from a response. Each nested row gives when the
 * exchange was made, what was given, what was gained and its status.
 */
package com.sollavex.jrkq.user.ui.member.bean;

import java.util.List;

/** One page of the exchange history. */
public class MemberQiupiaoChangeQiuzuanHistoryiBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String createTime;
        private int exchangeAmount;
        /**
         * A double while the amount given is an int, so the gained side can be fractional.
         */
        private double gainAmount;
        /** 0 failed, 1 succeeded, else pending. */
        private Integer status;

        public String getCreateTime() {
            return createTime;
        }

        public int getExchangeAmount() {
            return exchangeAmount;
        }

        public double getGainAmount() {
            return gainAmount;
        }

        /**
         * Boxed, so it is null when the response omits it, and unboxing it to an int without a
         * check would throw.
         */
        public Integer getStatus() {
            return status;
        }
    }
}
