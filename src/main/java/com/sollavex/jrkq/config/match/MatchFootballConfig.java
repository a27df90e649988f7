/*
 * Answers the football module's switches. Numbered methods pass a ConfigId key to the inherited
 * isMenuEnabled, named methods pass fixed football_ strings, and two methods build per-league keys
 * from a league id. isUserMenuEnabled adds a per-user gate: UserResourceRepository is asked first,
 * and only a user whose resources are not disabled reaches the menu switch. The class keeps no
 * state, so each answer is computed afresh on every call.
 */
package com.sollavex.jrkq.config.match;

import com.sollavex.jrkq.baselib.repository.UserResourceRepository;
import com.sollavex.jrkq.config.BaseConfig;
import com.sollavex.jrkq.config.ConfigId;

/**
 * 足球赛事配置类
 * 管理足球赛事模块的各级开关
 *
 */
public class MatchFootballConfig extends BaseConfig {

    /**
     * Numbered methods appear in no numeric order; each is tied only to its own getter, so moving
     * or adding one changes no other result.
     */
    public static boolean isId352Enabled() {
        return isMenuEnabled(ConfigId.getId352());
    }

    public static boolean isId15Enabled() {
        return isMenuEnabled(ConfigId.getId15());
    }

    public static boolean isId71Enabled() {
        return isMenuEnabled(ConfigId.getId71());
    }

    public static boolean isId19Enabled() {
        return isMenuEnabled(ConfigId.getId19());
    }

    public static boolean isId13Enabled() {
        return isMenuEnabled(ConfigId.getId13());
    }

    public static boolean isId12Enabled() {
        return isMenuEnabled(ConfigId.getId12());
    }

    public static boolean isId14Enabled() {
        return isMenuEnabled(ConfigId.getId14());
    }

    public static boolean isId256Enabled() {
        return isMenuEnabled(ConfigId.getId256());
    }

    public static boolean isId260Enabled() {
        return isMenuEnabled(ConfigId.getId260());
    }

    public static boolean isId259Enabled() {
        return isMenuEnabled(ConfigId.getId259());
    }

    public static boolean isId257Enabled() {
        return isMenuEnabled(ConfigId.getId257());
    }

    public static boolean isId258Enabled() {
        return isMenuEnabled(ConfigId.getId258());
    }

    public static boolean isId245Enabled() {
        return isMenuEnabled(ConfigId.getId245());
    }

    public static boolean isId249Enabled() {
        return isMenuEnabled(ConfigId.getId249());
    }

    /**
     * Reads ConfigId.getIdAlias349, a getter named apart from the numbered ones, so this method
     * follows whatever key that getter returns.
     */
    public static boolean isIdAlias349Enabled() {
        return isMenuEnabled(ConfigId.getIdAlias349());
    }

    public static boolean isId246Enabled() {
        return isMenuEnabled(ConfigId.getId246());
    }

    public static boolean isId247Enabled() {
        return isMenuEnabled(ConfigId.getId247());
    }

    public static boolean isId11Enabled() {
        return isMenuEnabled(ConfigId.getId11());
    }

    public static boolean isId16Enabled() {
        return isMenuEnabled(ConfigId.getId16());
    }

    public static boolean isId17Enabled() {
        return isMenuEnabled(ConfigId.getId17());
    }

    public static boolean isId360Enabled() {
        return isMenuEnabled(ConfigId.getId360());
    }

    public static boolean isId262Enabled() {
        return isMenuEnabled(ConfigId.getId262());
    }

    public static boolean isId263Enabled() {
        return isMenuEnabled(ConfigId.getId263());
    }

    /**
     * @param userId 用户ID
     *
     * @return 该用户资源被禁用时为 false，否则取菜单开关
     */
    public static boolean isUserMenuEnabled(String userId) {
        // 检查用户资源状态
        if (UserResourceRepository.isResourceDisabled(userId)) {
            // Returning here skips the menu lookup entirely, so a disabled user sees false
            // whatever the switch says.
            return false;
        }

        // Unlike the numbered methods, this key comes from ConfigId.getFootballUserMenuId, so
        // changing that getter affects only this gated check.
        return isMenuEnabled(ConfigId.getFootballUserMenuId());
    }

