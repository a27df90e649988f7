package com.sollavex.jrkq.user.data;

/** The wallet; its password is empty while the user has set none. */
public class PurseData {
    private String password;

    public String getPassword() {
        return password;
    }
}
