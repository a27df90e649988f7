/*
 * Answers the basketball module's switches. Three kinds of method share one path into the
 * inherited isMenuEnabled: those that pass a key from a ConfigId getter, those that pass a fixed
 * basketball_ string, and isShowVideo, which builds the key from a league id. isId27Enabled alone
 * puts a per-user gate in front of its menu switch. Nothing is stored in the class, so results
 * follow whatever isMenuEnabled returns at each call.
 */
package com.sollavex.jrkq.config.match;

import com.sollavex.jrkq.baselib.repository.UserResourceRepository;
import com.sollavex.jrkq.config.BaseConfig;
import com.sollavex.jrkq.config.ConfigId;

/**
 * 篮球赛事配置类
 * 管理篮球赛事模块的各级开关
 *
 */
public class MatchBasketballConfig extends BaseConfig {

    public static boolean isId26Enabled() {
        return isMenuEnabled(ConfigId.getId26());
    }

    public static boolean isId22Enabled() {
        return isMenuEnabled(ConfigId.getId22());
    }

    public static boolean isId28Enabled() {
        return isMenuEnabled(ConfigId.getId28());
    }

    public static boolean isId23Enabled() {
        return isMenuEnabled(ConfigId.getId23());
    }

    public static boolean isId21Enabled() {
        return isMenuEnabled(ConfigId.getId21());
    }

    public static boolean isId24Enabled() {
        return isMenuEnabled(ConfigId.getId24());
    }

    public static boolean isId265Enabled() {
        return isMenuEnabled(ConfigId.getId265());
    }

    public static boolean isId269Enabled() {
        return isMenuEnabled(ConfigId.getId269());
    }

    public static boolean isId268Enabled() {
        return isMenuEnabled(ConfigId.getId268());
    }

    public static boolean isId266Enabled() {
        return isMenuEnabled(ConfigId.getId266());
    }

    public static boolean isId267Enabled() {
        return isMenuEnabled(ConfigId.getId267());
    }

    /**
     * Reads the key from ConfigId.getIdAlias350 rather than from a numbered getter; its result
     * depends only on the key that getter returns.
     */
    public static boolean isIdAlias350Enabled() {
        return isMenuEnabled(ConfigId.getIdAlias350());
    }

    public static boolean isId252Enabled() {
        return isMenuEnabled(ConfigId.getId252());
    }

    public static boolean isId20Enabled() {
        return isMenuEnabled(ConfigId.getId20());
    }

    public static boolean isId361Enabled() {
        return isMenuEnabled(ConfigId.getId361());
    }

    /**
     * @param userId 用户ID
     * @return 该用户资源被禁用时为 false，否则取菜单开关
     */
    public static boolean isId27Enabled(String userId) {
        // 检查用户资源状态
        if (UserResourceRepository.isResourceDisabled(userId)) {
            // A disabled user short-circuits to false before isMenuEnabled runs, so turning the
            // switch on does not reach that user.
            return false;
        }

        // For any other user the result is the plain menu switch for the ConfigId 27 key.
        return isMenuEnabled(ConfigId.getId27());
    }

    // Switches named by their callers: each one is a menu switch of its own key.
    public static boolean isAllEnabled() {
        // The _enabled keys and the _show_ keys below are separate switches. For example,
        // isAnchorEnabled and isShowAnchor read different keys and can disagree.
        return isMenuEnabled("basketball_all_enabled");
    }

    public static boolean isAnalysisEnabled() {
        return isMenuEnabled("basketball_analysis_enabled");
    }

    public static boolean isAnchorEnabled() {
        return isMenuEnabled("basketball_anchor_enabled");
    }

    public static boolean isAnimLiveEnabled() {
        return isMenuEnabled("basketball_anim_live_enabled");
    }

    public static boolean isBattleArrayEnabled() {
        return isMenuEnabled("basketball_battle_array_enabled");
    }

    public static boolean isCollectionEnabled() {
        return isMenuEnabled("basketball_collection_enabled");
    }

    public static boolean isEventFilterEnabled() {
        return isMenuEnabled("basketball_event_filter_enabled");
    }

    public static boolean isGoingEnabled() {
        return isMenuEnabled("basketball_going_enabled");
    }

    public static boolean isIndexEnabled() {
        return isMenuEnabled("basketball_index_enabled");
    }

    public static boolean isOutsEnabled() {
        return isMenuEnabled("basketball_outs_enabled");
    }

    public static boolean isResultEnabled() {
        return isMenuEnabled("basketball_result_enabled");
    }

    public static boolean isScheduleEnabled() {
        return isMenuEnabled("basketball_schedule_enabled");
    }

    public static boolean isShowAnalysis() {
        return isMenuEnabled("basketball_show_analysis");
    }

    public static boolean isShowAnchor() {
        return isMenuEnabled("basketball_show_anchor");
    }

    public static boolean isShowAnim() {
        return isMenuEnabled("basketball_show_anim");
    }

    public static boolean isShowAnimLive() {
        return isMenuEnabled("basketball_show_anim_live");
    }

    public static boolean isShowChart() {
        return isMenuEnabled("basketball_show_chart");
    }

    public static boolean isShowChat() {
        return isMenuEnabled("basketball_show_chat");
    }

    public static boolean isShowIndex() {
        return isMenuEnabled("basketball_show_index");
    }

    public static boolean isShowOutsLive() {
        return isMenuEnabled("basketball_show_outs_live");
    }

    public static boolean isShowPlayerStat() {
        return isMenuEnabled("basketball_show_player_stat");
    }

    /** Per league: the menu switch "basketball_show_video_<leagueId>". */
    public static boolean isShowVideo(Object leagueId) {
        // Java string concatenation turns leagueId into text as String.valueOf does. An Integer 12
        // and a String "12" therefore both read basketball_show_video_12, and a null leagueId
        // reads basketball_show_video_null. Because leagueId is typed Object, any id type works as
        // long as its text form matches the stored key.
        return isMenuEnabled("basketball_show_video_" + leagueId);
    }
}
