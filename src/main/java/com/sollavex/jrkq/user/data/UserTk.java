package com.sollavex.jrkq.user.data;

/** The registration token the server hands out once a phone's code is checked. */
public class UserTk {
    private String registTk;

    public String getRegistTk() {
        return registTk;
    }
}
