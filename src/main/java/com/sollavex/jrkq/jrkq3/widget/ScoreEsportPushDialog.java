package com.sollavex.jrkq.jrkq3.widget;

import android.content.Context;

import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.manager.MatchNoticeManager;

/** Chooses the e-sports pushes (match start, match result); the number chosen is saved as the push count. */
public class ScoreEsportPushDialog extends OptionDialog {
    private static final String KEY = "KEY_ESPORT_PUSH_";

    public ScoreEsportPushDialog(Context context) {
        super(context, "比赛推送", new String[]{"开赛推送", "赛果推送"}, false);
        for (int i = 0; i < options.size(); i++) {
            options.get(i).setChecked(SpUtil.getBoolean(KEY + i, true));
        }
    }

    /** The saved choice as "chosen/all", e.g. "1/2". */
    public CharSequence getPushSummary() {
        return MatchNoticeManager.getPushCount() + "/" + options.size();
    }

    @Override
    protected void onConfirm() {
        for (int i = 0; i < options.size(); i++) {
            SpUtil.putBoolean(KEY + i, options.get(i).isChecked());
        }
        MatchNoticeManager.setPushCount(checked().size());
    }
}
