package com.sollavex.jrkq.user.data;

import java.util.List;

/** One page of the user's messages. */
public class UserMessagerBean {
    private List<UserMessageListBeen> records;

    public List<UserMessageListBeen> getRecords() {
        return records;
    }
}
