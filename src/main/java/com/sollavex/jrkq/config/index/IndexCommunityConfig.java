package com.sollavex.jrkq.config.index;

import com.sollavex.jrkq.config.BaseConfig;
import com.sollavex.jrkq.config.ConfigId;

/**
 * 社区模块配置
 *
 * <p>
 * 功能说明：
 * - 管理社区模块的各级开关
 *
 */
public class IndexCommunityConfig extends BaseConfig {

    /**
     * Each switch here only forwards its ConfigId to isMenuEnabled, so its result is whatever that
     * shared menu check returns for the id.
     */
    public static boolean isId49Enabled() {
        return isMenuEnabled(ConfigId.getId49());
    }

    public static boolean isId285Enabled() {
        return isMenuEnabled(ConfigId.getId285());
    }

    public static boolean isId60Enabled() {
        return isMenuEnabled(ConfigId.getId60());
    }

    public static boolean isId59Enabled() {
        return isMenuEnabled(ConfigId.getId59());
    }

    // Switches named by their callers: each one is a menu switch of its own key.
    public static boolean showAllCircles() {
        return isMenuEnabled("community_show__all_circles");
    }
}
