package com.sollavex.jrkq.user.data;

import java.util.List;

/** One page of the users who came through the user's invite link; pages is the page count. */
public class VisitorRecord {
    private String pages;
    private List<RecordsBean> records;

    public String getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String nickName;
        private String createTime;

        public String getNickName() {
            return nickName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
