/*
 * One page of withdrawal records, each with its amount, target account, time and a status that
 * arrives as ready-made text.
 */
package com.sollavex.jrkq.user.data;

import java.util.List;

/** One page of withdrawal (remittance) records; pages is the page count. */
public class RemittanceRecord {
    /**
     * The page count arrives as a string, so paging code must parse it before comparing it with a
     * page number.
     */
    private String pages;
    private List<RecordsBean> records;

    public String getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private int amount;
        private String account;
        private String createTime;
        private String statusText;

        public int getAmount() {
            return amount;
        }

        public String getAccount() {
            return account;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStatusText() {
            return statusText;
        }
    }
}
