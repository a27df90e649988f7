/*
 * Groups provider route constants by module into four nested static classes, none of which
 * declares any member.
 */
package com.sollavex.jrkq.baselib.provider;

public class ProviderConstant {
    public static class SETTING {
    }

    public static class USER {
    }

    public static class LIVE {
    }

    public static class MATCH {
    }
}