    public static boolean isId353Enabled() {
        return isMenuEnabled(ConfigId.getId353());
    }

    // Switches named by their callers: each one is a menu switch of its own key.
    public static boolean isAnalysisEnabled() {
        // Anchor, hot, material and tips each have both an _enabled key and a football_show_ key;
        // each pair is two separate switches, and this class does not link them.
        return isMenuEnabled("football_analysis_enabled");
    }

    public static boolean isAnchorEnabled() {
        return isMenuEnabled("football_anchor_enabled");
    }

    public static boolean isAnimLiveEnabled() {
        return isMenuEnabled("football_anim_live_enabled");
    }

    public static boolean isAttentionBadgeEnabled() {
        return isMenuEnabled("football_attention_badge_enabled");
    }

    public static boolean isBattleArrayEnabled() {
        return isMenuEnabled("football_battle_array_enabled");
    }

    /**
     * football_config_enabled is just another key here; nothing in this class makes the other
     * switches depend on it.
     */
    public static boolean isConfigEnabled() {
        return isMenuEnabled("football_config_enabled");
    }

    public static boolean isEventFilterEnabled() {
        return isMenuEnabled("football_event_filter_enabled");
    }

    /**
     * The _filter_open keys (football_filter_open, football_hot_filter_open,
     * football_league_filter_open) are read independently; the other two do not consult
     * isFilterOpen.
     */
    public static boolean isFilterOpen() {
        return isMenuEnabled("football_filter_open");
    }

    public static boolean isHandicapEnabled() {
        return isMenuEnabled("football_handicap_enabled");
    }

    public static boolean isHotEnabled() {
        return isMenuEnabled("football_hot_enabled");
    }

    public static boolean isHotFilterOpen() {
        return isMenuEnabled("football_hot_filter_open");
    }

    public static boolean isIndexEnabled() {
        return isMenuEnabled("football_index_enabled");
    }

    public static boolean isLeagueFilterOpen() {
        return isMenuEnabled("football_league_filter_open");
    }

    public static boolean isMaterialEnabled() {
        return isMenuEnabled("football_material_enabled");
    }

    public static boolean isOddsFilterEnabled() {
        return isMenuEnabled("football_odds_filter_enabled");
    }

    public static boolean isOutsEnabled() {
        return isMenuEnabled("football_outs_enabled");
    }

    public static boolean isScoreModelOpen() {
        return isMenuEnabled("football_score_model_open");
    }

    public static boolean isShowAnchor() {
        return isMenuEnabled("football_show_anchor");
    }

    public static boolean isShowHot() {
        return isMenuEnabled("football_show_hot");
    }

    public static boolean isShowMaterial() {
        return isMenuEnabled("football_show_material");
    }

    public static boolean isShowTips() {
        return isMenuEnabled("football_show_tips");
    }

    public static boolean isTipsEnabled() {
        return isMenuEnabled("football_tips_enabled");
    }

    /** Per league: the menu switch "football_video_live_enabled_<leagueId>". */
    public static boolean isVideoLiveEnabled(Object leagueId) {
        // Concatenation converts leagueId as String.valueOf does, so league 36 gives
        // football_video_live_enabled_36 and a null id gives football_video_live_enabled_null. Ids
        // of different types that print the same text share one switch.
        return isMenuEnabled("football_video_live_enabled_" + leagueId);
    }

    /** Per league: the menu switch "football_video_live_league_<leagueId>". */
    public static boolean isVideoLiveLeague(Object leagueId) {
        // A second per-league key with a different prefix, independent of isVideoLiveEnabled. For
        // league 36 the two methods read football_video_live_league_36 and
        // football_video_live_enabled_36, and the results can disagree.
        return isMenuEnabled("football_video_live_league_" + leagueId);
    }
}
