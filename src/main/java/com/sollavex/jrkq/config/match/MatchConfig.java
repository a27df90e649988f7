/*
 * Answers match-module switches shared across the sports. Numbered methods pass a ConfigId key to
 * the inherited isMenuEnabled. The others pass fixed match_ strings: one per sport plus two odds
 * keys. No fields are kept.
 */
package com.sollavex.jrkq.config.match;

import com.sollavex.jrkq.config.BaseConfig;
import com.sollavex.jrkq.config.ConfigId;

/**
 * 赛事模块配置
 *
 * <p>
 * 功能说明：
 * - 管理赛事模块的各级开关
 *
 */
public class MatchConfig extends BaseConfig {

    public static boolean isId1Enabled() {
        return isMenuEnabled(ConfigId.getId1());
    }

    public static boolean isId8Enabled() {
        return isMenuEnabled(ConfigId.getId8());
    }

    public static boolean isId7Enabled() {
        return isMenuEnabled(ConfigId.getId7());
    }

    public static boolean isId10Enabled() {
        return isMenuEnabled(ConfigId.getId10());
    }

    public static boolean isId6Enabled() {
        return isMenuEnabled(ConfigId.getId6());
    }

    public static boolean isId287Enabled() {
        return isMenuEnabled(ConfigId.getId287());
    }

    /**
     * 与 {@link #isId8Enabled()} 相同
     */
    public static boolean isId8EnabledAlt() {
        // Reads the same ConfigId.getId8 key as isId8Enabled, so the two always agree; changing
        // the key in only one of them would split them.
        return isMenuEnabled(ConfigId.getId8());
    }

    // Switches named by their callers: each one is a menu switch of its own key.
    public static boolean isBaseballOpen() {
        return isMenuEnabled("match_baseball_open");
    }

    public static boolean isBasketballOpen() {
        return isMenuEnabled("match_basketball_open");
    }

    public static boolean isEsportsOpen() {
        return isMenuEnabled("match_esports_open");
    }

    public static boolean isFootballOpen() {
        return isMenuEnabled("match_football_open");
    }

    /**
     * isOddsEnabled and isShowOdds read two different keys, match_odds_enabled and
     * match_show_odds, so one can be on while the other is off.
     */
    public static boolean isOddsEnabled() {
        return isMenuEnabled("match_odds_enabled");
    }

    public static boolean isShowOdds() {
        return isMenuEnabled("match_show_odds");
    }

    public static boolean isTennisOpen() {
        return isMenuEnabled("match_tennis_open");
    }
}
