/*
 * Answers baseball switches for the match screens. Numbered methods pass a ConfigId key to the
 * inherited isMenuEnabled, and the named methods do the same with fixed strings prefixed
 * baseball_. isId69Enabled first asks UserResourceRepository about the given user and falls
 * through to the menu switch only when that user's resources are not disabled. No state is kept
 * here.
 */
package com.sollavex.jrkq.config.match;

import com.sollavex.jrkq.baselib.repository.UserResourceRepository;
import com.sollavex.jrkq.config.BaseConfig;
import com.sollavex.jrkq.config.ConfigId;

/**
 * 棒球赛事配置类
 * 管理棒球赛事模块的各级开关
 *
 */
public class MatchBaseballConfig extends BaseConfig {

    public static boolean isId75Enabled() {
        return isMenuEnabled(ConfigId.getId75());
    }

    public static boolean isId70Enabled() {
        return isMenuEnabled(ConfigId.getId70());
    }

    public static boolean isId33Enabled() {
        return isMenuEnabled(ConfigId.getId33());
    }

    public static boolean isId34Enabled() {
        return isMenuEnabled(ConfigId.getId34());
    }

    public static boolean isId279Enabled() {
        return isMenuEnabled(ConfigId.getId279());
    }

    public static boolean isId283Enabled() {
        return isMenuEnabled(ConfigId.getId283());
    }

    public static boolean isId282Enabled() {
        return isMenuEnabled(ConfigId.getId282());
    }

    public static boolean isId280Enabled() {
        return isMenuEnabled(ConfigId.getId280());
    }

    public static boolean isId281Enabled() {
        return isMenuEnabled(ConfigId.getId281());
    }

    public static boolean isId32Enabled() {
        return isMenuEnabled(ConfigId.getId32());
    }

    /**
     * @param userId 用户ID
     *
     * @return 该用户资源被禁用时为 false，否则取菜单开关
     */
    public static boolean isId69Enabled(String userId) {
        // 检查用户资源状态
        if (UserResourceRepository.isResourceDisabled(userId)) {
            // Returns before the menu lookup, so a disabled user gets false even when the ConfigId
            // 69 switch is on.
            return false;
        }

        // Reached only for users who are not disabled; from here the answer is the same as for any
        // other such user.
        return isMenuEnabled(ConfigId.getId69());
    }

    // Switches named by their callers: each one is a menu switch of its own key.
    public static boolean isAllEnabled() {
        // Literal keys must match the stored switch names character for character; renaming one
        // here makes the method read a different switch.
        return isMenuEnabled("baseball_all_enabled");
    }

    public static boolean isAnchorEnabled() {
        return isMenuEnabled("baseball_anchor_enabled");
    }

    public static boolean isAttentionEnabled() {
        return isMenuEnabled("baseball_attention_enabled");
    }

    public static boolean isGoingEnabled() {
        return isMenuEnabled("baseball_going_enabled");
    }

    public static boolean isIndexEnabled() {
        return isMenuEnabled("baseball_index_enabled");
    }

    public static boolean isOutsEnabled() {
        return isMenuEnabled("baseball_outs_enabled");
    }

    public static boolean isResultEnabled() {
        return isMenuEnabled("baseball_result_enabled");
    }

    public static boolean isScheduleEnabled() {
        return isMenuEnabled("baseball_schedule_enabled");
    }
}
