/*
 * Answers the e-sports module's switches. Each numbered method hands the key from its ConfigId
 * getter to the inherited isMenuEnabled. The named methods hand fixed esport_ strings, grouped by
 * a game prefix (cs, dota, kog, lol), with a top-level key per game and, for three of the games,
 * per-tab keys. Every method is a single independent lookup with no shared state, so no call order
 * is needed and no switch implies another.
 */
package com.sollavex.jrkq.config.match;

import com.sollavex.jrkq.config.BaseConfig;
import com.sollavex.jrkq.config.ConfigId;

/**
 * 电子赛事配置类
 * 管理电竞赛事模块的各级开关
 *
 */
public class MatchESportConfig extends BaseConfig {

    /**
     * Numbered methods are not in numeric order. Each reads only the ConfigId getter of its own
     * number, so their position in the file has no effect and a new one can go anywhere.
     */
    public static boolean isId326Enabled() {
        return isMenuEnabled(ConfigId.getId326());
    }

    public static boolean isId320Enabled() {
        return isMenuEnabled(ConfigId.getId320());
    }

    public static boolean isId323Enabled() {
        return isMenuEnabled(ConfigId.getId323());
    }

    public static boolean isId324Enabled() {
        return isMenuEnabled(ConfigId.getId324());
    }

    public static boolean isId321Enabled() {
        return isMenuEnabled(ConfigId.getId321());
    }

    public static boolean isId322Enabled() {
        return isMenuEnabled(ConfigId.getId322());
    }

    public static boolean isId319Enabled() {
        return isMenuEnabled(ConfigId.getId319());
    }

    public static boolean isId325Enabled() {
        return isMenuEnabled(ConfigId.getId325());
    }

    public static boolean isId317Enabled() {
        return isMenuEnabled(ConfigId.getId317());
    }

    public static boolean isId309Enabled() {
        return isMenuEnabled(ConfigId.getId309());
    }

    public static boolean isId314Enabled() {
        return isMenuEnabled(ConfigId.getId314());
    }

    public static boolean isId315Enabled() {
        return isMenuEnabled(ConfigId.getId315());
    }

    public static boolean isId310Enabled() {
        return isMenuEnabled(ConfigId.getId310());
    }

    public static boolean isId313Enabled() {
        return isMenuEnabled(ConfigId.getId313());
    }

    public static boolean isId308Enabled() {
        return isMenuEnabled(ConfigId.getId308());
    }

    public static boolean isId312Enabled() {
        return isMenuEnabled(ConfigId.getId312());
    }

    public static boolean isId316Enabled() {
        return isMenuEnabled(ConfigId.getId316());
    }

    public static boolean isId311Enabled() {
        return isMenuEnabled(ConfigId.getId311());
    }

    public static boolean isId327Enabled() {
        return isMenuEnabled(ConfigId.getId327());
    }

    public static boolean isId295Enabled() {
        return isMenuEnabled(ConfigId.getId295());
    }

    public static boolean isId318Enabled() {
        return isMenuEnabled(ConfigId.getId318());
    }

    public static boolean isId296Enabled() {
        return isMenuEnabled(ConfigId.getId296());
    }

    public static boolean isId339Enabled() {
        return isMenuEnabled(ConfigId.getId339());
    }

    public static boolean isId329Enabled() {
        return isMenuEnabled(ConfigId.getId329());
    }

    public static boolean isId336Enabled() {
        return isMenuEnabled(ConfigId.getId336());
    }

    public static boolean isId337Enabled() {
        return isMenuEnabled(ConfigId.getId337());
    }

    public static boolean isId330Enabled() {
        return isMenuEnabled(ConfigId.getId330());
    }

    public static boolean isId332Enabled() {
        return isMenuEnabled(ConfigId.getId332());
    }

    public static boolean isId333Enabled() {
        return isMenuEnabled(ConfigId.getId333());
    }

    public static boolean isId335Enabled() {
        return isMenuEnabled(ConfigId.getId335());
    }

    public static boolean isId328Enabled() {
        return isMenuEnabled(ConfigId.getId328());
    }

    public static boolean isId334Enabled() {
        return isMenuEnabled(ConfigId.getId334());
    }

    public static boolean isId338Enabled() {
        return isMenuEnabled(ConfigId.getId338());
    }

    /**
     * From here the ids drop into a lower run than those above; the grouping in the file follows
     * no numeric order, so find a switch by its getter name rather than by position.
     */
    public static boolean isId307Enabled() {
        return isMenuEnabled(ConfigId.getId307());
    }

    public static boolean isId298Enabled() {
        return isMenuEnabled(ConfigId.getId298());
    }

    public static boolean isId303Enabled() {
        return isMenuEnabled(ConfigId.getId303());
    }

    public static boolean isId305Enabled() {
        return isMenuEnabled(ConfigId.getId305());
    }

    public static boolean isId299Enabled() {
        return isMenuEnabled(ConfigId.getId299());
    }

    public static boolean isId302Enabled() {
        return isMenuEnabled(ConfigId.getId302());
    }

    public static boolean isId297Enabled() {
        return isMenuEnabled(ConfigId.getId297());
    }

    public static boolean isId301Enabled() {
        return isMenuEnabled(ConfigId.getId301());
    }

    public static boolean isId306Enabled() {
        return isMenuEnabled(ConfigId.getId306());
    }

    public static boolean isId300Enabled() {
        return isMenuEnabled(ConfigId.getId300());
    }

