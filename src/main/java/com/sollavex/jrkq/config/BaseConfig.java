package com.sollavex.jrkq.config;

import com.sollavex.jrkq.config.api.MenuConfigHelper;

/**
 * 基础配置
 */
public class BaseConfig {

    /**
     * 功能开关 是否启用该功能
     * @param menuKey 该功能的key
     * @return 是否开启
     */
    public static boolean isMenuEnabled(String menuKey){
        // Delegates to the shared MenuConfigHelper instance and passes the key through unchanged.
        return MenuConfigHelper.getInstance().isEnabled(menuKey);
    }

}
