package com.sollavex.jrkq.user;

public final class BuildConfig {

    public final static Boolean ENABLE_ANALYTICS = true;
    public final static Boolean ENABLE_AUTO_LOGIN = true;
    public final static Boolean ENABLE_CACHE = true;
    public final static Boolean ENABLE_DEBUG_MENU = false;
    public final static Boolean ENABLE_LOG = true;
    public final static Boolean ENABLE_MOCK = false;
    public final static Boolean ENABLE_PUSH = true;
    public final static Boolean ENABLE_SHARE = true;
    public final static Boolean ENABLE_STATS = true;
    public final static Boolean ENABLE_UPDATE = true;
    public final static Integer PAGE_COUNT = 4;
    public final static Integer PAGE_SIZE = 4;
    public final static Integer VERSION_CODE = 1;
}