    // Switches named by their callers: each one is a menu switch of its own key.
    public static boolean isCsChatEnabled() {
        // esport_cs_chat_enabled and esport_cs_chat_tab_enabled are two keys, so the chat feature
        // and its tab switch apart; callers that need both must ask both.
        return isMenuEnabled("esport_cs_chat_enabled");
    }

    public static boolean isCsChatTabEnabled() {
        return isMenuEnabled("esport_cs_chat_tab_enabled");
    }

    public static boolean isCsDataEnabled() {
        return isMenuEnabled("esport_cs_data_enabled");
    }

    public static boolean isCsDataTabEnabled() {
        return isMenuEnabled("esport_cs_data_tab_enabled");
    }

    /**
     * isCsEnabled is the top-level CS key, but none of the CS tab methods consult it, so a tab
     * method can return true while this returns false.
     */
    public static boolean isCsEnabled() {
        return isMenuEnabled("esport_cs_enabled");
    }

    /**
     * The CS tab keys all take the form esport_cs_<tab>_tab_enabled; a new tab follows that
     * pattern, as esport_cs_map_tab_enabled does for map.
     */
    public static boolean isCsLeagueTabEnabled() {
        return isMenuEnabled("esport_cs_league_tab_enabled");
    }

    public static boolean isCsLiveTabEnabled() {
        return isMenuEnabled("esport_cs_live_tab_enabled");
    }

    public static boolean isCsLogTabEnabled() {
        return isMenuEnabled("esport_cs_log_tab_enabled");
    }

    public static boolean isCsMapTabEnabled() {
        return isMenuEnabled("esport_cs_map_tab_enabled");
    }

    public static boolean isCsOddsTabEnabled() {
        return isMenuEnabled("esport_cs_odds_tab_enabled");
    }

    public static boolean isCsOutsTabEnabled() {
        return isMenuEnabled("esport_cs_outs_tab_enabled");
    }

    public static boolean isCsPlayerTabEnabled() {
        return isMenuEnabled("esport_cs_player_tab_enabled");
    }

    /**
     * Dota has only this one key in the class and no tab keys, unlike the other three game
     * prefixes.
     */
    public static boolean isDotaEnabled() {
        return isMenuEnabled("esport_dota_enabled");
    }

    public static boolean isKogAnchorTabEnabled() {
        return isMenuEnabled("esport_kog_anchor_tab_enabled");
    }

    public static boolean isKogChatTabEnabled() {
        return isMenuEnabled("esport_kog_chat_tab_enabled");
    }

    /**
     * esport_kog_data_page_enabled is a separate key from esport_kog_data_tab_enabled below, so
     * the data page and the data tab switch independently.
     */
    public static boolean isKogDataPageEnabled() {
        return isMenuEnabled("esport_kog_data_page_enabled");
    }

    public static boolean isKogDataTabEnabled() {
        return isMenuEnabled("esport_kog_data_tab_enabled");
    }

    /**
     * As with CS, isKogEnabled is not checked by any kog tab method; each of those returns only
     * its own key.
     */
    public static boolean isKogEnabled() {
        return isMenuEnabled("esport_kog_enabled");
    }

    /**
     * The kog group has extra-tab and anchor-tab keys that the cs and lol groups lack, and it has
     * no odds-tab or player-tab key.
     */
    public static boolean isKogExtraTabEnabled() {
        return isMenuEnabled("esport_kog_extra_tab_enabled");
    }

    public static boolean isKogLeagueTabEnabled() {
        return isMenuEnabled("esport_kog_league_tab_enabled");
    }

    public static boolean isKogLiveTabEnabled() {
        return isMenuEnabled("esport_kog_live_tab_enabled");
    }

    public static boolean isKogOutsTabEnabled() {
        return isMenuEnabled("esport_kog_outs_tab_enabled");
    }

    /**
     * The lol group pairs feature keys (esport_lol_chat_enabled, esport_lol_data_enabled) with tab
     * keys of the same name plus _tab, as the cs group does; each pair is two independent
     * switches.
     */
    public static boolean isLolBattleTabEnabled() {
        return isMenuEnabled("esport_lol_battle_tab_enabled");
    }

    public static boolean isLolChatEnabled() {
        return isMenuEnabled("esport_lol_chat_enabled");
    }

    public static boolean isLolChatTabEnabled() {
        return isMenuEnabled("esport_lol_chat_tab_enabled");
    }

    public static boolean isLolDataEnabled() {
        return isMenuEnabled("esport_lol_data_enabled");
    }

    public static boolean isLolDataTabEnabled() {
        return isMenuEnabled("esport_lol_data_tab_enabled");
    }

    /**
     * isLolEnabled is the game-level key; none of the lol tab methods check it.
     */
    public static boolean isLolEnabled() {
        return isMenuEnabled("esport_lol_enabled");
    }

    public static boolean isLolLeagueTabEnabled() {
        return isMenuEnabled("esport_lol_league_tab_enabled");
    }

    public static boolean isLolLiveTabEnabled() {
        return isMenuEnabled("esport_lol_live_tab_enabled");
    }

    public static boolean isLolOddsTabEnabled() {
        return isMenuEnabled("esport_lol_odds_tab_enabled");
    }

    public static boolean isLolOutsTabEnabled() {
        return isMenuEnabled("esport_lol_outs_tab_enabled");
    }

    public static boolean isLolPlayerTabEnabled() {
        // Adding a tab for any game means a new method here that reads the new esport_ key; the
        // class keeps no list of keys that would also need an entry.
        return isMenuEnabled("esport_lol_player_tab_enabled");
    }
}
