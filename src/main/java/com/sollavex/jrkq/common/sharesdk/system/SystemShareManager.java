package com.sollavex.jrkq.common.sharesdk.system;

import com.sollavex.jrkq.config.BaseConfig;

/** Whether sharing through the system share sheet is open to every user (else only to logged-in users). */
public class SystemShareManager {
    private static final SystemShareManager INSTANCE = new SystemShareManager();

    public static SystemShareManager getInstance() {
        return INSTANCE;
    }

    public boolean isSystemShareEnabled() {
        return BaseConfig.isMenuEnabled("system_share_enabled");
    }
}
