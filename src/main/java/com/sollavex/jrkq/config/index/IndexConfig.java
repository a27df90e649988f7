/*
 * Exposes home-page switches as static checks. Two of them pass a key from ConfigId to the
 * inherited isMenuEnabled. The third forwards to the micro-video config, so both classes always
 * give the same answer.
 */
package com.sollavex.jrkq.config.index;

import com.sollavex.jrkq.config.BaseConfig;
import com.sollavex.jrkq.config.ConfigId;

/**
 * 首页配置类
 * 管理首页相关功能的开关控制
 *
 */
public class IndexConfig extends BaseConfig {

    public static boolean isId3Enabled() {
        return isMenuEnabled(ConfigId.getId3());
    }

    public static boolean isId365Enabled() {
        return isMenuEnabled(ConfigId.getId365());
    }

    /**
     * 与 {@link IndexMicroVideoConfig#isId50Enabled()} 相同
     */
    public static boolean isId50Enabled() {
        return IndexMicroVideoConfig.isId50Enabled();
    }
}
