/*
 * Static checks for the news module's switches. Every method passes the key its ConfigId getter
 * returns to the inherited isMenuEnabled and returns that boolean unchanged. The class holds no
 * fields, so each call asks again and the order of calls does not matter. To add a switch, add a
 * getter to ConfigId and one method of the same shape here.
 */
package com.sollavex.jrkq.config.index;

import com.sollavex.jrkq.config.BaseConfig;
import com.sollavex.jrkq.config.ConfigId;

/**
 * 资讯模块配置
 *
 * <p>
 * 功能说明：
 * - 管理资讯模块的各级开关
 *
 */
public class IndexInfoConfig extends BaseConfig {

    /**
     * Method names follow the ConfigId getter they read, so isId48Enabled must keep calling
     * getId48 for its name to stay true.
     */
    public static boolean isId48Enabled() {
        return isMenuEnabled(ConfigId.getId48());
    }

    public static boolean isId58Enabled() {
        return isMenuEnabled(ConfigId.getId58());
    }

    public static boolean isId55Enabled() {
        return isMenuEnabled(ConfigId.getId55());
    }

    public static boolean isId56Enabled() {
        return isMenuEnabled(ConfigId.getId56());
    }

    public static boolean isId77Enabled() {
        return isMenuEnabled(ConfigId.getId77());
    }

    public static boolean isId51Enabled() {
        return isMenuEnabled(ConfigId.getId51());
    }

    public static boolean isId236Enabled() {
        return isMenuEnabled(ConfigId.getId236());
    }

    public static boolean isId78Enabled() {
        return isMenuEnabled(ConfigId.getId78());
    }

    public static boolean isId52Enabled() {
        return isMenuEnabled(ConfigId.getId52());
    }

    public static boolean isId76Enabled() {
        return isMenuEnabled(ConfigId.getId76());
    }

    public static boolean isId53Enabled() {
        return isMenuEnabled(ConfigId.getId53());
    }

    public static boolean isId54Enabled() {
        return isMenuEnabled(ConfigId.getId54());
    }

    public static boolean isId79Enabled() {
        return isMenuEnabled(ConfigId.getId79());
    }

    public static boolean isId57Enabled() {
        return isMenuEnabled(ConfigId.getId57());
    }
}
