package com.sollavex.jrkq.manager;

import com.sollavex.jrkq.baselib.data.MatchEnum;
import com.sollavex.jrkq.common.utils.SpUtil;

import java.util.List;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * The e-sports notice settings: three switches, per game the chosen Bo formats and reminder
 * points (stored as JSON under {@code KEY_ESPORT_NOTICE_<game>_BO|_REMAIN}; all chosen until
 * set), the match reminder in minutes, the push count and the screen layout.
 */
public class MatchNoticeManager {
    private static final String KEY_FIRST = "KEY_ESPORT_NOTICE_FIRST";
    private static final String KEY_SECOND = "KEY_ESPORT_NOTICE_SECOND";
    private static final String KEY_THIRD = "KEY_ESPORT_NOTICE_THIRD";
    private static final String KEY_SETTING = "KEY_ESPORT_NOTICE_";
    private static final String KEY_MATCH_REMAIN = "KEY_ESPORT_MATCH_REMAIN";
    private static final String KEY_PUSH_COUNT = "KEY_ESPORT_PUSH_COUNT";
    private static final String KEY_PROFESSIONAL = "KEY_ESPORT_PROFESSIONAL_LAYOUT";
    private static final int DEFAULT_MATCH_REMAIN = 15;
    private static final int DEFAULT_PUSH_COUNT = 2;

    public static boolean isFirstSwitchOn() {
        return SpUtil.getBoolean(KEY_FIRST, true);
    }

    public static void setFirstSwitchOn(boolean on) {
        SpUtil.putBoolean(KEY_FIRST, on);
    }

    public static boolean isSecondSwitchOn() {
        return SpUtil.getBoolean(KEY_SECOND, true);
    }

    public static void setSecondSwitchOn(boolean on) {
        SpUtil.putBoolean(KEY_SECOND, on);
    }

    public static boolean isThirdSwitchOn() {
        return SpUtil.getBoolean(KEY_THIRD, true);
    }

    public static void setThirdSwitchOn(boolean on) {
        SpUtil.putBoolean(KEY_THIRD, on);
    }

    public static NoticeSetting getDotaSetting(boolean remain) {
        return setting("DOTA", remain, 4, 5);
    }

    public static NoticeSetting getLolSetting(boolean remain) {
        return setting("LOL", remain, 6, 7);
    }

    public static NoticeSetting getCsSetting(boolean remain) {
        return setting("CS", remain, 4, 5);
    }

    public static NoticeSetting getKogSetting(boolean remain) {
        return setting("KOG", remain, 6, 7);
    }

    /** Minutes before the start that a match is announced. */
    public static int getMatchRemainValue() {
        return SpUtil.getInt(KEY_MATCH_REMAIN, DEFAULT_MATCH_REMAIN);
    }

    public static void setMatchRemainValue(int minutes) {
        SpUtil.putInt(KEY_MATCH_REMAIN, minutes);
    }

    public static CharSequence formatMatchRemain(int minutes) {
        return minutes <= 0 ? "不提醒" : "提前" + minutes + "分钟";
    }

    public static String getPushCount() {
        return String.valueOf(SpUtil.getInt(KEY_PUSH_COUNT, DEFAULT_PUSH_COUNT));
    }

    public static void setPushCount(int count) {
        SpUtil.putInt(KEY_PUSH_COUNT, count);
    }

    public static boolean isProfessionalLayout() {
        return SpUtil.getBoolean(KEY_PROFESSIONAL, true);
    }

    /** Stores the e-sports layout chosen in the typesetting dialog (true: professional). */
    public static void setNoticeEnabled(boolean professional) {
        SpUtil.putBoolean(KEY_PROFESSIONAL, professional);
    }

    /** Saves the chosen Bo formats (remain false) or reminder points (remain true) of a game (a MatchEnum code). */
    public static void saveSetting(int game, boolean remain, List<Integer> chosen) {
        String name = game == MatchEnum.DOTA.code ? "DOTA" : game == MatchEnum.LOL.code ? "LOL" : game == MatchEnum.CS.code ? "CS" : "KOG";
        NoticeSetting setting = setting(name, remain, 0, 0);
        if (remain) {
            setting.remainCount = chosen.size();
        } else {
            setting.boCount = chosen.size();
        }
        setting.chosen = chosen;
        SpUtil.putString(KEY_SETTING + name + (remain ? "_REMAIN" : "_BO"), GsonUtil.toJson(setting));
    }

    private static NoticeSetting setting(String game, boolean remain, int boOptions, int remainOptions) {
        String json = SpUtil.getString(KEY_SETTING + game + (remain ? "_REMAIN" : "_BO"), "");
        NoticeSetting saved = json.isEmpty() ? null : GsonUtil.fromJson(json, NoticeSetting.class);
        return saved != null ? saved : new NoticeSetting(boOptions, remainOptions);
    }

    /** How many Bo formats and reminder points of a game are chosen. */
    public static class NoticeSetting {
        private int boCount;
        private int remainCount;
        private List<Integer> chosen;

        public NoticeSetting(int boCount, int remainCount) {
            this.boCount = boCount;
            this.remainCount = remainCount;
        }

        public int getBoCount() {
            return boCount;
        }

        public int getRemainCount() {
            return remainCount;
        }

        /** The chosen option indexes, or null when nothing was saved yet (all chosen). */
        public List<Integer> getChosen() {
            return chosen;
        }
    }
}
