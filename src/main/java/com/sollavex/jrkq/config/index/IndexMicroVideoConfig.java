/*
 * Holds the single micro-video switch, which IndexConfig.isId50Enabled also forwards to, so
 * changing its key changes both answers.
 */
package com.sollavex.jrkq.config.index;

import com.sollavex.jrkq.config.BaseConfig;
import com.sollavex.jrkq.config.ConfigId;

/**
 * 微视频配置类
 * 管理微视频功能的开关控制
 *
 */
public class IndexMicroVideoConfig extends BaseConfig {

    public static boolean isId50Enabled() {
        return isMenuEnabled(ConfigId.getId50());
    }
}
