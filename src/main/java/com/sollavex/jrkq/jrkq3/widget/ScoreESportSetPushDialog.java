/*
 * Shows check boxes for one game: Bo formats when remain is false, in-game events when it is true.
 * The constructor presets them from the game's saved MatchNoticeManager setting. onConfirm saves
 * the checked indexes with saveSetting, and getSummaryText reports the saved count against the
 * number of options.
 */
package com.sollavex.jrkq.jrkq3.widget;

import android.content.Context;

import com.sollavex.jrkq.baselib.data.MatchEnum;
import com.sollavex.jrkq.manager.MatchNoticeManager;

import java.util.List;

/** Chooses which Bo formats (remain false) or which in-game events (remain true) of a game are announced. */
public class ScoreESportSetPushDialog extends OptionDialog {
    /**
     * BO_SHORT is used for DOTA and CS, BO_LONG for every other game.
     */
    private static final String[] BO_SHORT = {"BO1", "BO2", "BO3", "BO5"};
    private static final String[] BO_LONG = {"BO1", "BO2", "BO3", "BO4", "BO5", "BO7"};
    private static final String[] EVENTS_DOTA = {"一血", "十杀", "一塔", "小局获胜", "整场获胜"};
    private static final String[] EVENTS_CS = {"第一手枪局", "第二手枪局", "先五回合", "先十回合", "小局获胜"};
    private static final String[] EVENTS_LOL = {"一血", "五杀", "十杀", "一塔", "首条小龙", "首条大龙", "小局获胜"};
    private static final String[] EVENTS_KOG = {"一血", "五杀", "十杀", "一塔", "首个暴君", "首个主宰", "小局获胜"};

    private final int game;
    private final boolean remain;

    public ScoreESportSetPushDialog(Context context, int game, boolean remain) {
        // The super call cannot read the instance fields yet, so the labels come from the static
        // labels method fed with the constructor arguments.
        super(context, remain ? "事件提醒" : "赛制提醒", labels(game, remain), false);
        this.game = game;
        this.remain = remain;
        // setting() reads game and remain, so it is called only after both are assigned. A null
        // choice checks every option; a saved [0, 2] with BO_SHORT checks BO1 and BO3.
        List<Integer> chosen = setting().getChosen();
        for (int i = 0; i < options.size(); i++) {
            options.get(i).setChecked(chosen == null || chosen.contains(i));
        }
    }

    /** The saved choice as "chosen/all", e.g. "3/4". */
    public CharSequence getSummaryText() {
        MatchNoticeManager.NoticeSetting setting = setting();
        return (remain ? setting.getRemainCount() : setting.getBoCount()) + "/" + options.size();
    }

    @Override
    protected void onConfirm() {
        MatchNoticeManager.saveSetting(game, remain, checked());
    }

    /**
     * Any code other than DOTA, LOL and CS falls to the KOG setting, and labels likewise gives
     * such codes EVENTS_KOG or BO_LONG.
     */
    private MatchNoticeManager.NoticeSetting setting() {
        if (game == MatchEnum.DOTA.code) {
            return MatchNoticeManager.getDotaSetting(remain);
        } else if (game == MatchEnum.LOL.code) {
            return MatchNoticeManager.getLolSetting(remain);
        } else if (game == MatchEnum.CS.code) {
            return MatchNoticeManager.getCsSetting(remain);
        }
        return MatchNoticeManager.getKogSetting(remain);
    }

    private static String[] labels(int game, boolean remain) {
        boolean shortBo = game == MatchEnum.DOTA.code || game == MatchEnum.CS.code;
        if (!remain) {
            return shortBo ? BO_SHORT : BO_LONG;
        }
        return game == MatchEnum.DOTA.code ? EVENTS_DOTA : game == MatchEnum.CS.code ? EVENTS_CS
                : game == MatchEnum.LOL.code ? EVENTS_LOL : EVENTS_KOG;
    }
}
