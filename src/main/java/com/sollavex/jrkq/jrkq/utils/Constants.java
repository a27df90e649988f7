/*
 * Reads and writes per-sport score list settings in SpUtil, with a default whenever a key was
 * never stored. Football settings sit on ScoreSetConstant.Companion, which either of its two
 * static fields reaches. Basketball, baseball and tennis each have a singleton object. Several
 * methods are aliases that read or write the same key.
 */
package com.sollavex.jrkq.jrkq.utils;

import com.sollavex.jrkq.common.utils.SpUtil;

/**
 * The score list settings of each sport, kept in {@link SpUtil} under the sport's keys (football
 * "f_*", basketball "b_*_basket", tennis "t_*_tenis", baseball "base_t_*_Base"). Language: 0
 * simplified, 1 traditional Chinese, 2 English names.
 */
public class Constants {

    public static class ScoreSetConstant {
        public static final Companion Companion = new Companion();
        public static final Companion INSTANCE = Companion;

        public static final class Companion {
            /**
             * One key backs getScoreMode, getScoreModel, getModelSelection and both setters, so
             * they all see the same value.
             */
            private static final String KEY_SCORE_MODEL = "f_score_model";
            private static final String KEY_MATCH_SORT = "f_matchSort";

            public int getLanguage() {
                // Unset means 0, simplified names.
                return SpUtil.getInt("f_language", 0);
            }

            /** 0 scores only, 1 scores and halftime, 2 scores and corners. */
            public int getScoreMode() {
                return SpUtil.getInt(KEY_SCORE_MODEL, 0);
            }

            public int getScoreModel() {
                return getScoreMode();
            }

            public int getModelSelection() {
                return getScoreMode();
            }

            public void setScoreMode(int mode) {
                SpUtil.putInt(KEY_SCORE_MODEL, mode);
            }

            public void setFootballScoreModel(int mode) {
                setScoreMode(mode);
            }

            /** 0 the standard rows, 1 the compact rows. */
            public int getLayoutMode() {
                // Unset means 0, so isDefaultScoreSet and isStandardStyle stay true until the
                // compact rows are chosen.
                return SpUtil.getInt("f_layout_mode", 0);
            }

            public boolean isDefaultScoreSet() {
                return getLayoutMode() == 0;
            }

            public boolean isStandardStyle() {
                return getLayoutMode() == 0;
            }

            public boolean isShowCards() {
                // Cards, the league line and match sort each read as shown or on when never
                // stored.
                return SpUtil.getBoolean("f_matchRedYellowShow", true);
            }

            public boolean isShowLeague() {
                return SpUtil.getBoolean("f_matchLeagueShow", true);
            }

            public boolean isMatchSort() {
                return SpUtil.getBoolean(KEY_MATCH_SORT, true);
            }

            public void setMatchSort(boolean sort) {
                SpUtil.putBoolean(KEY_MATCH_SORT, sort);
            }

            /** Defaults of the match event alerts until the user sets them. */
            public boolean getGoalVibration() {
                // These alert getters return fixed values and read no stored setting.
                return true;
            }

            public boolean getRedVoice() {
                return true;
            }

            public boolean getRedVibration() {
                return true;
            }

            public boolean getCornerKickWarn() {
                return false;
            }

            public boolean getYellowCardWarn() {
                return false;
            }
        }
    }

    public static class ScoreBasketballSet {
        public static final ScoreBasketballSet INSTANCE = new ScoreBasketballSet();
        public static final ScoreBasketballSet Companion = INSTANCE;

        public int getLanguage() {
            // Unset means 0; getNameType returns this same value.
            return SpUtil.getInt("b_language_basket", 0);
        }

        public int getNameType() {
            return getLanguage();
        }
    }

    public static class ScoreBaseballSet {
        public static final ScoreBaseballSet INSTANCE = new ScoreBaseballSet();

        public boolean isListLayout() {
            // Reads true when never stored.
            return SpUtil.getBoolean("base_t_listLayout_Base", true);
        }
    }

    public static class ScoreTennisballSet {
        public static final ScoreTennisballSet setting = new ScoreTennisballSet();

        public boolean isCompactMode() {
            // Reads true when never stored, so compact mode is on by default.
            return SpUtil.getBoolean("t_compactMode_tenis", true);
        }
    }

    public static class SportType {
        public static final Companion Companion = new Companion();

        public static final class Companion {
        }
    }
}
