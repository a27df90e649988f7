package com.sollavex.jrkq.common.baseapp;

/** Account settings held for the running app. */
public class AccountConstants {
    public static class AccountSetConstant {
        /** Whether the sound switch of the settings starts switched on. */
        public static boolean isClose;
    }
}
