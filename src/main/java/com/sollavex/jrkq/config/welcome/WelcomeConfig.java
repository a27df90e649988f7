package com.sollavex.jrkq.config.welcome;

import com.sollavex.jrkq.config.BaseConfig;

/** 启动页配置 */
public class WelcomeConfig extends BaseConfig {
    /** Menu id of the new-user guide switch. */
    public static final String GUIDE_MENU_ID = "guide";

    public static boolean isGuideEnabled() {
        return isMenuEnabled(GUIDE_MENU_ID);
    }
}
