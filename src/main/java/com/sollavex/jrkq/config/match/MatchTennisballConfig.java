/*
 * Answers the tennis module's switches. Numbered methods pass a ConfigId key to the inherited
 * isMenuEnabled, named methods pass fixed tennis_ strings, and isVideoLiveEnabled builds a
 * per-league key. isId67Enabled checks UserResourceRepository for the user first and reaches the
 * menu switch only when that user's resources are not disabled.
 */
package com.sollavex.jrkq.config.match;

import com.sollavex.jrkq.baselib.repository.UserResourceRepository;
import com.sollavex.jrkq.config.BaseConfig;
import com.sollavex.jrkq.config.ConfigId;

/**
 * 网球赛事配置类
 * 管理网球赛事模块的各级开关
 *
 */
public class MatchTennisballConfig extends BaseConfig {

    public static boolean isId73Enabled() {
        return isMenuEnabled(ConfigId.getId73());
    }

    public static boolean isId68Enabled() {
        return isMenuEnabled(ConfigId.getId68());
    }

    public static boolean isId30Enabled() {
        return isMenuEnabled(ConfigId.getId30());
    }

    public static boolean isId31Enabled() {
        return isMenuEnabled(ConfigId.getId31());
    }

    public static boolean isId273Enabled() {
        return isMenuEnabled(ConfigId.getId273());
    }

    public static boolean isId277Enabled() {
        return isMenuEnabled(ConfigId.getId277());
    }

    public static boolean isId276Enabled() {
        return isMenuEnabled(ConfigId.getId276());
    }

    public static boolean isId274Enabled() {
        return isMenuEnabled(ConfigId.getId274());
    }

    public static boolean isId275Enabled() {
        return isMenuEnabled(ConfigId.getId275());
    }

    public static boolean isId29Enabled() {
        return isMenuEnabled(ConfigId.getId29());
    }

    /**
     * @param userId 用户ID
     *
     * @return 该用户资源被禁用时为 false，否则取菜单开关
     */
    public static boolean isId67Enabled(String userId) {
        // 检查用户资源状态
        if (UserResourceRepository.isResourceDisabled(userId)) {
            // The early false means a disabled user never reaches isMenuEnabled, so switching the
            // ConfigId 67 key on does not help that user.
            return false;
        }

        // Every user who is not disabled gets the same answer here.
        return isMenuEnabled(ConfigId.getId67());
    }

    // Switches named by their callers: each one is a menu switch of its own key.
    public static boolean isAllEnabled() {
        // tennis_all_enabled is read on its own; none of the other tennis methods check it.
        return isMenuEnabled("tennis_all_enabled");
    }

    public static boolean isAnchorEnabled() {
        return isMenuEnabled("tennis_anchor_enabled");
    }

    /**
     * Tennis pairs feature keys with tab keys for anchor, index and outs. For example,
     * tennis_anchor_enabled and tennis_anchor_tab_enabled are separate switches and can differ.
     */
    public static boolean isAnchorTabEnabled() {
        return isMenuEnabled("tennis_anchor_tab_enabled");
    }

    public static boolean isAnimLiveEnabled() {
        return isMenuEnabled("tennis_anim_live_enabled");
    }

    public static boolean isAttentionEnabled() {
        return isMenuEnabled("tennis_attention_enabled");
    }

    public static boolean isChatTabEnabled() {
        return isMenuEnabled("tennis_chat_tab_enabled");
    }

    public static boolean isGoingEnabled() {
        return isMenuEnabled("tennis_going_enabled");
    }

    public static boolean isIndexEnabled() {
        return isMenuEnabled("tennis_index_enabled");
    }

    public static boolean isIndexTabEnabled() {
        return isMenuEnabled("tennis_index_tab_enabled");
    }

    public static boolean isOutsEnabled() {
        return isMenuEnabled("tennis_outs_enabled");
    }

    public static boolean isOutsTabEnabled() {
        return isMenuEnabled("tennis_outs_tab_enabled");
    }

    public static boolean isResultEnabled() {
        return isMenuEnabled("tennis_result_enabled");
    }

    public static boolean isScheduleEnabled() {
        return isMenuEnabled("tennis_schedule_enabled");
    }

    /** Per league: the menu switch "tennis_video_live_enabled_<leagueId>". */
    public static boolean isVideoLiveEnabled(Object leagueId) {
        // leagueId is turned into text as String.valueOf does during concatenation, so league 7
        // gives tennis_video_live_enabled_7 and null gives tennis_video_live_enabled_null. The
        // tennis_ prefix differs from football's, so the two sports never share a per-league
        // switch.
        return isMenuEnabled("tennis_video_live_enabled_" + leagueId);
    }
}
